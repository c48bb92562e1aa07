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
     * Runs on the IO dispatcher, so the callback is invoked off the main thread; callers must
     * switch threads before touching views.
     */
    fun cancelHouseApply(id: String, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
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
            }
        }
    }

    /**
     * Same callback contract as cancelHouseApply: data on success, Exception on failure, both
     * delivered on an IO thread.
     */
    fun deleteHouseApply(id: String, applyType: Int, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            when (val apiResult = QdMineServiceCreator.apiService.deleteHouseApply(id, applyType)) {
                is ApiResult.Success -> {
                    result.invoke(apiResult.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result.invoke(Exception())
                }
            }
        }
    }

    fun getApplyHouseDetail(id: String, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            when (val apiResult = QdMineServiceCreator.apiService.getApplyHouseDetail(id)) {
                is ApiResult.Success -> {
                    result.invoke(apiResult.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result.invoke(Exception())
                }
            }
        }
    }

    /**
     * The id argument is sent as communityId, not as the apply id; roomBindApplyId and remark may
     * be null.
     */
    fun reviewHouse(
        id: String,
        status: Int,
        remark: String?,
        roomBindApplyId: Long?,
        expireDate: Int,
        result: (result: Any?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val reviewHouseReq = ReviewHouseReq(
                roomBindApplyId = roomBindApplyId,
                expireDate = expireDate,
                communityId = id,
                remark = remark,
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
            }
        }
    }

}
