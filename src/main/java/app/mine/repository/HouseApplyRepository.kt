/*
 * Wraps house-related service calls. Each call is launched as a coroutine on the main dispatcher
 * in lifecycleScope and reports back through one callback typed Any. Every method follows the same
 * steps: build the request, await the service result, then pass its data to the callback on
 * Success. On Failure it shows the error message as a toast and passes a new Exception instead, so
 * callers must check the argument's type to tell the two apart. Results that are neither Success
 * nor Failure hit an empty branch, and the callback is not called for them.
 */
package app.mine.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.bean.MineHouseReq
import com.taldabex.mine.bean.ReviewHouseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HouseApplyRepository : BaseViewModel2() {
    /**
     * 获取我的房屋列表
     */
    fun getMineHouseList(page: Int, pageSize: Int = 10,result: (Any) -> Unit){
        // page and pageSize go into MineHouseReq unchanged, and pageSize is 10 when the caller
        // omits it.
        lifecycleScope.launch (Dispatchers.Main){
            val req = MineHouseReq(
                pageNum = page,
                pageSize = pageSize
            )
            when (val api = QdMineServiceCreator.apiService.getMineHouseList(req)) {
                is ApiResult.Success -> {
                    result.invoke(api.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(api.errorMsg)
                    // The Exception carries no message, so the error text reaches the user only
                    // through the toast above.
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }

    /**
     * 获取房屋审核/申请列表
     */
    fun getReviewHouseList(result: (Any) -> Unit){
        lifecycleScope.launch (Dispatchers.Main){
            // The literal "3" is sent as it stands on every call, and getApplyHouseList sends the
            // same value.
            when (val api = QdMineServiceCreator.apiService.getReviewHouseList("3")) {
                is ApiResult.Success -> {
                    result.invoke(api.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(api.errorMsg)
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }


    /**
     * 房屋审核
     * @param status 审核状态
     * @param remark 审核意见
     */
    fun reviewHouse(id: String, status: Int, remark: String?, result: (Any) -> Unit){
        lifecycleScope.launch (Dispatchers.Main){
            // remark may be null and is passed on unchanged, as the request's reason.
            val req = ReviewHouseReq(
                id = id,
                status = status,
                reason = remark
            )

            // id and status are sent as given, with no range check on status here.
            when (val api = QdMineServiceCreator.apiService.reviewHouseApply(req)) {
                is ApiResult.Success -> {
                    result.invoke(api.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(api.errorMsg)
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }

    /**
     * id and type are passed straight to the service with no request object. The callback gets the
     * response data or an Exception.
     */
    fun deleteHouseApply(id: String,type:Int,result: (Any) -> Unit){
        lifecycleScope.launch (Dispatchers.Main){
            when (val api = QdMineServiceCreator.apiService.deleteHouseApply(id,type)) {
                is ApiResult.Success -> {
                    result.invoke(api.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(api.errorMsg)
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }

    /**
     * Keyed by id alone, otherwise handled exactly like deleteHouseApply.
     */
    fun cancelHouseApply(id: String,result: (Any) -> Unit){
        lifecycleScope.launch (Dispatchers.Main){
            when (val api = QdMineServiceCreator.apiService.cancelHouseApply(id)) {
                is ApiResult.Success -> {
                    result.invoke(api.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(api.errorMsg)
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }
    /**
     * 获取申请房屋列表
     */
    fun getApplyHouseList(result: (Any) -> Unit){
        lifecycleScope.launch (Dispatchers.Main){
            when (val api = QdMineServiceCreator.apiService.getApplyHouseList("3")) {
                is ApiResult.Success -> {
                    result.invoke(api.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(api.errorMsg)
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }
}
