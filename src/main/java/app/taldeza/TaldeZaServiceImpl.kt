/*
 * Implements TaldeZaService by forwarding calls to the TaldeZaManager singleton and to
 * PhoneCallConfigStore. An environment string selects the talk host and debug logging, initSdk
 * sets up the manager for one service type, registerUser logs in with account and member ids, and
 * startChat opens PhoneCallActivity with a numeric environment code.
 */
package app.taldeza

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.commonlib.api.Common
import com.taldabex.commonlib.api.HostApi
import com.taldabex.commonlib.service.cloudtack.TaldeZaService
import com.taldabex.faceaccess.talk.callback.ILoginCallback
import com.taldabex.faceaccess.talk.common.Host
import com.taldabex.faceaccess.talk.common.LoginParam
import com.taldabex.faceaccess.talk.common.TalkServiceEnum
import com.taldabex.faceaccess.talk.sdk.TaldeZaManager
import com.taldabex.faceaccess.talk.ui.PhoneCallActivity
import app.common.time.PhoneCallConfigStore
import com.blankj.utilcode.util.LogUtils
import java.util.Locale

/**
 * ARouter finds this implementation by this path.
 */
@Route(path = "/taldeZa/OutDoorService")
class TaldeZaServiceImpl : TaldeZaService {
    override fun init(context: Context?) {

    }

    /**
     * env must match the lowercased HostApi name exactly. "dev" selects Host.DEV and "qa" selects
     * Host.QA, both with debug logging on. Any other value, including "DEV", selects Host.API with
     * logging off.
     */
    override fun bindUser(env: String) {
        val host =
            if (env == HostApi.DEV.name.lowercase(Locale.getDefault())) {
                debugLog(true)
                Host.DEV
            } else if (env == HostApi.QA.name.lowercase(Locale.getDefault())) {
                debugLog(true)
                Host.QA
            } else {
                debugLog(false)
                Host.API
            }
        TaldeZaManager.getInstance().setHost(host)
    }

    override fun isInitialized(context: Context): Boolean {
        return PhoneCallConfigStore.isOpenVideoWithData2(context)
    }

    override fun isSdkReady(context: Context): Boolean {
        return PhoneCallConfigStore.isDndOpen(context)
    }

    override fun registerUser(accountId: String, memberId: String) {
        // The login result goes to LoginCallback, whose onLogin does nothing, so success or
        // failure is not acted on here.
        TaldeZaManager.getInstance().login(LoginParam(accountId, memberId), LoginCallback())
    }

    override fun debugLog(enable: Boolean) {
        TaldeZaManager.getInstance().debugLog(enable)
    }

    override fun handlePushMessage(context: Context, userId: String, messageEntity: String) {
        TaldeZaManager.getInstance().handlePushMessage(context, userId, messageEntity)
    }

    override fun logout() {
        TaldeZaManager.getInstance().logout()
    }

    override fun getRequiredPermissions(context: Context): Array<String> {
        // This logs the raw config for the current room id, then returns a two-element array: the
        // start time first, then the end time.
        LogUtils.d("getStartTimeAndEndTime config = " + PhoneCallConfigStore.getRawConfig(context, PhoneCallConfigStore.getCurrentRoomId(context)))
        return arrayOf(PhoneCallConfigStore.getStartTime2(context),PhoneCallConfigStore.getEndTime2(context))
    }

    override fun startChat(
        activity: Activity, tenantId: String,
        userId: String, token: String, communityId: String
    ) {
        val env = Common.env
        // The environment code comes from Common.env, not from the env given to bindUser, and is
        // compared case-sensitively: "dev" gives 2, "qa" gives 1, and anything else gives 0.
        PhoneCallActivity.startPhoneCall(activity, tenantId, userId, token, communityId,
            if (env == "dev") 2 else if (env == "qa") 1 else 0);
    }

    override fun initSdk(application: Application) {
        TaldeZaManager.getInstance()
            .init(application, TalkServiceEnum.QC603)
    }


    /**
     * onLogin has an empty body, so login outcomes are discarded.
     */
    class LoginCallback : ILoginCallback {
        override fun onLogin(isSuccess: Boolean, loginUserId: String?) {

        }
    }
}
