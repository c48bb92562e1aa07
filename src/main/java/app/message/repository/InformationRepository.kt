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
        QdMessageServiceCreator.getQdAriesApiService().getMessage(status, page, "10")

    private suspend fun requestDeleteMessage(id: Long): ApiResult<String> =
        QdMessageServiceCreator.getQdAriesApiService().getMessageDelete(id)

    private suspend fun requestReadNotice(id: Long): ApiResult<String> =
        QdMessageServiceCreator.getQdAriesApiService().setNoticeRead(id)

    /**
     * The callback runs on the IO dispatcher, so callers must switch threads before touching
     * views. It receives the raw ApiResult typed as Any.
     */
    fun getData(pageNum: String, type: String, result: (Any) -> Unit) {
        scope().launch(Dispatchers.IO) {
            val apiResult = requestMessages(pageNum, type)
            result(apiResult)
        }
    }

    /**
     * Same threading as getData: the result is delivered off the main thread.
     */
    fun getDeleteMsg(id: Long, result: (Any) -> Unit) {
        scope().launch(Dispatchers.IO) {
            val apiResult = requestDeleteMessage(id)
            result(apiResult)
        }
    }

    fun readMsg(id: Long, result: (Any) -> Unit) {
        scope().launch(Dispatchers.IO) {
            val apiResult = requestReadNotice(id)
            result(apiResult)
        }
    }

    /**
     * Nothing to release; coroutines run in the scope given by the base class.
     */
    override fun release() {}
}
