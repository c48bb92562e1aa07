package com.taldabex.commonlib.service.download

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.bean.UpdateReq

/**
 * Update provider. Check and start are suspend functions and must be called from a coroutine.
 */
interface DownloadService : IProvider {
    fun downloadApk(context: Context, url: String)

    /**
     * When showIgnore is true an available update is queued for later display (skipped when its
     * retips is 1 and the user chose not to be notified about this version); otherwise the dialog
     * or a toast shows at once.
     */
    suspend fun startUpdate(context: Context, req: UpdateReq, showIgnore: Boolean)

    /**
     * The result may be null as well as an ApiResult, so callers must handle both.
     */
    suspend fun checkUpdate(context: Context, req: UpdateReq): ApiResult<AppUpdate>?

    /**
     * hasNoNotify shows the dialog's no-notify button (only when the update's retips is 1).
     */
    fun showUpdateDialog(result: AppUpdate, context: Context, hasNoNotify: Boolean)
}
