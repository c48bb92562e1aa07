/*
 * Singleton facade for the door-access SDK. init stores the application context and initialises
 * UserManager, login records the current user, and the open-door methods choose a transport from
 * the device's Bluetooth support. Bluetooth and Wi-Fi opening build a task from the devices held
 * by UserDoorDeviceHelper2 and report through an OpenDoorCallbackAdapter2. Remote and QR-code
 * opening, visitor codes, project checks and device sync call ServiceFactory2 and answer through
 * callbacks. init must run first, because the capability checks, the task starts and the metadata
 * getters read mContext.
 */
package com.welvetec.opendoor;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.door.access.BleAdvertiser;
import app.door.access.BleGattHandler;
import app.door.access.DeviceFilter;
import app.door.access.DoorOpenRequest;
import app.door.access.ResultParser;
import app.door.access.WifiTimeoutHandler;

import com.welvetec.opendoor.api.ApiConfig;
import com.welvetec.opendoor.bean.KeyConstants;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDProjectType;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.bean.StateFlags;
import com.welvetec.opendoor.bean.VisitReason;
import com.welvetec.opendoor.task.BleTask;
import com.welvetec.opendoor.task.WifiTask;
import com.welvetec.opendoor.callback.ICheckProjectTypeCallback;
import com.welvetec.opendoor.callback.IGetOpenableDoorsCallback;
import com.welvetec.opendoor.callback.IGetVisitorInfoCallback;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.ISyncDeviceCallback;
import com.welvetec.opendoor.callback.state.OpenDoorCallbackAdapter2;
import com.welvetec.opendoor.ble.info.DeviceInfo;
import com.welvetec.opendoor.helper.UserDoorDeviceHelper2;
import com.welvetec.opendoor.executor.TaskExecutor;
import com.welvetec.opendoor.util.LocationUtils;
import com.welvetec.opendoor.util.MetaDataReader;
import com.welvetec.opendoor.log.DebugLog;
import com.welvetec.opendoor.service.ServiceFactory2;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开门SDK功能提供
 */
public class OpenDoorManager {
    private static final String TAG = "OpenDoorManager";

    private static final String KEY_SDK_VERSION = "SDK_VERSION";
    private static final String KEY_SDK_BUILDNO = "BUILD_NO";

    /**
     * Signal strength threshold passed to the device and door lookups;
     * getOpenableDoorsByAppUserInfo passes the same value -80 as a literal.
     */
    private static final int DEFAULT_RSSI = -80;
    private Context mContext;
    /**
     * True while a syncDataFromServer request is outstanding. compareAndSet sets it, and the
     * request's callback clears it, so only one sync runs at a time.
     */
    private final AtomicBoolean mSyncDataLock = new AtomicBoolean(false);


    private OpenDoorManager() {
    }

    public static OpenDoorManager getInstance() {
        return OpenDoorManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first initialised on the first
     * getInstance call, and JVM class initialisation makes that happen once.
     */
    public static final class OpenDoorManagerHolder {
        public static final OpenDoorManager INSTANCE = new OpenDoorManager();
    }

    /**
     * Must be called before any method that reads mContext. UserManager.init is guarded so later
     * calls do nothing there, while mContext and ContextHolder.appContext are overwritten on each
     * call.
     */
    public void init(Application application) {
        mContext = application.getApplicationContext();
        ContextHolder.appContext = application.getApplicationContext();
        UserManager.getInstance().init(mContext);
    }

    /**
     * 登录SDK,以便获取门禁信息时区分用户
     * @param szAppUserId 社章用户id,字符串
     * @param szCustId 社章租户id,字符串
     */
    public void login(final String szAppUserId, String szCustId) {
        // UserManager skips the write, the persistence and the device reload when the same ids are
        // already stored.
        UserInfo2 userInfo = new UserInfo2(szAppUserId, szCustId);
        UserManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * 注销
     */
    public void logout() {

    }

    /**
     * 注册访客，生成访客通行码
     * @param appUserId 用户id
     * @param custId 租户id
     * @param pkProjectA 项目ID
     * @param szOpenCategory 是否为多次有效通行码
     * @param szValidStart 有效期开始时间
     * @param visitReason 邀请原因
     */
    public void getVisitorPassword(final String appUserId, final String custId, final String pkProjectA,
                                   final boolean szOpenCategory,
                                   final long szValidStart, final VisitReason visitReason,
                                   final IGetVisitorInfoCallback listener) {

        // The boolean is sent as the string multiPwd when true and oncePwd otherwise. visitReason
        // is sent by its enum name, so it must not be null. The listener is optional, and a null
        // listener drops the result.
        ServiceFactory2.getInstance().getVisitorPasswordV2(appUserId,
                custId,
                pkProjectA,
                szOpenCategory? "multiPwd":"oncePwd",
                szValidStart,
                visitReason.name(),
                new ServiceFactory2.ResultCallback<String>() {
                    @Override
                    public void callback(String value, String message) {
                        if (listener != null) {
                            listener.onResult(value, message);
                        }
                    }
                });
    }

    /**
     * 注册访客二维码链接
     * @param appUserId 用户id
     * @param custId 租户id
     * @param pkProjectA 项目ID
     * @param szValidStart 有效期开始时间
     * @param szValidEnd 有效期结束时间
     * @param visitReason 访客事由
     * @param listener
     */
    public void getVisitorLinkUrl(final String appUserId, final String custId, final String pkProjectA,
                                  final long szValidStart, final long szValidEnd,
                                  final VisitReason visitReason,
                                  final IGetVisitorInfoCallback listener) {

        // Forwards both validity bounds unchanged and passes value and message on to the optional
        // listener.
        ServiceFactory2.getInstance().getVisitorLinkUrlV5(appUserId,
                custId,
                pkProjectA,
                szValidStart, szValidEnd,
                visitReason.name(),
                new ServiceFactory2.ResultCallback<String>() {
                    @Override
                    public void callback(String value, String message) {
                        if (listener != null) {
                            listener.onResult(value, message);
                        }
                    }
                });
    }

    /**
     * 通过蓝牙开门
     * @param listener 开门结果监听器
     */
    public void openDoorByBLE(final IOpenDoorCallback listener) {
        // Uses the stored user's ids to ask the helper for devices at the default signal
        // threshold. An empty list ends the call with ERROR_BLEDEVICE_NULL and an empty id.
        UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
        List<QDevice> devices = UserDoorDeviceHelper2.getInstance().getDevices(userInfo.getPersonId(), userInfo.getTenantId(),
                DEFAULT_RSSI, 0);
        if (devices.isEmpty()) {
            if (listener != null) {
                listener.onOpenDoorResult("", QDAccessResult.ERROR_BLEDEVICE_NULL);
            }
            return;
        }
        int version = android.os.Build.VERSION.SDK_INT;
        // SDK_INT above 17 means API 18 or later, the level bleOpenDoor declares with RequiresApi.
        // Older systems, or devices without the Bluetooth LE feature, use the Wi-Fi path instead.
        if (version > 17 && supportBLE()) {
            bleOpenDoor(devices, listener);
        } else {
            wifiOpenDoor(devices, listener);
        }
    }

    /**
     * 通过蓝牙模拟门禁设备开门
     * @param door 门禁信息，由getOpenableDoorxxx相关接口返回
     * @param listener 开门结果监听器
     */
    public void openDoor(final QDoor door, final IOpenDoorCallback listener) {
        QDevice dev = door.getDevice();
        // A door without a device still yields a one-element list holding a QDevice built from an
        // empty string, so the open path always receives exactly one entry.
        if (dev == null) {
            dev = new QDevice("");
        }
        List<QDevice> devices = Arrays.asList(dev);
        int version = android.os.Build.VERSION.SDK_INT;
        if (version > 17 && supportBLE()) {
            bleOpenDoor(devices, listener);
        } else {
            wifiOpenDoor(devices, listener);
        }
    }

    /**
     * 遥控开门，服务器向门禁设备发送开门指令
     * @param mac 设备MAC地址
     * @param listener 开门结果监听器
     */
    public void remoteOpenDoor(final String mac, final IOpenDoorCallback listener) {
        final String TAG = "OpenDoorManager";
        Logdeal.D(TAG, "remoteOpenDoor...mac:" + mac);
        UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
        // The adapter turns the server's boolean into a QDAccessResult and delivers it to
        // listener. The pass id is drawn before the request so that the result can carry it.
        final OpenDoorCallbackAdapter2 adapter = new OpenDoorCallbackAdapter2(4,
                userInfo, true, false, false, null, listener);
        final int passId = ResultParser.nextPassId();
        // The code for this mac comes from the current user's locally held device data. It is sent
        // along with the mac and the fixed string 5.
        String code = UserDoorDeviceHelper2.getInstance().getCode(userInfo.getPersonId(), userInfo.getTenantId(), mac);
        ServiceFactory2.getInstance().openDoorThroughNetworkV5(userInfo.getPersonId(),
                userInfo.getTenantId(), code, mac, "5",
                new ServiceFactory2.BooleanCallback() {
                    @Override
                    public void callback(boolean isSuccess, String message) {
                        Logdeal.D(TAG, "remoteOpenDoor...success:" + isSuccess + ",msg:" + message);
                        // Every failure is reported as ERROR_NETWORK_OPENDOOR_FAILURE, whatever
                        // message the server gives.
                        QDAccessResult opendoorResult = isSuccess ? QDAccessResult.OK : QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE;
                        adapter.onOpenDoorResult(mac, passId, opendoorResult);
                    }
                });
    }

    /**
     * 通过二维码开门,
     * SDK将解析二维码，获取其内部设备MAC地址，再调用服务端开门接口开门
     * @param qrCode
     * @param listener
     */
    public void openDoorByQRcode(final String qrCode, final IOpenDoorCallback listener) {
        Logdeal.D(TAG, "openDoorByQRcode...info:" + qrCode);
        // The whole string must match: an https link whose path ends in the oauthBind page, with a
        // mac parameter of exactly 12 upper-case letters or digits at the very end. Anything else,
        // including null, yields ERROR_INVALID_QRCODE if a listener is given.
        if (qrCode != null && qrCode.matches("^https://.*/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind\\?mac=[A-Z\\d]{12}")) {
            final UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
            final OpenDoorCallbackAdapter2 adapter = new OpenDoorCallbackAdapter2(3,
                    userInfo, true, false, false, null, listener);

            // The pattern ends right after the 12 characters, so everything after mac= is the mac.
            // For a link ending in mac=AABBCCDDEEFF, indexOf finds mac=, and adding its length 4
            // leaves AABBCCDDEEFF.
            final String mac = qrCode.substring(qrCode.indexOf("mac=") + 4);
            Logdeal.D(TAG, "openDoorByQRcode...mac:" + mac);
            final int passId = ResultParser.nextPassId();
            String code = UserDoorDeviceHelper2.getInstance().getCode(userInfo.getPersonId(), userInfo.getTenantId(), mac);
            ServiceFactory2.getInstance().openDoorThroughNetworkV5(userInfo.getPersonId(),
                    userInfo.getTenantId(), code, mac, "3",
                    new ServiceFactory2.BooleanCallback() {
                        @Override
                        public void callback(boolean isSuccess, String message) {
                            Logdeal.D(TAG, "openDoorByQRcode...success:" + isSuccess + ",msg:" + message);
                            // Failures here use ERROR_QRCODE_OPENDOOR_FAILURE rather than the
                            // remote path's result code, so callers can tell the two apart.
                            QDAccessResult opendoorResult = isSuccess ? QDAccessResult.OK : QDAccessResult.ERROR_QRCODE_OPENDOOR_FAILURE;
                            adapter.onOpenDoorResult(mac, passId, opendoorResult);
                        }
                    });
        } else if (listener != null) {
            listener.onOpenDoorResult("", QDAccessResult.ERROR_INVALID_QRCODE);
        }
    }

    private boolean supportBLE() {
        // Reads mContext, so it throws if init has not run.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void bleOpenDoor(List<QDevice> deviceList, final IOpenDoorCallback listener) {
        final UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
        Logdeal.D(TAG, "bleOpenDoor...userInfo:" + userInfo + "\ndeviceList:" + deviceList);
        // The same StateFlags object goes to the adapter and the device filter, so both work on
        // shared flags for this one attempt.
        final StateFlags stateFlags = new StateFlags();
        final int passId = ResultParser.nextPassId();
        // Whether location is enabled is captured once, before the task starts, and passed to the
        // adapter.
        boolean gpsIsOpen = LocationUtils.isLocationEnabled(mContext);
        final OpenDoorCallbackAdapter2 adapter = new OpenDoorCallbackAdapter2(1,
                userInfo, passId, deviceList, gpsIsOpen, true, false, stateFlags, listener);

        // Without advertising support, the task is built with a null advertiser.
        BleAdvertiser advertiser = (supportBLEAdvertiser()
                ? new BleAdvertiser(userInfo, passId, deviceList, adapter)
                : null);
        // Both the GATT service UUID and the advertiser's UUID are given to the task. The same
        // adapter serves as the open request's listener, the advertiser's listener and the task
        // callback, so every route reports through one object.
        BleTask task = (new BleTask.BleTaskBuilder())
                .setTimeouts(10000, 10000)
                .setServiceUuids(new UUID[]{BleGattHandler.GATT_SERVICE_UUID, BleAdvertiser.ADVERTISE_SERVICE_UUID})
                .setDeviceFilter(new DeviceFilter(deviceList, stateFlags))
                .setAdvertiser(advertiser)
                .setGattHandler(new BleGattHandler())
                .setOpenRequest(new DoorOpenRequest(1, userInfo, passId, deviceList, adapter))
                .setCallback(adapter)
                .build();

        DeviceInfo info = new DeviceInfo();
        // The boolean from start is only logged and is never passed to listener.
        boolean rc = task.start(mContext, info);
        Logdeal.D(TAG, "bleOpenDoor...start result:" + rc);
    }

    private boolean supportBLEAdvertiser() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Requires a Bluetooth adapter, API 21 or later, and hardware support for multiple
        // advertisements; a device without Bluetooth gives false.
        return (adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && adapter.isMultipleAdvertisementSupported());
    }

    private void wifiOpenDoor(List<QDevice> deviceList, final IOpenDoorCallback listener) {
        final UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
        Logdeal.D(TAG, "wifiOpenDoor...userInfo:" + userInfo + "\ndeviceList:" + deviceList);
        final StateFlags stateFlags = new StateFlags();
        final OpenDoorCallbackAdapter2 adapter = new OpenDoorCallbackAdapter2(2,
                userInfo, true, false, false, stateFlags, listener);
        // The Wi-Fi request gets pass id 0 rather than a value from ResultParser.nextPassId.
        DoorOpenRequest doorOpenRequest = new DoorOpenRequest(2, userInfo,
                0, deviceList, adapter);

        WifiTask task = (new WifiTask.WifiTaskBuilder())
                .setNameRegex("^QD[_A-Z].+")
                .setPassword(new String(KeyConstants.DEFAULT_KEY))
                .setTimeout(10000)
                .setDeviceFilter(new DeviceFilter(deviceList, stateFlags))
                .setOpenRequest(doorOpenRequest)
                .setTimeoutHandler(new WifiTimeoutHandler(15000, 15000, doorOpenRequest, adapter))
                .setCallback(adapter)
                .build();

        DeviceInfo info = new DeviceInfo();
        boolean rc = task.start(mContext, info);
        Logdeal.D(TAG, "wifiOpenDoor...start result:" + rc);
    }

    /**
     * 检查项目类型
     * @param serverAccessId 社章注册的AccessId,由服务端提供
     * @param serverAccessKey 社章注册的AccsssKey,由服务端提供
     * @param listener 结果监听器
     */
    public void checkProjectType(final String serverAccessId,
                                 final String serverAccessKey,
                                 final ICheckProjectTypeCallback listener) {
        ServiceFactory2.getInstance().checkProjectType(serverAccessId, serverAccessKey,
                new ServiceFactory2.ResultCallback<String>() {
                    @Override
                    public void callback(String value, String message) {
                        if (null != listener) {
                            // QDProjectType.parseValue converts the raw value string before it
                            // reaches the listener, and the message is dropped.
                            listener.onResult(QDProjectType.parseValue(value));
                        }
                    }
                });
    }

    /**
     * 获取SDK当前构建号
     * @return 构建号字符串
     */
    public String getSDKBuildNo() {
        // Read from the application's metadata through MetaDataReader, so init must already have
        // set mContext.
        return MetaDataReader.read(mContext, KEY_SDK_BUILDNO);
    }

    /**
     * 获取SDK版本
     * @return SDK版本号字符串
     */
    public String getSDKVersion() {
        return MetaDataReader.read(mContext, KEY_SDK_VERSION);
    }

    /**
     * 获取当前登录用户可使用当前APP的开门的设备，其中door对象包含设备MAC地址，
     * UI需根据door对象的代码属性调用{@link #openDoor(QDoor, IOpenDoorCallback)} 开门
     *
     * @param listener 设备集合回调监听器
     */
    public void getOpenableDoorsByAppUserInfo(final String appUserId, final String custId, final IGetOpenableDoorsCallback listener) {
        // Runs on TaskExecutor, so the listener is called from the executor's thread, not the
        // caller's. This variant uses the ids passed in and the fixed project value 0, not the
        // logged-in user.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<QDoor> doorList = UserDoorDeviceHelper2.getInstance().getDoors(appUserId, custId,
                        "0", -80, 0);
                if (null != listener) {
                    listener.onGetOpenableDoors(doorList);
                }
            }
        });
    }

    /**
     * 获取当前登录用户可使用当前APP的开门的设备，其中door对象包含设备MAC地址，
     * UI需根据door对象的代码属性调用{@link #openDoor(QDoor, IOpenDoorCallback)} 开门
     *
     * @param listener 设备集合回调监听器
     */
    public void getOpenableDoorsByProjectId(final String projectId, final IGetOpenableDoorsCallback listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The user is read inside the task, so a login made after this call but before the
                // task runs is the one used.
                final UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
                List<QDoor> doorList = UserDoorDeviceHelper2.getInstance().getDoors(
                        userInfo.getPersonId(),
                        userInfo.getTenantId(),
                        projectId,
                        DEFAULT_RSSI,
                        0);
                if (null != listener) {
                    listener.onGetOpenableDoors(doorList);
                }
            }
        });
    }

    /**
     * 同步社章用户开门设备
     * @param listener
     */
    public void syncDeviceFromServer(final ISyncDeviceCallback listener) {
        // Without a logged-in user, the listener gets ERROR_SZ_APP_USER_ID_NULL. While a sync is
        // already outstanding, it gets ERROR_NETWORK_REQUEST_BUSY and no request is sent.
        if (UserManager.getInstance().isLogin()) {
            if (mSyncDataLock.compareAndSet(false, true)) {
                final UserInfo2 userInfo = UserManager.getInstance().getUserInfo();
                ServiceFactory2.getInstance().syncDataFromServer(userInfo.getPersonId(), userInfo.getTenantId(),
                        new ServiceFactory2.ResultCallback<QDAccessResult>() {
                            @Override
                            public void callback(QDAccessResult value, String message) {
                                // The flag is cleared before the listener is notified, so the
                                // listener can start a new sync from inside its callback.
                                mSyncDataLock.set(false);
                                if (null != listener) {
                                    listener.onSyncDeviceResult(value);
                                }
                                Logdeal.D(TAG, "syncDeviceFromServer...result:" + value);
                            }
                        });
            } else if (null != listener) {
                listener.onSyncDeviceResult(QDAccessResult.ERROR_NETWORK_REQUEST_BUSY);
            }
        } else {
            if (null != listener) {
                listener.onSyncDeviceResult(QDAccessResult.ERROR_SZ_APP_USER_ID_NULL);
            }
        }
    }

    /**
     * 同步社章用户开门设备
     */
    public void syncDeviceFromServer() {
        // Runs the same sync but discards the result, so a busy or logged-out state passes
        // silently.
        syncDeviceFromServer(null);
    }

    /**
     * 设置SDK Host环境
     * @param host
     */
    public void setSDKHost(final Host host) {
        // Each Host value maps to the Environment2 of the same name, and debug logging is turned
        // on for every host except API.
        ApiConfig.Environment2 environment = null;
        switch (host) {
            case DEV:
                environment = ApiConfig.Environment2.DEV;
                break;
            case QA:
                environment = ApiConfig.Environment2.QA;
                break;
            case API:
                environment = ApiConfig.Environment2.API;
                break;
        }
        debugLog(host != Host.API);
        ServiceFactory2.getInstance().dispatchFirstClient(environment);
    }

    /**
     * SDK是否输出调试LOG
     * @param open
     */
    public void debugLog(boolean open) {
        // Sets both the Logdeal switch and DebugLog. Logdeal's D methods print nothing either way,
        // so for Logdeal this changes only the E output.
        Logdeal.setSwitch(open);
        DebugLog.setDebugEnabled(open);
    }

}
