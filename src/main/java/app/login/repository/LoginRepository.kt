/*
 * Runs login, verify-code and WeChat login requests. startLogin and sendVerifyCode2 store the
 * phone and country code in UserSession after each request. handleLoginResult turns a login result
 * into the next route path or null.
 */
package app.login.repository

import app.base.BaseViewModel2
import app.common.util.ToastHelper
import app.login.api.LoginService
import app.login.impl.LoginServiceImpl
import app.session.UserSession
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.login.api.QdLoginServiceCreator
import com.taldabex.login.request.LoginReq
import com.taldabex.login.request.ReqWechat
import com.taldabex.login.request.SendVerifyCode
import kotlinx.coroutines.launch

/**
 * Each call starts a coroutine in lifecycleScope (main dispatcher; Retrofit's suspend calls do not
 * block it), so callbacks run on the main thread, where the callers set their LiveData, and are
 * dropped if that scope is cancelled.
 */
class LoginRepository : BaseViewModel2() {

    /**
     * 创建登录接口依赖
     */
    private var api: LoginService =
        LoginServiceImpl(lifecycleScope)

    /**
     * Suspend variant that returns the raw result; it saves no phone, country code or login data.
     */
    suspend fun login(req: LoginReq): ApiResult<LoginData> = api.login(req)

    /**
     * 保存登录数据并返回下一步的路由地址，失败时提示错误并返回 null
     */
    fun handleLoginResult(login: ApiResult<LoginData>?): String? {
        // A null or unrecognized result falls through to else and yields null without a toast.
        return when (login) {
            is ApiResult.Success -> {
                UserSession.saveLoginData(login.data)
                // A Success whose name is non-empty goes to the main screen; a null or empty name
                // goes to city selection. Login data is saved in both cases.
                if (!login.data.name.isNullOrEmpty()) {
                    "/main/MainActivity"
                } else {
                    "/certification/SelectCityActivity"
                }
            }
            is ApiResult.Failure -> {
                ToastHelper.showText(login.errorMsg)
                null
            }
            else -> null
        }
    }

    fun startLogin(req: LoginReq, callback: (String?) -> Unit) {
        lifecycleScope.launch {
            val login: ApiResult<LoginData> = api.login(req)
            // Saved once the request returns, whether it succeeded or failed.
            UserSession.savePhone(req.phone)
            UserSession.saveCountryCode(req.countryCode)
            val routePath = handleLoginResult(login)
            // Invoked on the main thread (lifecycleScope), so callers may touch views and LiveData.
            callback(routePath)
        }
    }

    private suspend fun sendVerifyCodeRequest(
        countryCode: String,
        phone: String,
        type: String
    ): ApiResult<String> {
        // Sends the three values as a SendVerifyCode body and returns the result unchanged.
        return QdLoginServiceCreator.qdApiService
            .sendVerifyCode(
                SendVerifyCode(
                    countryCode = countryCode,
                    phone = phone,
                    type = type
                )
            )

    }


    fun sendVerifyCode2(
        countryCode: String,
        phone: String,
        type: String,
        callback: (result: Any?) -> Unit
    ) {
        lifecycleScope.launch {
            val result = sendVerifyCodeRequest(countryCode, phone, type)

            // Stored after the request, whatever its outcome.
            UserSession.savePhone(phone)
            UserSession.saveCountryCode(countryCode)


            // The callback gets the raw ApiResult typed as Any?, so callers must check its type
            // before use.
            callback.invoke(result)
        }
    }

    fun wechatLogin(req: ReqWechat, callback: (result: Any?) -> Unit) {

        lifecycleScope.launch {
            // The result is passed to the callback unprocessed; no session data is saved on this
            // path.
            val result = QdLoginServiceCreator.qdApiService.wechatLogin(req)

            callback.invoke(result)
        }

    }


}
