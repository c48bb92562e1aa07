/*
 * Wraps three phone-change service calls (change phone, check code, send code) in private suspend
 * helpers. Each is exposed through a method that launches in lifecycleScope on the main dispatcher
 * and passes the raw ApiResult to a callback. verifyCodeCheckLogout2 differs: it is a public
 * suspend function that returns its ApiResult directly, so the caller supplies the coroutine.
 */
package app.mine.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.request.ReqCodeCheck
import com.taldabex.mine.request.SendVerifyCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineChangePhoneRepository : BaseViewModel2() {

    /**
     * Only delegates to the base implementation, so cancellation behaves exactly as in
     * BaseViewModel2.
     */
    override fun cancelJobs() {
        super.cancelJobs()
    }

    private suspend fun changePhoneApi(): ApiResult<String> {
        return QdMineServiceCreator.qdApiService.changePhone()
    }

    private suspend fun verifyCodeCheckApi(params: ReqCodeCheck): ApiResult<LoginData> {
        return QdMineServiceCreator.qdApiService.verifyCodeCheck(params)
    }

    private suspend fun sendVerifyCodeApi(params: SendVerifyCode): ApiResult<String> {
        return QdMineServiceCreator.qdApiService.sendVerifyCode(params)
    }

    /**
     * The callback receives the ApiResult itself, not its data, so callers must check success or
     * failure; no toast is shown here.
     */
    fun changePhone(result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = changePhoneApi()
            // Invoked on the main thread, where the callers set their LiveData.

            result.invoke(apiResult)
        }
    }

    fun codeCheck(reqCodeCheck: ReqCodeCheck, result: (result: Any?) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = verifyCodeCheckApi(reqCodeCheck)
            result.invoke(apiResult)
        }
    }

    suspend fun verifyCodeCheckLogout2(reqCodeCheck: ReqCodeCheck): ApiResult<Any> {
        return QdMineServiceCreator.qdApiService.verifyCodeCheckLogout(reqCodeCheck)
    }

    fun sendVerifyCode(
        reqCodeCheck: SendVerifyCode,
        result: (result: Any?) -> Unit
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            val apiResult = sendVerifyCodeApi(reqCodeCheck)
            result.invoke(apiResult)
        }
    }

}
