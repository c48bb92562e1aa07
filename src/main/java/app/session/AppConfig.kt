/*
 * Holds app-wide settings: two fixed page URLs, a debuggable check, an image-upload flag read
 * lazily from manifest meta-data, and a persisted "guide shown" flag. uploadImageEnabled fills
 * uploadFlagValue on its first call. Assigning isUploadImageEnabled beforehand skips the manifest
 * read, and assigning null forces it again.
 */
package app.session

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.common2.MmkvHelper
import com.taldabex.commonlib.api.Common
import com.blankj.utilcode.util.Utils

object AppConfig {
    val ownerServiceUrl: String = "https://download.example/html/ownerservice.html"
    val statementUrl: String = "${Common.mHost.qdH5Host}/qdp2-taurus-h5/statement"

    private var uploadFlagValue: Boolean? = null

    var isUploadImageEnabled: Boolean?
        get() = uploadFlagValue
        set(value) {
            uploadFlagValue = value
        }

    fun isDebuggable(context: Context): Boolean {
        // True only when applicationInfo exists and the FLAG_DEBUGGABLE bit is set in its flags.
        return context.applicationInfo != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun uploadImageEnabled(): Boolean {
        // Null means not yet read. A NameNotFoundException leaves it null, so the next call
        // retries the lookup.
        if (uploadFlagValue == null) {
            try {
                // 通过manifest获取上传状态
                val info = Utils.getApp().packageManager
                    .getApplicationInfo(
                        Utils.getApp().packageName,
                        PackageManager.GET_META_DATA
                    )
                uploadFlagValue = info.metaData.getBoolean("KEY_UPLOAD_IMAGE")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // Comparing with true turns a still-null flag into false.
        return uploadFlagValue == true
    }

    fun isGuideShown(): Boolean {
        // Uses the same store and key that markGuideShown writes.
        return MmkvHelper.getBoolean("com.taldabex.owner_QD_APP_FILE", "com.taldabex.ownerkey_app_guide")
    }

    fun markGuideShown() {
        MmkvHelper.putBoolean("com.taldabex.owner_QD_APP_FILE", "com.taldabex.ownerkey_app_guide", true)
    }

}
