/*
 * Turns a notification URL into an ARouter route and navigates to it; if no route matches, the
 * relay callback handles the miss and calls failed.
 */
package com.taldabex.commonlib.global

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

internal object DefaultGoToNativeForNotification {
    fun navigate(url: String, messageId: String, failed: () -> Unit) {
        val uri = Uri.parse(url)
        // The application context starts the navigation, so no Activity is needed here.
        ARouter.getInstance()
            .build(uri)
            .navigation(
                Utils.getApp(),
                NotificationRelayNavCallback(failed = failed)
            )
    }

}
