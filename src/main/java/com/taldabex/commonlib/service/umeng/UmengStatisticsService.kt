/*
 * Provider contract for Umeng analytics: resume hooks, page start and end calls keyed by page
 * name, events with optional attributes, user sign-in, log level, and unregistering from a
 * context.
 */
package com.taldabex.commonlib.service.umeng

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface UmengStatisticsService : IProvider {
    fun onResume(context: Context)
    fun onEvent(eventId: String?, attributes: Map<String, String>?)
    fun onPageStart(pageName: String)
    fun onPageEnd(pageName: String)
    fun onProfileSignIn(userId: String)
    fun setLogLevel(logLevel: Int)
    fun unregister(context: Context)
}
