package app.mine.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.bean.ReviewHouseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineApplyHouseDetailRepository : BaseViewModel2() {


    /**
     * Runs on the main dispatcher (the Retrofit call suspends off it), so the callback may touch
     * views and LiveData and show toasts.
     */
    fun cancelHouseApply(id: String, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            when (val apiResult = QdMineServiceCreator.apiService.cancelHouseApply(id)) {
                is ApiResult.Success -> {
                    result.invoke(apiResult.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    // On failure the callback receives an Exception instance instead of null, so
                    // callers tell failure apart by type. The error message is already shown as a
                    // toast.
                    result.invoke(Exception())
                }
                else -> {}
            }
        }
    }

    /**
     * Same callback contract as cancelHouseApply: data on success, Exception on failure, both
     * delivered on the main thread.

     */
    fun deleteHouseApply(id: String, applyType: Int, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            when (val apiResult = QdMineServiceCreator.apiService.deleteHouseApply(id, applyType)) {
                is ApiResult.Success -> {
                    result.invoke(apiResult.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result.invoke(Exception())
                }
                else -> {}
            }
        }
    }

    fun getApplyHouseDetail(id: String, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            when (val apiResult = QdMineServiceCreator.apiService.getApplyHouseDetail(id)) {
                is ApiResult.Success -> {
                    result.invoke(apiResult.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result.invoke(Exception())
                }
                else -> {}
            }
        }
    }

    /**
     * The id argument is the apply id; expirationDateEnd is the picked expiry date (millis) and
     * expirationDateType the authorisation type (1 long-term, 2 temporary); expirationDateEnd and
     * remark may be null.
     */
    fun reviewHouse(
        id: String,
        status: Int,
        remark: String?,
        expirationDateEnd: Long?,
        expirationDateType: Int,
        result: (result: Any?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val reviewHouseReq = ReviewHouseReq(
                expirationDateEnd = expirationDateEnd,
                expirationDateType = expirationDateType,
                id = id,
                reason = remark,
                status = status
            )


            when (val apiResult = QdMineServiceCreator.apiService.reviewHouseApply(reviewHouseReq)) {
                is ApiResult.Success -> {
                    result.invoke(apiResult.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result.invoke(Exception())
                }
                else -> {}
            }
        }
    }

}
