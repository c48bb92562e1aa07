/*
 * Wraps a single OpenDoorManager for the door SDK. initSdk creates it and stores it in a private
 * field, and every other call reads that field null-safely. Calls made before initSdk do nothing
 * or return null, and openDoor never gets a callback. login and openDoor both sync devices first.
 * openDoor turns the SDK's callback into a suspending call that returns the MAC and the access
 * result.
 */
package app.config2

import android.app.Application
import android.text.TextUtils
import app.door.model.OpenDoorResult
import app.session.UserSession
import com.welvetec.door.v1.opendoor.OpenDoorManager
import com.welvetec.opendoor.Host
import com.welvetec.opendoor.callback.IOpenDoorCallback
import com.blankj.utilcode.util.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object DoorSdkManager {
    const val LOG_TAG_PREFIX = "QdDoorManager_"
    /**
     * Stays null until initSdk runs, and each later initSdk call replaces the earlier instance.
     */
    private var manager: OpenDoorManager? = null

    @JvmStatic
    fun getManager(): OpenDoorManager? = manager

    fun enableDebugLog(debug: Boolean) {
        LogUtils.dTag(LOG_TAG_PREFIX + "debugLog", "debug: $debug")
        if (manager != null) {
            manager!!.debugLog(debug)
        }
    }

    val sdkVersion: String?
        get() = manager?.sdkVersion

    fun initSdk(application: Application) {
        LogUtils.dTag(LOG_TAG_PREFIX + "init", "门禁初始化")
        manager = OpenDoorManager(application)
    }

    fun login(personId: String, tenantId: String) {
        LogUtils.dTag(LOG_TAG_PREFIX + "login", "personId: $personId", "tenantId: $tenantId")
        syncDevices()
    }

    fun logout() {
        LogUtils.dTag(LOG_TAG_PREFIX + "logout", "退出登录")
    }

    suspend fun openDoor(): OpenDoorResult {
        syncDevices()
        // The coroutine resumes only from the SDK callback. If the manager is null, no callback is
        // registered, so the call stays suspended until its coroutine is cancelled.
        return suspendCancellableCoroutine<OpenDoorResult> { continuation ->
            continuation.invokeOnCancellation { continuation.cancel() }

            getManager()?.openDoor(IOpenDoorCallback { mac, result ->
                LogUtils.dTag(
                    LOG_TAG_PREFIX + "openDoorByBLE",
                    "mac: $mac",
                    "是否成功：" + result.isSuccess,
                    "errCode: " + result.errCode,
                    "errMsg: " + result.errMsg,
                    "userTips: " + result.userTips
                )
                continuation.resume(OpenDoorResult(mac, result))
            })
        }
    }

    /**
     * 设置SDK环境
     *
     * @param host dev:开发环境;qa测试环境;api线上环境;
     */
    fun setHost(host: Host) {
        LogUtils.dTag(LOG_TAG_PREFIX + "setSDKHost", "host: " + host.name)
        manager?.setSDKHost(host)
    }

    /**
     * 用原始账号信息同步设备信息
     */
    fun syncDevices() {
        val session = UserSession
        // Devices are synced only for a migrated session with a non-empty old account ID;
        // otherwise nothing is sent to the SDK.
        if (session.isMigrate && !TextUtils.isEmpty(session.oldAccountId)) {
            manager?.syncDeviceFromServer(session.oldAccountId, ArrayList())
        }
    }
}
