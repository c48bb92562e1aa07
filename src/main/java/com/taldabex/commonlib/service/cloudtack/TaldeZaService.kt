/*
 * Provider contract for the cloud talk SDK, obtained through ServiceHelper. It covers SDK setup
 * and two separate status checks, user registration and binding, push message handling, listing
 * required permissions, opening a chat from an activity, and logout.
 */
package com.taldabex.commonlib.service.cloudtack

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface TaldeZaService : IProvider {
    fun initSdk(app: Application)
    fun isInitialized(application: Context): Boolean
    fun isSdkReady(application: Context): Boolean
    fun debugLog(enable: Boolean)
    fun registerUser(userId: String, name: String)
    fun handlePushMessage(context: Context, userId: String, messageEntity: String)
    fun bindUser(userId: String)
    fun getRequiredPermissions(context: Context): Array<String>
    /**
     * All five arguments are non-null strings apart from the activity, which the chat is started
     * from.
     */
    fun startChat(
        activity: Activity,
        entranceKey: String,
        customerName: String,
        clientId: String,
        clientName: String
    )
    fun logout()
}
