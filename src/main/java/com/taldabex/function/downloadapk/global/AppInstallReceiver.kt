/*
 * On ACTION_PACKAGE_REPLACED, deletes the update APK at AppUpdater.getApkPath. Other actions, or a
 * null intent, action or context, do nothing.
 */
package com.taldabex.function.downloadapk.global

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.download.AppUpdater
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils

class AppInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let { action ->
            when (action) {
                Intent.ACTION_PACKAGE_REPLACED -> {
                    context?.packageName?.run {
                        // Checks the context's own package, not the package named in the intent.
                        if (this == AppUtils.getAppPackageName()) {
                            FileUtils.delete(AppUpdater.getApkPath(context))
                        }
                    }
                }
            }
        }
    }
}
