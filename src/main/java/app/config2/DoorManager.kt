/*
 * Wraps two door-access SDKs, the OpenDoorManager singleton and DoorSdkManager, behind one
 * stateless object whose only field is the log tag. Setup calls (init4, setSdkHost, setDebugLog,
 * login2) forward to both SDKs. The other calls reach OpenDoorManager.getInstance() each time.
 * Each callback-based OpenDoorManager call becomes a suspend function by resuming a cancellable
 * continuation with the value its callback delivers. UserSession.isMigrate decides whether
 * Bluetooth opening and the fire-and-forget sync go to DoorSdkManager or OpenDoorManager.
 */
package app.config2

import android.app.Application
import app.door.model.DoorVisitInfoData as DoorVisitInfo
import app.door.model.OpenDoorResult
import app.session.UserSession
import app.util.Logger
import com.welvetec.opendoor.Host
import com.welvetec.opendoor.OpenDoorManager
import com.welvetec.opendoor.bean.QDAccessResult
import com.welvetec.opendoor.bean.QDProjectType
import com.welvetec.opendoor.bean.QDoor
import com.welvetec.opendoor.bean.VisitReason
import com.welvetec.opendoor.callback.ICheckProjectTypeCallback
import com.welvetec.opendoor.callback.IGetOpenableDoorsCallback
import com.welvetec.opendoor.callback.IGetVisitorInfoCallback
import com.welvetec.opendoor.callback.IOpenDoorCallback
import com.welvetec.opendoor.callback.ISyncDeviceCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object DoorManager {
    /**
     * Prefix joined with a per-method suffix to build each log tag, so init4 logs under
     * "QdDoorManager_init".
     */
    const val TAG = "QdDoorManager_"

    // region 初始化与登录

    fun init4(application: Application) {
        Logger.log(TAG + "init", "门禁初始化")
        // Both SDKs are initialised with the same Application. The legacy manager is initialised
        // first, then DoorSdkManager.
        OpenDoorManager.getInstance().init(application)
        DoorSdkManager.initSdk(application)
    }

    // 无论传入的值如何，SDK 调试日志始终开启
    fun setDebugLog(debug: Boolean) {
        Logger.log(TAG + "debugLog", "debug: $debug")
        OpenDoorManager.getInstance().debugLog(true)
        DoorSdkManager.enableDebugLog(true)
    }

    fun setSdkHost(host: Host) {
        Logger.log(TAG + "setSDKHost", "host: ${host.name}")
        OpenDoorManager.getInstance().setSDKHost(host)
        DoorSdkManager.setHost(host)
    }

    fun login2(personId: String, tenantId: String) {
        Logger.log(TAG + "login",
            "personId: $personId",
            "tenantId: $tenantId"
        )
        // The legacy login runs before the DoorSdkManager device sync, so the sync starts after
        // the login call has returned.
        OpenDoorManager.getInstance().login(personId, tenantId)
        DoorSdkManager.syncDevices()
    }

    fun logout4() {
        Logger.log(TAG + "logout", "退出登录")
        OpenDoorManager.getInstance().logout()
    }

    // endregion

    // region 门禁操作

    /**
     * 开指定的门
     */
    suspend fun openDoor(door: QDoor): OpenDoorResult =
        suspendCancellableCoroutine {
            // The coroutine ends when the callback calls resume. Kotlin drops a resume that
            // arrives after cancellation, and a second resume on the same continuation throws
            // IllegalStateException. Each callback must therefore fire at most once.
            it.invokeOnCancellation { _ -> it.cancel() }
            OpenDoorManager.getInstance().openDoor(
                door,
                object : IOpenDoorCallback {
                    override fun onOpenDoorResult(
                        mac: String?,
                        result: QDAccessResult
                    ) {
                        // mac is nullable and goes into OpenDoorResult unchanged, so callers must
                        // allow a null device address.
                        it.resume(OpenDoorResult(mac, result))
                    }
                }
            )
        }

    /**
     * 蓝牙开门（开锁），迁移用户走新版 SDK
     */
    suspend fun openDoorByBle(): OpenDoorResult =
        if (UserSession.isMigrate) {
            // When isMigrate is true, the new SDK produces the OpenDoorResult directly, and none
            // of the logging in the other branch happens.
            DoorSdkManager.openDoor()
        } else {
            // When isMigrate is false, the legacy Bluetooth open is wrapped in a continuation,
            // following the same pattern as openDoor.
            suspendCancellableCoroutine {
                it.invokeOnCancellation { _ -> it.cancel() }
                OpenDoorManager.getInstance().openDoorByBLE(
                    object : IOpenDoorCallback {
                        override fun onOpenDoorResult(
                            mac: String?,
                            result: QDAccessResult
                        ) {
                            // Every field of the legacy result is logged before resuming, so
                            // failures show errCode and errMsg even when the caller discards them.
                            Logger.log(TAG + "openDoorByBLE",
                                "mac: $mac",
                                "是否成功：${result.isSuccess}",
                                "errCode: ${result.errCode}",
                                "errMsg: ${result.errMsg}",
                                "userTips: ${result.userTips}"
                            )
                            it.resume(OpenDoorResult(mac, result))
                        }
                    }
                )
            }
        }

    /**
     * 根据二维码开门（开门）
     */
    suspend fun openDoorByQrCode(qrcode: String): OpenDoorResult =
        suspendCancellableCoroutine {
            it.invokeOnCancellation { _ -> it.cancel() }
            // The scanned QR text is passed to the SDK unchanged. Parsing and checking are left to
            // the SDK, whose verdict comes back in QDAccessResult.
            OpenDoorManager.getInstance().openDoorByQRcode(
                qrcode,
                object : IOpenDoorCallback {
                    override fun onOpenDoorResult(
                        mac: String?,
                        result: QDAccessResult
                    ) {
                        it.resume(OpenDoorResult(mac, result))
                    }
                }
            )
        }

    /**
     * 远程开门
     */
    suspend fun remoteOpenDoor2(
        doorId: String
    ): OpenDoorResult = suspendCancellableCoroutine {
        it.invokeOnCancellation { _ -> it.cancel() }
        // Only a door ID is sent, with no QDoor object, so the result's mac may be null for this
        // path.
        OpenDoorManager.getInstance().remoteOpenDoor(
            doorId,
            object : IOpenDoorCallback {
                override fun onOpenDoorResult(
                    mac: String?,
                    result: QDAccessResult
                ) {
                    it.resume(OpenDoorResult(mac, result))
                }
            }
        )
    }

    /**
     * 根据项目 ID 获取可开的门禁设备
     */
    suspend fun getOpenableDoorsByProject(projectId: String): List<QDoor> =
        suspendCancellableCoroutine {
            it.invokeOnCancellation { _ -> it.cancel() }
            OpenDoorManager.getInstance().getOpenableDoorsByProjectId(
                projectId,
                object : IGetOpenableDoorsCallback {
                    override fun onGetOpenableDoors(devices: List<QDoor>) {
                        // The SDK's list is returned as-is, so an empty list means no openable
                        // doors rather than an error.
                        it.resume(devices)
                    }
                }
            )
        }

    // endregion

    // region 数据同步

    /**
     * 先同步新版 SDK 设备，再从服务器同步设备并返回结果
     */
    suspend fun syncDeviceFromServer2(): QDAccessResult {
        // This DoorSdkManager sync runs whatever isMigrate is, unlike in
        // syncDeviceFromServerWithLog. It is an ordinary call, not a suspend one.
        DoorSdkManager.syncDevices()

        // The returned QDAccessResult comes only from the OpenDoorManager sync, so a
        // DoorSdkManager sync outcome never reaches the caller.
        return suspendCancellableCoroutine {
            it.invokeOnCancellation { _ -> it.cancel() }
            OpenDoorManager.getInstance().syncDeviceFromServer(
                object : ISyncDeviceCallback {
                    override fun onSyncDeviceResult(result: QDAccessResult) {
                        // The tag suffix "syncDeviceFromServerSyn" keeps these log lines apart
                        // from the ones written by logSyncResult.
                        Logger.log(TAG + "syncDeviceFromServerSyn",
                            "是否成功：${result.isSuccess}",
                            "errCode: ${result.errCode}",
                            "errMsg: ${result.errMsg}",
                            "userTips: ${result.userTips}"
                        )
                        it.resume(result)
                    }
                }
            )
        }
    }

    /**
     * 同步设备（异步版本，结果只记录日志）
     */
    fun syncDeviceFromServerWithLog() {

        // This variant returns at once and picks one SDK by isMigrate. For example, when isMigrate
        // is true, OpenDoorManager is not synced at all.
        if (UserSession.isMigrate) {
            DoorSdkManager.syncDevices()
        } else {
            // A Kotlin lambda satisfies the sync callback here, and its result goes only to the
            // log. Callers get no signal of success or failure.
            OpenDoorManager.getInstance().syncDeviceFromServer { result ->
                logSyncResult(result)
            }
        }

    }

    /**
     * Writes the same four result fields as the suspend sync, under the tag suffix
     * "syncDeviceFromServer".
     */
    private fun logSyncResult(result: QDAccessResult) {
        Logger.log(TAG + "syncDeviceFromServer",
            "是否成功：${result.isSuccess}",
            "errCode: ${result.errCode}",
            "errMsg: ${result.errMsg}",
            "userTips: ${result.userTips}"
        )
    }

    // endregion

    // region 访客管理

    /**
     * 获取访客动态密码
     * @param projectId: 项目 ID
     * @param personId: 用户 ID
     * @param roomId: 房间 ID
     * @param isExclusiveOnline: 传给 SDK 的开关
     * @param invitedLastTime: 有效时间
     * @param visitReason: 拜访事由
     */
    suspend fun getVisitorPassword2(projectId: String,
                                    personId: String,
                                    roomId: String,
                                    isExclusiveOnline: Boolean,
                                    invitedLastTime: Long,
                                    visitReason: VisitReason
    ): DoorVisitInfo = suspendCancellableCoroutine {
        it.invokeOnCancellation { _ -> it.cancel() }
        OpenDoorManager.getInstance().getVisitorPassword(
            projectId,
            personId,
            roomId,
            isExclusiveOnline,
            invitedLastTime,
            visitReason,
            object : IGetVisitorInfoCallback {
                override fun onResult(password: String?, errorStr: String?) {
                    // DoorVisitInfo holds the password and the error text, and either may be null.
                    // Callers must check errorStr rather than assume a password is present.
                    it.resume(
                        DoorVisitInfo(
                            password, errorStr
                        )
                    )
                }
            })
    }

    /**
     * 获取访客密码链接
     * @param projectId: 项目 ID
     * @param personId: 用户 ID
     * @param roomId: 房间 ID
     * @param startTime: 开始时间
     * @param endTime: 结束时间
     * @param visitReason: 拜访事由
     */
    suspend fun getVisitorLinkUrl2(projectId: String,
                                   personId: String,
                                   roomId: String,
                                   startTime: Long,
                                   endTime: Long,
                                   visitReason: VisitReason
    ): DoorVisitInfo = suspendCancellableCoroutine {
        it.invokeOnCancellation { _ -> it.cancel() }
        // startTime and endTime are forwarded as raw Longs, so their unit and any ordering check
        // are left to the SDK.
        OpenDoorManager.getInstance().getVisitorLinkUrl(projectId,
            personId,
            roomId,
            startTime,
            endTime,
            visitReason,
            object : IGetVisitorInfoCallback {
                override fun onResult(linkUrl: String?, errorStr: String?) {
                    // The same DoorVisitInfo type is reused, but its first value here is a link
                    // URL rather than a password.
                    it.resume(DoorVisitInfo(linkUrl, errorStr))
                }
            })
    }

    // endregion

    // region 其他

    fun getSdkVersion(): String? {
        // The version reported comes only from OpenDoorManager and may be null. DoorSdkManager's
        // version is not included.
        return OpenDoorManager.getInstance().sdkVersion
    }

    /**
     * 根据用户信息获取可开的门禁设备
     * @param projectId 项目 ID
     * @param userId 用户 ID
     */
    suspend fun getOpenableDoorsByUser(projectId: String,
                                       userId: String): List<QDoor> =
        suspendCancellableCoroutine {
            it.invokeOnCancellation { _ -> it.cancel() }
            OpenDoorManager.getInstance().getOpenableDoorsByAppUserInfo(
                projectId,
                userId,
                object : IGetOpenableDoorsCallback {
                    override fun onGetOpenableDoors(qDoors: List<QDoor>) {
                        // As with getOpenableDoorsByProject, the list is passed through unchanged
                        // and may be empty.
                        it.resume(qDoors)
                    }
                }
            )
        }

    /**
     * Asks the legacy SDK which QDProjectType applies to this project and user, suspending until
     * the callback supplies the non-null type.
     */
    suspend fun checkProjectType2(projectId: String,
                                  userId: String
    ) : QDProjectType = suspendCancellableCoroutine {
        it.invokeOnCancellation { _ -> it.cancel() }
        OpenDoorManager.getInstance().checkProjectType(projectId,
            userId,
            object : ICheckProjectTypeCallback {
                override fun onResult(qdProjectType: QDProjectType) {
                    // The callback parameter is a non-null QDProjectType, so this suspend function
                    // always yields a value unless the coroutine is cancelled first.
                    it.resume(qdProjectType)
                }
            })
    }

    // endregion
}
