/*
 * Wraps the app-data, saved-apps, save and application-check calls of QdMainServiceCreator.qdAries
 * behind callback methods. Each public method launches a coroutine on the inherited lifecycleScope
 * with Dispatchers.Main. It awaits a private suspend request or a direct service call, then passes
 * the result to the callback typed as Any?, so callers must check its type themselves. No state is
 * kept between calls.
 */
package app.main.repository

import app.base.BaseViewModel2
import app.session.UserSession
import com.qd.base.http.entity.ApiResult
import com.taldabex.main.api.QdMainServiceCreator
import com.taldabex.main.entity.AppDataAll
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.request.SaveMineAppReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppRepository : BaseViewModel2() {

    private suspend fun requestAppData(): ApiResult<AppDataAll> {

        return QdMainServiceCreator.qdAries.getAppData("3")
    }

    private suspend fun requestMineApps(pageIndex: Int, pageSize: Int, tabIndex: Int): ApiResult<ArrayList<AppDataItem>>? {
        // The tenant id is read from UserSession each time the request runs, not when the
        // repository is created.
        return QdMainServiceCreator.qdAries.getMineApps(pageIndex, pageSize, tabIndex, UserSession.getTenantId())
    }

    private suspend fun requestSaveApp(saveMineAppReq: SaveMineAppReq): ApiResult<String> {
        return QdMainServiceCreator.qdAries.saveAppData(saveMineAppReq)
    }

    fun checkApplication(type: String?, value: String?, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Unlike the other methods, this one calls the service directly and passes type and
            // value through even when they are null.
            result(QdMainServiceCreator.qdAries.checkApplication(type, value))
        }
    }

    fun getData(result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(requestAppData())
        }
    }

    fun getMineApps(result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {


            // The paging values are fixed: pageIndex 3, pageSize 8, tabIndex 0.
            result(requestMineApps(3, 8, 0))
        }
    }

    fun saveAppData(req: SaveMineAppReq, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(requestSaveApp(req))
        }
    }

    override fun cancelJobs() {
        super.cancelJobs()
    }
}
