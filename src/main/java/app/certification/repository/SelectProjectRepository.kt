/*
 * Wraps community, project and person-auth API calls in coroutines on the main dispatcher,
 * launched from the inherited lifecycleScope. Three methods unwrap the ApiResult. Success data
 * goes to the callback. A failure shows its error message as a toast and hands the callback a new
 * Exception, so callers must test the type of the Any value. The coordinate search instead
 * forwards the raw result.
 */
package app.certification.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.PersonAuthReq
import com.taldabex.commonlib.entity.SearchCommunityReq
import com.taldabex.owner.certification.api.ServiceCreator
import com.taldabex.owner.certification.bean.MineProjectReq
import com.taldabex.owner.certification.bean.ProjectReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectProjectRepository : BaseViewModel2() {

    @JvmOverloads
    fun getCommunityList(
        areaCode: String,
        result: (Any) -> Unit
    ) {
        // The API call is awaited inside the launched coroutine, so the method returns at once,
        // and the callback and toast later run on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val communityResult =
                ServiceCreator.apiService.getCommunityByCityCode(
                    ProjectReq(
                        areaCode
                    )
                )
            if (communityResult is ApiResult.Success) {
                result.invoke(communityResult.data)
                // Returning here stops the failure branch from also running. A result that is
                // neither Success nor Failure never reaches the callback.
                return@launch
            }
            if (communityResult is ApiResult.Failure) {
                ToastHelper.showText(communityResult.errorMsg)
                // The Exception carries no message; the error text is shown only by the toast.
                result.invoke(Exception())
            }
        }
    }

    @JvmOverloads
    fun getMineProjectList(
        result: (Any) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val communityResult = ServiceCreator.apiService.getMineProjectList(
                MineProjectReq()
            )
            if (communityResult is ApiResult.Success) {
                result.invoke(communityResult.data)
                return@launch
            }
            if (communityResult is ApiResult.Failure) {
                ToastHelper.showText(communityResult.errorMsg)
                result.invoke(Exception())
            }
        }
    }

    @JvmOverloads
    fun personAuth(
        id: String?,
        result: (Any) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The first constructor argument keeps its default value
            val currentResult = ServiceCreator.loginApiService.personAuth(
                PersonAuthReq(
                    tenantId = id
                )
            )
            if (currentResult is ApiResult.Success) {
                result.invoke(currentResult.data)
                return@launch
            }
            if (currentResult is ApiResult.Failure) {
                ToastHelper.showText(currentResult.errorMsg)
                result.invoke(Exception())
            }
        }
    }

    /**
     * Unlike the other methods, this shows no toast and passes the whole ApiResult to the
     * callback, so the caller must check Success or Failure itself.
     */
    fun queryCommunityByLat(
        latitude: String?,
        longitude: String?,
        result: (Any) -> Unit
    ) {
        // The request is built on the calling thread before the launch, from the coordinates
        // exactly as given, including nulls.
        val searchCommunityReq = SearchCommunityReq(latitude, longitude)
        lifecycleScope.launch(Dispatchers.Main) {
            result.invoke(ServiceCreator.apiService.queryCommunity(searchCommunityReq))
        }
    }
}
