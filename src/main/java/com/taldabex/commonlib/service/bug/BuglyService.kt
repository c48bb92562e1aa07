/*
 * Provider contract for crash reporting: set up with a host app id and a dev-mode flag, and report
 * throwables.
 */
package com.taldabex.commonlib.service.bug

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface BuglyService : IProvider {
    fun init(context: Context, hostAppId : String, devMode: Boolean)
    fun reportError(it: Throwable)
}
