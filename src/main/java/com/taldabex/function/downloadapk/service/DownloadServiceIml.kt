/*
 * Registered under an ARouter path as the DownloadService implementation, it asks the server
 * whether an upgrade exists, then queues the result or shows an update dialog. startUpdate calls
 * checkUpdate through a Retrofit UpdateApi. With showIgnore it only enqueues qualifying results in
 * ResourceQueue; otherwise it opens the dialog directly or shows a no-new-version toast.
 * showUpdateDialog wires the dialog's buttons: download hands the URL to AppUpdater, and
 * do-not-remind stores a per-version SharedPreferences flag that startUpdate checks on later
 * calls.
 */
package com.taldabex.function.downloadapk.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.bean.UpdateReq
import com.taldabex.commonlib.service.download.DownloadService
import com.taldabex.function.downloadapk.R
import app.download.AppUpdater
import app.net.client.RetrofitProvider
import app.session.ResourceQueue
import app.update.dialog.UpdateDialog
import app.update.model.UpdateApi

@Route(path = "/download/DownloadServiceIml")
class DownloadServiceIml : DownloadService {

    override fun init(context: Context?) {

    }

    override fun downloadApk(context: Context, url: String) {
        AppUpdater.downloadWithDialog(context, url)
    }

    suspend fun download(context: Context, url: String) {
        // downloadApk is an extension declared inside AppUpdater, so it can only be called with
        // AppUpdater in scope as the dispatch receiver.
        with(AppUpdater) { context.downloadApk(url) }
    }

    /**
     * Builds a new UpdateApi proxy from the shared Retrofit instance on each call.
     */
    override suspend fun checkUpdate(context: Context, req: UpdateReq) =
        RetrofitProvider.retrofit.create(UpdateApi::class.java).checkUpdate(req)

    override suspend fun startUpdate(context: Context, req: UpdateReq, showIgnore: Boolean) {
        val result = checkUpdate(context, req)
        // Any result other than Success falls through with no toast, dialog or queue entry.
        if (result is ApiResult.Success) {
            val appUpdate = result.data
            LogUtils.dTag("Download", JSON.toJSONString(appUpdate))
            if (showIgnore) {
                //只提示一次
                if (appUpdate.upgradeFlag == true) {
                    // The key includes the version, so versionCode 12 reads "key_update_apk12". It
                    // returns 0 until the do-not-remind button stores 1 for that version.
                    val ignoredForVersion = SPUtils.getInstance().getInt(
                        "key_update_apk" + appUpdate.versionCode,
                        0
                    )
                    // Skips the update only when retips is 1 and the stored flag is 1. For
                    // example, retips 1 with flag 0 is enqueued, and retips null or 2 is enqueued
                    // whatever the flag.
                    if (appUpdate.retips == null || appUpdate.retips != 1 || ignoredForVersion != 1) {
                        //插队显示
                        appUpdate.index = 1
                        ResourceQueue.enqueue(appUpdate)
                    }
                }
            } else {
                if (appUpdate.upgradeFlag == true) {
                    // showIgnore is false on this branch, so the do-not-remind button stays
                    // invisible for these checks.
                    showUpdateDialog(appUpdate, context, showIgnore)
                } else {
                    ToastUtils.showShort(context.getString(R.string.download_no_new_version))
                }
            }

        }
    }

    override fun showUpdateDialog(updateBean: AppUpdate, context: Context, hasNoNotify: Boolean) {
        val dialog = UpdateDialog(context)
        // The do-not-remind button appears only when the caller allows it and the server sends
        // retips 1.
        if (hasNoNotify && updateBean.retips == 1) {
            dialog.setNoNotifyVisible(true)
        } else {
            dialog.setNoNotifyVisible(false)
        }
        // The version label is "V" plus versionCode; for example, 12 shows "V12".
        dialog.setVersionText("V" + updateBean.versionCode)

        dialog.setContentText(updateBean.upgradeDesc.toString())

        //强制升级
        if (null != updateBean.forcedToUpgrade && (updateBean.forcedToUpgrade == 1)) {
            // Runs after setNoNotifyVisible, so a forced upgrade hides the do-not-remind button
            // even when retips is 1.
            dialog.hideOptionalViews()
        }
        // The dialog is dismissed before the download dialog opens. dismiss() skips cancel(), so
        // ResourceQueue gets no signal from this button.
        dialog.downloadButton.setOnClickListener {
            dialog.dismiss()
            AppUpdater.downloadWithDialog(context, updateBean.upgradeUrl.toString())
        }
        // Stores 1 under the same per-version key that startUpdate reads, which suppresses
        // queueing for this version while the server keeps sending retips 1.
        dialog.noNotifyButton.setOnClickListener {
            SPUtils.getInstance().put(
                "key_update_apk" + updateBean.versionCode,
                1
            )
            dialog.dismiss()
            ResourceQueue.notifyResourceShow()
        }
        dialog.show()
    }

    /**
     * 比较版本号
     * 0 相等，大于0，需要升级
     */
    private fun compareAndPrompt(updateBean: AppUpdate, context: Context, hasNoNotify: Boolean): Int {
        // Compares the server's versionCode, as a string, with the installed version name. The
        // dialog opens only for a positive result, and the raw comparison value is returned.
        val compareVersions =
            AppUpdater.compareVersions(updateBean.versionCode.toString(), AppUtils.getAppVersionName())
        if (compareVersions > 0)
            showUpdateDialog(updateBean, context, hasNoNotify)
        return compareVersions
    }
}
