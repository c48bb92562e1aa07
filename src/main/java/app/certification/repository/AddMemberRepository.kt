package app.certification.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.owner.certification.api.ServiceCreator
import com.taldabex.owner.certification.bean.BindRoomReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddMemberRepository : BaseViewModel2() {

    fun bindRoom(
        bindRoomReq: BindRoomReq,
        result: (Any?) -> Unit
    ) {
        // The callback runs on an IO thread, not the main thread. Callers must switch threads
        // before touching views.
        lifecycleScope.launch(Dispatchers.IO) {
            val apiResult = ServiceCreator.apiService.bindRoom(bindRoomReq)
            when (apiResult) {
                is ApiResult.Success -> result(apiResult.data)
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result(Exception())
                }
            }
        }
    }
}
