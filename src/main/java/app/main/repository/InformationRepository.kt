/*
 * Exposes message listing, message deletion and notice-read requests as callback methods. Listing
 * and deletion go through qdApiService, while marking a notice read goes through qdAries. Each
 * public method launches on the inherited lifecycleScope with Dispatchers.Main and hands the
 * ApiResult to the callback as Any?.
 */
package app.main.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.main.api.QdMainServiceCreator
import com.taldabex.main.entity.MsgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InformationRepository : BaseViewModel2() {

    private suspend fun requestMessages(pageNum: String, type: String): ApiResult<MsgData> {
        // The page size is fixed at "10", and type is passed before pageNum, the reverse of this
        // method's parameter order.
        return QdMainServiceCreator.qdApiService.getMessage(type, pageNum, "10")
    }

    private suspend fun requestDeleteMsg(msgId: Long): ApiResult<String> {
        return QdMainServiceCreator.qdApiService.getMessageDelete(msgId)
    }

    private suspend fun requestReadNotice(msgId: Long): ApiResult<String> {
        return QdMainServiceCreator.qdAries.setNoticeRead(msgId)
    }

    fun getData(pageNum: String, type: String, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(requestMessages(pageNum, type))
        }
    }

    fun getDeleteMsg(msgId: Long, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(requestDeleteMsg(msgId))
        }
    }

    fun readMsg(msgId: Long, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            result(requestReadNotice(msgId))
        }
    }

    override fun cancelJobs() {
        super.cancelJobs()
    }
}
