/*
 * Wraps the house and tenant requests of the mine API service. Deleting a member is a suspend call
 * whose response goes straight back to the caller. The other three methods launch a
 * main-dispatcher coroutine in the inherited lifecycleScope and pass the raw response to the
 * result lambda.
 */
package app.mine.repository

import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.bean.DeleteMemberReq
import app.base.BaseViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HouseRepository : BaseViewModel2() {

    //删除住户
    suspend fun deleteHouseMember2(req: DeleteMemberReq) =
        QdMineServiceCreator.apiService.deleteHouseMember(req)

    /***
    获取房间详情
     */
    fun getHouseDetail(houseId: String?, unitId: String?, result: (Any?) -> Unit) {
        // Because the coroutine runs on Main, result is invoked on the main thread, and it is not
        // invoked if the request throws.
        lifecycleScope.launch(Dispatchers.Main) {
            val data = QdMineServiceCreator.apiService.getHouseDetail(
                houseId, unitId
            )
            result(data)
        }
    }

    /***
    获取房间详情
     */
    fun getHouseDetailExt(houseId: String?, unitId: String?, result: (Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            val data = QdMineServiceCreator.apiService.getHouseDetailExt(
                houseId, unitId
            )
            // Same flow as getHouseDetail, but it calls getHouseDetailExt.
            result(data)
        }
    }

    /**
     * 获取租户token
     */
    fun getTenantToken(tenantId: String?, result: (Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // This request goes through qdApiService rather than apiService.
            result(QdMineServiceCreator.qdApiService.getTenantToken(tenantId))
        }
    }

}
