/*
 * ARouter provider contract for an intercom service covering setup, login, logout, release and
 * opening a call screen for a target.
 */
package com.taldabex.commonlib.service.mktalk

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface MkTalkService : IProvider {
    override fun init(context: Context)
    fun login(username: String, password: String)
    fun logout()
    fun release()
    fun startCallIn(context: Context, target: String)
}
