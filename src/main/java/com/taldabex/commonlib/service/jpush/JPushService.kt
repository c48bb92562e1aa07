/*
 * Provider contract for JPush: set up the SDK, switch pushing on or off, and read the device
 * registration id.
 */
package com.taldabex.commonlib.service.jpush

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface JPushService : IProvider {
    fun initSdk(context: Context)
    fun setPushEnabled(context: Context?, enabled: Boolean?)
    fun getRegistrationId(context: Context?): String
}
