package app.message.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.message.api.QdMessageServiceCreator
import com.taldabex.message.entity.MsgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InformationRepository : BaseViewModel2() {
    /**
     * 从网络请求数据
     * @param page 第几页
     * @param status 状态
     */
    private suspend fun requestMessages(page: String, status: String): ApiResult<MsgData> =
        QdMessageServiceCreator.qdAriesApiService.getMessage(status, page, "10")

    private suspend fun requestDeleteMessage(id: Long): ApiResult<String> =
        QdMessageServiceCreator.qdAriesApiService.getMessageDelete(id)

    private suspend fun requestReadNotice(id: Long): ApiResult<String> =
        QdMessageServiceCreator.qdAriesApiService.setNoticeRead(id)

    /**
     * The callback runs on the main dispatcher (the view models set LiveData and notify the adapter
     * in it), as in the app.main twin of this class. It receives the raw ApiResult typed as Any.
     */
    fun getData(pageNum: String, type: String, result: (Any) -> Unit) {
        launch(Dispatchers.Main) {
            val apiResult = requestMessages(pageNum, type)
            result(apiResult)
        }
    }

    /**
     * Same threading as getData.
     */
    fun getDeleteMsg(id: Long, result: (Any) -> Unit) {
        launch(Dispatchers.Main) {
            val apiResult = requestDeleteMessage(id)
            result(apiResult)
        }
    }

    fun readMsg(id: Long, result: (Any) -> Unit) {
        launch(Dispatchers.Main) {
            val apiResult = requestReadNotice(id)
            result(apiResult)
        }
    }

    /**
     * Nothing to release; coroutines run in the scope given by the base class.
     */
    fun release() {}
}
