package app.main.repository

import app.base.BaseViewModel2
import com.taldabex.commonlib.entity.SearchCommunityReq
import com.taldabex.commonlib.request.ReqTenantSwitch
import com.taldabex.main.api.QdMainServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Home-tab and change-community requests (QdMainService on the host, tenant switch on the login host). Like the
 * other main repositories, each call starts a coroutine on lifecycleScope and hands the raw ApiResult to the
 * callback typed as Any?, on the main thread.
 */
class HomeRepository : BaseViewModel2() {

    /** The communities (tenants) the user is related to: ApiResult<CommunityList>. */
    fun getTenantList(result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(QdMainServiceCreator.qdAries.getTenantList(JSONObject()))
        }
    }

    /** Home sections of a community: ApiResult<HomeData>. */
    fun getHomeList(communityId: String, tenantId: String?, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(QdMainServiceCreator.qdAries.getHomeList(communityId, tenantId))
        }
    }

    /** Communities nearest to a position: ApiResult<CommunityInfoRes>. */
    fun queryCommunity(latitude: String?, longitude: String?, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(QdMainServiceCreator.qdAries.queryCommunity(SearchCommunityReq(latitude, longitude)))
        }
    }

    /** Switches the logged-in user to another tenant: ApiResult<LoginData>. */
    fun tenantSwitch(tenantId: String?, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(QdMainServiceCreator.qdApiService.tenantSwitch(ReqTenantSwitch(tenantId = tenantId)))
        }
    }

    /** Unread message count of the current user: ApiResult<String>. */
    fun getUnreadCount(result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(QdMainServiceCreator.qdAries.getCurrentUserUnreadCount("3"))
        }
    }

    /** Whether an application is enabled in a community: ApiResult<Any> (Boolean data). */
    fun checkApplication(applicationId: String?, communityId: String?, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(QdMainServiceCreator.qdAries.checkApplication(applicationId, communityId))
        }
    }

    override fun cancelJobs() {
        super.cancelJobs()
    }
}
