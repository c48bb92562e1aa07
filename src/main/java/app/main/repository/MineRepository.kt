/*
 * Wraps the main API services: the two suspend getters return each ApiResult directly, while the
 * WeChat calls launch in lifecycleScope and pass the raw response to a callback.
 */
package app.main.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.main.api.QdMainServiceCreator
import com.taldabex.main.entity.BindInfo
import com.taldabex.main.entity.MineData
import com.taldabex.main.request.ReqWechat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class MineRepository : BaseViewModel2() {

    suspend fun getHouseCarInfo(): ApiResult<BindInfo> = QdMainServiceCreator.qdAries.houseCarInfo(JSONObject())


    suspend fun getUserInfo(): ApiResult<MineData> = QdMainServiceCreator.qdApiService.userInfo()



    fun bindWechat(result:(Any?)->Unit) {
        // Runs on Dispatchers.IO, so result is invoked on a background thread, unlike login and
        // unbind, which call back on the main thread.
        lifecycleScope.launch(Dispatchers.IO){
            val res = QdMainServiceCreator.qdApiService.wechatBind()
            result(res)
        }
    }
    /**
     * The request object is passed through unchanged; result receives whatever wechatLogin
     * returns, typed only as Any?.
     */
    fun loginWechat(req:ReqWechat,result:(Any?)->Unit) {
        lifecycleScope.launch(Dispatchers.Main){
            val res = QdMainServiceCreator.qdApiService.wechatLogin(req)
            result(res)
        }
    }
    fun unbindWechat(result:(Any?)->Unit) {
        lifecycleScope.launch(Dispatchers.Main){
            val res = QdMainServiceCreator.qdApiService.wechatUnbind()
            result(res)
        }
    }

    override fun cancelJobs() {
        super.cancelJobs()
    }
}
