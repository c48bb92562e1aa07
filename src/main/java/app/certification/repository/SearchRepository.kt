package app.certification.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.PersonAuthReq
import com.taldabex.commonlib.entity.SearchCommunityReq
import com.taldabex.owner.certification.api.ServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchRepository : BaseViewModel2() {
    fun getSearchCommunityList(
        keyword: String?,
        result: (Any?) -> Unit,
    ) {
        val req = SearchCommunityReq(name = keyword)
        // Unlike the other calls here, the callback gets the whole ApiResult, not its data, so the
        // caller must unwrap Success or Failure. It runs on the main thread, where the caller
        // sets LiveData values (on an IO thread that threw).
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ServiceCreator.apiService.searchCommunity(req)
            result(response)
        }
    }

    fun getSearchRoomList(
        cityId: String?,
        communityId: String?,
        name: String?,
        result: (Any?) -> Unit,
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The first argument is always null here. Any of the other filters may also be null.
            val apiResult = ServiceCreator.apiService.getRoomList(null, cityId, communityId, name)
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

    fun personAuth(personName: String?, result: (Any?) -> Unit) {
        // The callback gets the success data, or a message-less Exception after the error toast.
        // It runs on the main thread, where the caller sets LiveData values.
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = ServiceCreator.loginApiService.personAuth(PersonAuthReq(tenantId = personName))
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
