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
     * forceUpdate is passed through by the caller to choose forced or optional update handling.
     */
    suspend fun startUpdate(context: Context, req: UpdateReq, forceUpdate: Boolean)

    /**
     * The result may be null as well as an ApiResult, so callers must handle both.
     */
    suspend fun checkUpdate(context: Context, req: UpdateReq): ApiResult<AppUpdate>?

    fun showUpdateDialog(result: AppUpdate, context: Context, isUpdate: Boolean)
}
