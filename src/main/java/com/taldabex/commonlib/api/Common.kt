package com.taldabex.commonlib.api

import android.app.Application
import f.d.a.c.a1
import f.d.a.c.m0
import app.http.util.a_2
import java.util.Locale

const val KEY_ENV = "KEY_ENV"

object Common {
    lateinit var mHost: HostApi
    lateinit var app: Application
    lateinit var env: String
    fun initEnvironment(app: Application): String {
        this.app = app
        var defEnv = a1.i().r("key_env", "")
        // Any exception while reading or storing the fallback is ignored, and the value from the
        // first read is kept.
        try {
            if (defEnv.isNullOrEmpty()) {
                defEnv = m0.c(KEY_ENV)
                a1.i().B("key_env", defEnv)
            }
        } catch (ex: Exception) {
        }
        env = defEnv
        a_2.c(this, "defEnv == ${defEnv}")
        // Only exact lowercase constant names match, so "qa" selects QA, while "QA", an empty
        // value or an unknown value selects PROD.
        mHost = when (env) {
            HostApi.DEV.name.lowercase(Locale.getDefault()) -> HostApi.DEV
            HostApi.QA.name.lowercase(Locale.getDefault()) -> HostApi.QA
            HostApi.PRE.name.lowercase(Locale.getDefault()) -> HostApi.PRE
            else -> HostApi.PROD
        }
        return defEnv
    }

}
