/*
 * Implements the routed AuthService on top of WeChat login. login sends a SendAuth request to the
 * WeChat app and waits for the reply on a sticky LiveBus channel, where onAuthResult turns it into
 * a one-entry map holding the code. The token and user-info requests go through Retrofit, and
 * their callbacks parse the JSON with Gson and copy only the non-null fields into string maps. A
 * non-200 status or a transport failure goes to the error callback instead. The only shared state
 * is tokenObserver, which each login call replaces.
 */
package app.auth.token

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.net.api.WechatApiProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.service.auth.AuthService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ARouter registers this class under this path, so callers get it through the router by path.
 */
@Route(path = "/auth/AuthService")
class WeChatAuthImpl : AuthService {
    /**
     * Holds the observer from the latest login call so the next call can detach it; it is null
     * until login first runs.
     */
    private var tokenObserver: Observer<ReqBean>? = null

    override fun init(context: Context?) {
    }

    init {
        LogUtils.d("devUser","constructor--WeChatAuthImpl")
    }

    override fun login(
        app: AppCompatActivity,
        backResult: (Map<String,String>) -> Unit,
        error: (String) -> Unit
    ) {
        // The state value is the millisecond clock, so back-to-back requests usually carry
        // different values, but nothing here checks it when the reply comes back.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state =  System.currentTimeMillis().toString()
        // sendReq only passes the request to the WeChat app; the result comes back later through
        // the LiveBus channel below, not as a return value.
        val api = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")
        api.sendReq(req)

        // The observer of an earlier login is removed first, so observers don't stack on the shared
        // token channel and the next code reaches this call's callback only. The activity is the
        // lifecycle owner, so the observation ends when that activity is destroyed.
        val channel = LiveBus.getInstance().getChannel(TokenConstants.GET_TOKEN_KEY, ReqBean::class.java)
        tokenObserver?.let { channel.removeObserver(it) }
        tokenObserver = Observer<ReqBean> { onAuthResult(backResult,it) }.also { channel.observeSticky(app, it, true) }
    }

    /**
     * The map always has exactly the key "code". The !! throws if the posted ReqBean or its code
     * is null, and the error callback is never used on this path.
     */
    private fun onAuthResult(backResult: (Map<String, String>) -> Unit,it:ReqBean?) {
        LogUtils.d("devUser","111收到数据ReqBean=$it")
        val map = mutableMapOf<String,String>()
        map["code"] = it?.code!!
        backResult.invoke(map)
    }


    override fun authorize(
        app: AppCompatActivity,
        access_token: String,
        openid: String,
        backResult: (Map<String, String>) -> Unit,
        error: (String) -> Unit
    ) {
        // enqueue returns at once; one of the UserInfoCallback methods reports the result later.
        WechatApiProvider.api.getUserInfo(access_token, openid).enqueue(UserInfoCallback(backResult,error))
    }

    private fun requestAccessToken(
        app: AppCompatActivity,
        code: String,
        backResult: (Map<String, String>?) -> Unit,
        error: (String) -> Unit,
    ) {
        // TokenCallback keeps the code so it can be echoed back in the result map.
        WechatApiProvider.api.getAccessToken("YOUR_WECHAT_APP_ID","",code,"authorization_code").enqueue(TokenCallback(code,backResult,error))

    }

    private class TokenCallback(
        private val code: String,
        private val backResult: (Map<String, String>) -> Unit,
        private val error: (String) -> Unit
    ) :
        Callback<JsonObject?> {
        override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
            // Only HTTP 200 counts as success. A 200 reply whose JSON has none of the token fields
            // still lands here and produces a map holding only "code".
            if (response.code() == 200){
                // The body is turned back into a JSON string and parsed again into TokenResult
                // through the TypeToken below.
                val tokenResult = Gson().fromJson<TokenResult>(response.body().toString(),TokenTypeToken().type)
                val params = mutableMapOf<String, String>()
                tokenResult.access_token?.let {
                    params.put("access_token",it)
                }
                tokenResult.openid?.let {
                    params.put("openid",it)
                }
                tokenResult.expires_in?.let {
                    // Converting with toInt() and then toString() gives a whole-number string, for
                    // example 7200 becomes "7200".
                    params.put("expires_in",it.toInt().toString())
                }
                tokenResult.refresh_token?.let {
                    params.put("refresh_token",it)
                }
                tokenResult.unionid?.let {
                    params.put("unionid",it)
                }
                // Added after the optional fields, so the map is never empty.
                params.put("code",code)
                backResult.invoke(params)
            }else{
                // The raw error body is used first, and the string form of the success body is the
                // fallback.
                val errorStr = response.errorBody()?.string() ?: response.body().toString()
                LogUtils.d("devUser","error--tokenResult="+errorStr)
                error.invoke(errorStr)
            }
        }

        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            // A null exception message becomes an empty string, so error always gets a non-null
            // String.
            val tString = t.message.orEmpty()
            LogUtils.d("devUser","error--tokenResult="+tString)
            error.invoke(tString)
        }
        /**
         * This subclass keeps the generic type so Gson can read it at runtime.
         */
        class TokenTypeToken: TypeToken<TokenResult?>()
    }

    /**
     * Works like TokenCallback for the user-info reply, except that no code is added. Only openid,
     * nickname, sex, headimgurl and unionid are copied, so city, country, province, language and
     * privilege are dropped.
     */
    private class UserInfoCallback(
        private val backResult: (Map<String, String>) -> Unit,
        private val error: (String) -> Unit
    ) :
        Callback<JsonObject?> {

        override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
            LogUtils.d("devUser","response="+response.body().toString())
            if (response.code() == 200){
                val infoResult = Gson().fromJson<WeChatInfo>(response.body().toString(),InfoTypeToken().type)
                LogUtils.d("devUser","infoResult="+infoResult)
                val params = mutableMapOf<String, String>()
                infoResult.openid?.let {
                    params.put("openid",it)
                }
                infoResult.nickname?.let {
                    params.put("nickname",it)
                }
                infoResult.sex?.let {
                    // sex is already an Int, so for example 1 becomes "1".
                    params.put("sex",it.toInt().toString())
                }
                infoResult.headimgurl?.let {
                    params.put("headimgurl",it)
                }
                infoResult.unionid?.let {
                    params.put("unionid",it)
                }
                backResult.invoke(params)
            }else{
                val errorStr = response.errorBody()?.string() ?: response.body().toString()
                LogUtils.d("devUser","error--tokenResult="+errorStr)
                error.invoke(errorStr)
            }
        }

        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            val tString = t.message.orEmpty()
            LogUtils.d("devUser","error--tokenResult="+tString)
            error.invoke(tString)
        }
        class InfoTypeToken: TypeToken<WeChatInfo?>()
    }
}
