package app.certification.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.owner.certification.api.ServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectCityRepository : BaseViewModel2() {
    fun getCityList(result: (Any?) -> Unit) {
        // The callback runs on the main thread (the caller sets LiveData values). It gets the
        // success data, or a bare Exception on
        // failure, after the server message has been toasted.
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = ServiceCreator.apiService.getCityList()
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
