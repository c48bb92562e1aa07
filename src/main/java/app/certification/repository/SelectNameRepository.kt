package app.certification.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.owner.certification.api.ServiceCreator
import com.taldabex.owner.certification.bean.BindPersonNameReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectNameRepository : BaseViewModel2() {
    fun bindPersonName(bindPersonNameReq: BindPersonNameReq, result: (Any?) -> Unit) {
        // The callback runs on the main thread (the caller sets LiveData values). Callers tell
        // success from failure only by checking
        // whether the result is an Exception. The server message is only toasted.
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = ServiceCreator.loginApiService.bindPersonName(bindPersonNameReq)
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
