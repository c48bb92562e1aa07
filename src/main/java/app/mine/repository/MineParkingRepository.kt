/*
 * Fetches one page of the parking list on the main dispatcher and hands the result to a callback.
 * On Success it passes the response data; on Failure it shows a toast and passes a new Exception.
 */
package app.mine.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.bean.MineHouseReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineParkingRepository : BaseViewModel2() {

    fun getMineParkingList(page:Int,result: (Any) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Only pageNum is set, so every other field keeps MineHouseReq's own default.
            val parkingReq = MineHouseReq(
                pageNum = page
            )
            when (val liveApi = QdMineServiceCreator.apiService.getMineParkingList(parkingReq)) {
                is ApiResult.Success -> {
                    result.invoke(liveApi.data)
                }
                is ApiResult.Failure -> {
                    ToastHelper.showText(liveApi.errorMsg)
                    // Any result kind other than Success or Failure leaves the callback uncalled.
                    result.invoke(java.lang.Exception())
                }
                else -> {}
            }
        }
    }
}
