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
        // The callback runs on the main thread (the suspend call leaves it by itself): the caller
        // sets LiveData values in it, which an IO-thread callback made throw.
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = ServiceCreator.apiService.bindRoom(bindRoomReq)
            when (apiResult) {
                is ApiResult.Success -> result(apiResult.data)
                is ApiResult.Failure -> {
                    ToastHelper.showText(apiResult.errorMsg)
                    result(Exception())
                }
                // DataEmpty: no callback
                else -> {}
            }
        }
    }
}
