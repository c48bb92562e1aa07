/*
 * Fetches building and room lists, each in a coroutine on the main dispatcher launched from the
 * inherited lifecycleScope. Success data goes to the callback. A failure toasts its error message
 * and gives the callback a new Exception, so callers check the type of the Any value.
 */
package app.certification.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.owner.certification.api.ServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectRoomRepository : BaseViewModel2() {

    //获取楼栋列表
    @JvmOverloads
    fun getBuildingList(
        projectId: String?,
        communityId: String?,
        result: (Any) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val buildingResult =
                ServiceCreator.apiService.getBuildingList(
                    projectId, communityId
                )
            if (buildingResult is ApiResult.Success) {
                result.invoke(buildingResult.data)
                // Returning here skips the failure check. A result that is neither Success nor
                // Failure never reaches the callback.
                return@launch
            }
            if (buildingResult is ApiResult.Failure) {
                ToastHelper.showText(buildingResult.errorMsg)
                result.invoke(Exception())
            }

        }
    }

    //获取房间
    @JvmOverloads
    fun getRoomList(
        projectId: String?,
        communityId: String?,
        unitId: String?,
        relatedHouseState: Int,
        result: (Any) -> Unit
    ) {
        // The call runs inside the launched coroutine, so getRoomList returns immediately and the
        // callback fires later on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val roomResult = ServiceCreator.apiService.getRoomList(
                projectId,
                communityId,
                null,
                unitId
            )
            if (roomResult is ApiResult.Success) {
                result.invoke(roomResult.data)
                return@launch
            }
            if (roomResult is ApiResult.Failure) {
                ToastHelper.showText(roomResult.errorMsg)
                // The callback's Exception has no message; only the toast shows the failure's
                // error text.
                result.invoke(Exception())
            }

        }
    }
}
