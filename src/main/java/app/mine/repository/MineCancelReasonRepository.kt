/*
 * Sends a CancelReasonReq to the service and returns the resulting ApiResult unchanged; the caller
 * must run it inside a coroutine.
 */
package app.mine.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.request.CancelReasonReq

class MineCancelReasonRepository : BaseViewModel2() {

    suspend fun getCancelReason(req: CancelReasonReq): ApiResult<Any>? {

        return QdMineServiceCreator.qdApiService.cancelReason(req)
    }
}
