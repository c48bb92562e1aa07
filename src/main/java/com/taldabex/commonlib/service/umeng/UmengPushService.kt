/*
 * Provider contract for Umeng push: set up the SDK, attach an alias, and report throwables.
 */
package com.taldabex.commonlib.service.umeng

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface UmengPushService : IProvider {
    fun reportError(it: Throwable)
    fun initSdk(context: Context)
    fun addAlias(alias: String)
}
