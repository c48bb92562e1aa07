/*
 * Provider contract for Umeng performance monitoring: set up with the application, app key and
 * debug flag, and start monitoring an activity with a page URL and a trace switch.
 */
package com.taldabex.commonlib.service.umeng

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface UmengAPMService : IProvider {
    fun initSdk(application: Application, appKey: String, debug: Boolean)
    fun startPageMonitor(activity: Activity, pageUrl: String, traceEnabled: Boolean)
}
