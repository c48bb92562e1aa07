/*
 * Resolves the app's environment name once at startup and maps it to a HostApi entry.
 * initEnvironment prefers the name saved in SharedPreferences, otherwise reads the KEY_ENV
 * manifest meta-data and saves it. It then fills the lateinit env and mHost, so neither may be
 * read before it runs.
 */
package com.taldabex.commonlib.api

import android.app.Application
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.SPUtils
import app.http.util.logInfo
import java.util.Locale

const val KEY_ENV = "KEY_ENV"

object Common {
    lateinit var mHost: HostApi
    lateinit var app: Application
    lateinit var env: String
    fun initEnvironment(app: Application): String {
        this.app = app
        var defEnv = SPUtils.getInstance().getString("key_env", "")
        try {
            if (defEnv.isNullOrEmpty()) {
                defEnv = MetaDataUtils.getMetaDataInApp(KEY_ENV)
                SPUtils.getInstance().put("key_env", defEnv)
            }
        } catch (ex: Exception) {
        }
        env = defEnv
        logInfo("defEnv == ${defEnv}")
        // Matching is against lowercase enum names, so a stored "qa" selects QA, while an empty or
        // unlisted name falls through to PROD.
        mHost = when (env) {
            HostApi.DEV.name.lowercase(Locale.getDefault()) -> HostApi.DEV
            HostApi.QA.name.lowercase(Locale.getDefault()) -> HostApi.QA
            HostApi.PRE.name.lowercase(Locale.getDefault()) -> HostApi.PRE
            else -> HostApi.PROD
        }
        return defEnv
    }

}
