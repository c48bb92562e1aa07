/*
 * Gives an app one entry point for door access, card operations, visitor codes and device sync.
 * Most door and card calls load the current user and that user's device list, then build a BleTask
 * or WifiTask. Each task is wired with a shared StateFlags, an auth handler, an operation handler
 * and a callback adapter, then started. QR-code, remote-open, visitor and project calls instead go
 * through ServiceFactory and pass its result to the caller's listener. The device lists are only
 * filled once syncDeviceFromServer has stored a UserInfo and the server request it starts has run,
 * so callers should sync before opening doors or touching cards.
 */
package com.welvetec.door.v1.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.welvetec.door.v1.handler.OpendoorHandler;
import com.welvetec.door.v1.handler.TaldabexAdvertiseHandler;
import com.welvetec.door.v1.handler.TaldabexAuthHandler;
import com.welvetec.door.v1.handler.TaldabexDataPacketHandler;
import com.welvetec.door.v1.handler.TaldabexGattServiceAuthHandler;
import com.welvetec.door.v1.handler.TaldabexSocketHandler;
import com.welvetec.door.v1.handler.ReadCardHandler;
import com.welvetec.door.v1.handler.StandaloneCardHandler;
import com.welvetec.door.v1.handler.WriteCardHandler;
import com.welvetec.door.v1.opendoor.bean.Contants;
import com.welvetec.door.v1.opendoor.bean.QDDataSource;
import com.welvetec.door.v1.opendoor.bean.QDProjectType;
import com.welvetec.door.v1.opendoor.bean.QDevice;
import com.welvetec.door.v1.opendoor.bean.QDoor;
import com.welvetec.door.v1.opendoor.callback.ICheckProjectTypeCallback;
import com.welvetec.door.v1.opendoor.callback.IGetOpenableDoorsCallback;
import com.welvetec.door.v1.opendoor.callback.IGetVisitorInfoCallback;
import com.welvetec.door.v1.opendoor.callback.impl.OpenDoorCallbackAdapter;
import com.welvetec.door.v1.opendoor.callback.impl.ReadCardCallbackAdapter;
import com.welvetec.door.v1.opendoor.callback.impl.StandaloneCardCallbackAdapter;
import com.welvetec.door.v1.opendoor.callback.impl.WriteCardCallbackAdapter;
import com.welvetec.door.v1.opendoor.callback.internal.IManager;
import com.welvetec.door.v1.opendoor.helper.UserDoorDeviceHelper;
import com.welvetec.door.v1.opendoor.module.http.ServiceFactory;
import com.welvetec.door.v1.opendoor.module.http.client.HttpClient;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.BaseRequest;
import com.welvetec.opendoor.Host;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.StateFlags;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.task.BleTask;
import com.welvetec.opendoor.task.WifiTask;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.ISyncDeviceCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.ble.info.DeviceInfo;
import com.welvetec.opendoor.core.observer.StateObserver;
import com.welvetec.opendoor.executor.TaskExecutor;
import com.welvetec.opendoor.util.LocationUtils;
import com.welvetec.opendoor.util.MetaDataReader;
import com.welvetec.opendoor.log.DebugLog;
import app.door.stats.StatisticsManager.CostStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;

/**
 * Implements IManager by building a new task or request on every call. The only state kept between
 * calls is the application context and the sync lock.
 */
public class OpenDoorManager implements IManager {
    private static final String TAG = "OpenDoorManager";
    /**
     * Passed as the RSSI argument to every device-list lookup and to the QDevice built for a
     * standalone card.
     */
    private static final int DEFAULT_RSSI = -80;
    private static final String KEY_SDK_BUILDNO = "BUILD_NO";
    private static final String KEY_SDK_VERSION = "SDK_VERSION";
    /**
     * Set while a server sync is in flight so that only one sync runs at a time. It is cleared
     * inside the sync's server callback, not when syncDeviceFromServer returns.
     */
    private final AtomicBoolean mSyncDataLock = new AtomicBoolean(false);
    /**
     * Holds the application context, never the caller's own context, so the manager does not keep
     * an Activity alive. Used for feature checks, metadata reads and task start.
     */
    private Context mContext;

    /**
     * The constructor must run before any other method, because they all read mContext or the
     * UserManager it initialises. The application context is also put in the static ContextHolder
     * for code outside this class.
     */
    public OpenDoorManager(Context ct) {
        mContext = ct.getApplicationContext();
        ContextHolder.appContext = ct.getApplicationContext();
        UserManager.getInstance().init(ct);
    }

    /**
     * 任务：蓝牙开门。
     *
     * @param deviceList 待开门的设备列表
     * @param callback   开门结果回调
     */
    @RequiresApi(18)
    private void bleOpenDoor(List<QDevice> deviceList, IOpenDoorCallback callback) {
        // One passId and one StateFlags are shared by the callback adapter, advertiser, auth
        // handler and operation handler. That way every stage of this BLE attempt reports against
        // the same pass.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Logdeal.D(TAG, "bleOpenDoor...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        StateFlags stateFlags = new StateFlags();
        int passId = TaldabexDataPacketHandler.createPassId();
        // Location state is read once here and handed to the callback adapter. A change after this
        // point is not seen by this attempt.
        final boolean hasLocationEnable = LocationUtils.isLocationEnabled(mContext);
        // The same adapter is the advertiser's callback, the OpendoorHandler's callback and the
        // task's state observer, so every result path ends in it. The leading 1 is what sets this
        // path apart from the Wi-Fi (2), QR (3) and remote (4) adapters.
        final OpenDoorCallbackAdapter openDoorCallback = new OpenDoorCallbackAdapter(1, userInfo, passId,
                deviceList, hasLocationEnable, true, true,
                stateFlags, callback);

        // 仅在设备支持BLE广播时使用广播处理
        TaldabexAdvertiseHandler advertiseHandler = supportBLEAdvertiser() ?
                new TaldabexAdvertiseHandler(userInfo, passId, deviceList, openDoorCallback) : null;

        // Two service UUIDs are scanned for: the UART service used by the GATT handler and the
        // advertiser result service. The advertise handler may be null when multiple advertisement
        // is not supported.
        BleTask task = new BleTask.BleTaskBuilder()
                .uuids(new UUID[]{TaldabexGattServiceAuthHandler.UUID_UART_SERVICE, TaldabexAdvertiseHandler.UUID_ADVERTISER_RESULT_SERVICE})
                .authHandler(new TaldabexAuthHandler(deviceList, stateFlags))
                .advertiseHandler(advertiseHandler)
                .gattServiceHandler(new TaldabexGattServiceAuthHandler())
                .operationHandler(new OpendoorHandler(1, userInfo, passId, deviceList, openDoorCallback))
                .stateObserver(openDoorCallback)
                .build();

        task.start(mContext, new DeviceInfo());
    }

    /**
     * 系统是否支持蓝牙
     */
    private boolean supportBLE() {
        // Checks the system feature flag, not whether Bluetooth is switched on. It only decides
        // between the BLE and Wi-Fi routes in openDoor.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 蓝牙适配器是否支持广播
     */
    private boolean supportBLEAdvertiser() {
        // The && chain short-circuits. With no adapter, or below Lollipop, it returns false before
        // isMultipleAdvertisementSupported is called, and that method only exists from API 21.
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                adapter.isMultipleAdvertisementSupported();
    }

    /**
     * 添加外部的Okhttp拦截器.
     */
    public void addOkhttpInterceptor(Interceptor interceptor) {
        // The interceptor is handed to the HttpClient singleton, so it affects every later
        // ServiceFactory request, not only those made by this manager.
        HttpClient.getInstance().addOutInterceptor(interceptor);
    }

    /**
     * 任务：取消写卡。
     */
    @Override
    @RequiresApi(18)
    public void cancelWriteCard() {
        // There is no empty-list check here, unlike in writeCard. The task is built even when the
        // user has no devices.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        List<QDevice> deviceList = UserDoorDeviceHelper.getInstance().getUserDoorDeviceList(
                userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);

        Logdeal.D(TAG, "cancelWriteCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        // A WriteCardHandler built with null and a state observer that does nothing. So the cancel
        // attempt reports nothing back to the caller, and the auth handler gets no StateFlags.
        BleTask task = new BleTask.BleTaskBuilder()
                .uuids(new UUID[]{TaldabexGattServiceAuthHandler.UUID_UART_SERVICE})
                .authHandler(new TaldabexAuthHandler(deviceList, null))
                .gattServiceHandler(new TaldabexGattServiceAuthHandler())
                .operationHandler(new WriteCardHandler(null))
                .stateObserver(new StateObserver() {
                    @Override
                    public void onState(int state, int err, String errmsg, String obj) {
                    }
                })
                .build();

        task.start(mContext, new DeviceInfo());
    }

    /**
     * 校验项目类型
     *
     * @param projectId 项目的编号
     */
    @Override
    public void checkProjectType(String projectId, final ICheckProjectTypeCallback listener) {
        // The server message is dropped. Only the return code reaches the listener, mapped through
        // QDProjectType.parseCode, and a null listener makes the call fire-and-forget.
        ServiceFactory.getInstance().checkProjectTypeV4(projectId, new ServiceFactory.Callback1<Integer>() {
            @Override
            public void callback(Integer retCode, String message) {
                if (listener != null) {
                    listener.onResult(QDProjectType.parseCode(retCode));
                }
            }
        });
    }

    /**
     * 调试日志
     *
     * @param enable 调试日志开关
     */
    @Override
    public void debugLog(boolean enable) {
        // Turns both the Logdeal and the DebugLog switches on or off together. setSDKHost also
        // calls this, so a later setSDKHost call overrides an earlier debugLog call.
        Logdeal.setSwitch(enable);
        DebugLog.setDebugEnabled(enable);
    }

    /**
     * 任务：独立卡操作（指定Mac）。
     */
    @Override
    @Deprecated
    @RequiresApi(18)
    public void executeStandaloneCard(StandaloneCardBundle bundle, IStandaloneCardCallback callback) {
        // The caller's MAC alone forms the device list, whatever devices the user has synced. The
        // list is presized to 1 for that one entry.
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final List<QDevice> deviceList = new ArrayList<>(1);
        deviceList.add(new QDevice(bundle.getMac(), DEFAULT_RSSI, 0));

        Logdeal.D(TAG, "executeStandaloneCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        final StateFlags stateFlags = new StateFlags();
        final StandaloneCardCallbackAdapter standaloneCardCallback =
                new StandaloneCardCallbackAdapter(bundle, callback);

        // This path scans only the UART service and has no advertise handler. The callback adapter
        // is both the StandaloneCardHandler's callback and the state observer.
        BleTask task = new BleTask.BleTaskBuilder()
                .uuids(new UUID[]{TaldabexGattServiceAuthHandler.UUID_UART_SERVICE})
                .authHandler(new TaldabexAuthHandler(deviceList, stateFlags))
                .gattServiceHandler(new TaldabexGattServiceAuthHandler())
                .operationHandler(new StandaloneCardHandler(bundle, standaloneCardCallback))
                .stateObserver(standaloneCardCallback)
                .build();

        task.start(mContext, new DeviceInfo());
    }

    /**
     * 获取project id 下可开门的门禁
     *
     * @param projectId 项目编号
     * @param listener  获取结果回调。
     */
    @Override
    public void getOpenableDoorsByProjectId(final String projectId, final IGetOpenableDoorsCallback listener) {
        // The lookup runs as a TaskExecutor job, and the listener is called from inside that job
        // rather than on the calling thread. The method itself returns at once.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The user is read when the job runs, not when the method is called. A sync that
                // finishes in between changes which user is queried.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                List<QDoor> allDoors = UserDoorDeviceHelper.getInstance().getDoorListByProjectId(
                        userInfo.getOuterAppUserId(), projectId, DEFAULT_RSSI, 0);
                if (listener != null) {
                    listener.onGetOpenableDoors(allDoors);
                }
            }
        });
    }

    /**
     * 获取用户在全部项目下可开的门禁
     *
     * @param outerAppUserId 外部用户编号
     * @param listener       获取结果回调。
     */
    @Override
    public void getOpenableDoorsByAppUserId(final String outerAppUserId, final IGetOpenableDoorsCallback listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Uses the same project lookup as getOpenableDoorsByProjectId, with "0" as the
                // project id and the given user id in place of the stored UserInfo.
                List<QDoor> allDoors = UserDoorDeviceHelper.getInstance().getDoorListByProjectId(
                        outerAppUserId, "0", DEFAULT_RSSI, 0);
                if (listener != null) {
                    listener.onGetOpenableDoors(allDoors);
                }
            }
        });
    }

    /**
     * 获取SDK构建版本号
     */
    @Override
    public String getSDKBuildNo() {
        // Reads the value under BUILD_NO from the app's metadata through MetaDataReader.
        return MetaDataReader.readValue(mContext, KEY_SDK_BUILDNO);
    }

    /**
     * 获取SDK版本号
     */
    @Override
    public String getSDKVersion() {
        // Reads the value under SDK_VERSION from the app's metadata, the same way as
        // getSDKBuildNo.
        return MetaDataReader.readValue(mContext, KEY_SDK_VERSION);
    }

    /**
     * 获取访客link url.
     *
     * @param startTime 单位：毫秒。
     * @param endTime   单位：毫秒。
     */
    @Override
    public void getVisitorLinkUrl(final String appUserId, final String sip, final int visitCount, final long startTime,
                                  final long endTime, final String desc, final QDDataSource dataSource,
                                  final IGetVisitorInfoCallback callback) {
        // Works in two steps. The app user id is first turned into a Long by the server, then that
        // Long is passed to the long overload as its projectId with every other argument
        // unchanged.
        ServiceFactory.getInstance().getTransformedAppUserIdV4(appUserId, new ServiceFactory.Callback1<Long>() {
            @Override
            public void callback(Long qdhAppUserId, String message) {
                if (qdhAppUserId != null) {
                    // Qualified with OpenDoorManager.this so the call reaches the manager's long
                    // overload from inside the anonymous callback. The overload then makes the
                    // second request and reports to the same callback.
                    OpenDoorManager.this.getVisitorLinkUrl(qdhAppUserId.longValue(), sip, visitCount, startTime,
                            endTime, desc, dataSource, callback);
                    return;
                }

                // A null transformed id ends the flow here with QC204, no password, no link and
                // the server's message.
                if (callback != null) {
                    callback.onResult(QDProjectType.QC204, null, null, message);
                }
            }
        });
    }

    /**
     * 获取访客码.
     *
     * @param startTime 毫秒
     * @param endTime   毫秒
     */
    @Override
    public void getVisitorPassword(String appUserId, String sip, int visitCount, long startTime, long endTime,
                                   String desc, final IGetVisitorInfoCallback callback) {
        // Both times are turned from milliseconds into seconds by integer division, which rounds
        // down: a startTime of 1500 ms is sent as 1.
        ServiceFactory.getInstance().getVisitorPassword(appUserId, sip, visitCount, startTime / 1000, endTime / 1000,
                desc, new ServiceFactory.Callback1<String>() {
                    @Override
                    public void callback(String s, String s2) {
                        // The result code is always QC202 whatever the server answers. The
                        // password goes in the second argument, the link is null and the message
                        // goes last.
                        if (callback != null) {
                            callback.onResult(QDProjectType.QC202, s, null, s2);
                        }
                    }
                });
    }

    /**
     * 获取联合开门（访客）的信息
     *
     * @param startTime 毫秒级别的时间戳
     * @param endTime   毫秒级别的时间戳
     */
    @Override
    public void getVisitorUnionInfo(String appUserId, String sip, int visitCount, long startTime, long endTime,
                                    String desc, final IGetVisitorInfoCallback callback) {
        // The times are converted from milliseconds to seconds here too. The result code comes
        // from the server's retCode rather than a fixed value, and both password and link are
        // passed on.
        ServiceFactory.getInstance().getVisitorInfoV4(appUserId, sip, visitCount, startTime / 1000,
                endTime / 1000, desc, new ServiceFactory.VisitorInfoCallback() {
                    @Override
                    public void callback(Integer retCode, String visitorPwd, String visitorLink, String errMsg) {
                        if (callback != null) {
                            callback.onResult(QDProjectType.parseCode(retCode), visitorPwd, visitorLink, errMsg);
                        }
                    }
                });
    }

    /**
     * 任务：开门，支持BLE时用蓝牙，否则用wifi。
     *
     * @param listener 开门结果回调。
     */
    @Override
    public void openDoor(IOpenDoorCallback listener) {
        // Loads the device list for the stored user. An empty list ends the call at once with
        // ERROR_BLEDEVICE_NULL and an empty MAC, and no task is started.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        List<QDevice> deviceList = UserDoorDeviceHelper.getInstance().getUserDoorDeviceList(
                userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);

        if (deviceList.isEmpty()) {
            if (listener != null) {
                listener.onOpenDoorResult("", QDAccessResult.ERROR_BLEDEVICE_NULL);
            }
            return;
        }

        // SDK_INT above JELLY_BEAN_MR1 means API 18 or later, which meets bleOpenDoor's
        // @RequiresApi(18). Without that level or the BLE feature, the same device list goes to
        // the Wi-Fi task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && supportBLE()) {
            bleOpenDoor(deviceList, listener);
        } else {
            wifiOpenDoor(deviceList, listener);
        }
    }

    /**
     * 通过二维码开门.
     *
     * @param code     二维码
     * @param listener 结果监听
     */
    @Override
    public void openDoorByQRcode(String code, IOpenDoorCallback listener) {
        // matches() tests the whole string, so the code must end in "mac=" followed by exactly 12
        // characters, each an uppercase letter or digit. A null code, or one with lowercase hex or
        // anything after the MAC, gets ERROR_INVALID_QRCODE.
        if (code == null || !code.matches("^https://.*/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind\\?mac=[A-Z\\d]{12}")) {
            if (listener != null) {
                listener.onOpenDoorResult("", QDAccessResult.ERROR_INVALID_QRCODE);
            }
            return;
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // This adapter has no device list and no StateFlags, since no local task is built. It only
        // records the statistic and takes the server's result.
        final OpenDoorCallbackAdapter openDoorCallback = new OpenDoorCallbackAdapter(3, userInfo,
                false, true, true, null, listener);
        openDoorCallback.statistic(CostStep.SCAN_QRCODE_OPENDOOR);
        // Takes everything after the first "mac=". Once the regex has passed, the last 12
        // characters of the code are the MAC.
        final String mac = code.substring(code.indexOf("mac=") + 4);
        Logdeal.D(TAG, "openDoorByQRcode...mac:" + mac + ",innerUserId:" + userInfo.getInnerAppUserIdV4());
        final int passId = TaldabexDataPacketHandler.createPassId();
        // The door is opened by the server, not over Bluetooth or Wi-Fi. The local passId and the
        // value 3 go with the request, and the same passId is reported back with the result.
        ServiceFactory.getInstance().openDoorByQRcodeV4(userInfo.getInnerAppUserIdV4(), mac,
                passId, 3,
                new ServiceFactory.Callback() {
                    @Override
                    public void callback(boolean s, String msg) {
                        Logdeal.D(TAG, "openDoorByQRcode...success:" + s + ",msg:" + msg);
                        // A false success flag becomes ERROR_QRCODE_OPENDOOR_FAILURE. Its message
                        // is logged but not passed on.
                        QDAccessResult err = s ? QDAccessResult.OK : QDAccessResult.ERROR_QRCODE_OPENDOOR_FAILURE;
                        openDoorCallback.onOpenDoorResult(mac, passId, err);
                    }
                });
    }

    /**
     * 任务：读卡。
     *
     * @param timeout 超时时间
     */
    @Override
    @RequiresApi(18)
    public void readCard(int timeout, IReadCardCallback callback) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        List<QDevice> deviceList = UserDoorDeviceHelper.getInstance().getUserDoorDeviceList(
                userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);

        if (deviceList.isEmpty()) {
            if (callback != null) {
                callback.onReadCardResult(QDAccessResult.ERROR_BLEDEVICE_NULL, "");
            }
            return;
        }

        Logdeal.D(TAG, "readCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        final StateFlags stateFlags = new StateFlags();
        final ReadCardCallbackAdapter readCardCallback = new ReadCardCallbackAdapter(userInfo,
                true, callback);

        // The second scan timeout is half the first, rounded down: a timeout of 10000 gives 10000
        // and 5000, and a timeout of 1 gives 1 and 0.
        BleTask task = new BleTask.BleTaskBuilder()
                .setScanTimeouts(timeout, timeout / 2)
                .uuids(new UUID[]{TaldabexGattServiceAuthHandler.UUID_UART_SERVICE})
                .authHandler(new TaldabexAuthHandler(deviceList, stateFlags))
                .gattServiceHandler(new TaldabexGattServiceAuthHandler())
                .operationHandler(new ReadCardHandler(readCardCallback))
                .stateObserver(readCardCallback)
                .build();

        task.start(mContext, new DeviceInfo());
    }

    /**
     * 远程开门
     *
     * @param mac      门禁设备的地址
     * @param listener 结果监听
     */
    @Override
    public void remoteOpenDoor(final String mac, final IOpenDoorCallback listener) {
        // The MAC is not checked here, unlike in openDoorByQRcode.
        Logdeal.D(TAG, "remoteOpenDoor...mac:" + mac);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        final OpenDoorCallbackAdapter openDoorCallback = new OpenDoorCallbackAdapter(4, userInfo,
                false, true, true, null, listener);
        openDoorCallback.statistic(CostStep.REMOTE_OPENDOOR);
        Logdeal.D(TAG, "remoteOpenDoor...mac:" + mac + ",innerUserId:" + userInfo.getInnerAppUserIdV4());
        final int passId = TaldabexDataPacketHandler.createPassId();
        // Uses the same server call as openDoorByQRcode, with 14 in place of 3. A failure maps to
        // ERROR_NETWORK_OPENDOOR_FAILURE instead of the QR-code error.
        ServiceFactory.getInstance().openDoorByQRcodeV4(userInfo.getInnerAppUserIdV4(), mac,
                passId, 14,
                new ServiceFactory.Callback() {
                    @Override
                    public void callback(boolean s, String msg) {
                        Logdeal.D(TAG, "remoteOpenDoor...success:" + s + ",msg:" + msg);
                        QDAccessResult err = s ? QDAccessResult.OK : QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE;
                        openDoorCallback.onOpenDoorResult(mac, passId, err);
                    }
                });
    }

    /**
     * SDK初始化（已废弃，不做任何处理）
     */
    @Override
    @Deprecated
    public void init(List<String> deviceList, String appKey) {
    }

    /**
     * 设置sdk连接的服务器地址，非API环境时打开调试日志
     *
     * @param sdkHost
     */
    @Override
    public void setSDKHost(Host sdkHost) {
        // Each Host enum value is mapped to the matching BaseRequest.Host value. The result is set
        // on the ServiceFactory singleton, so it affects every later request.
        BaseRequest.Host host = null;
        switch (sdkHost) {
            case DEV:
                host = BaseRequest.Host.DEV;
                break;
            case QA:
                host = BaseRequest.Host.QA;
                break;
            case API:
                host = BaseRequest.Host.API;
                break;
        }
        // Debug logging is on for DEV and QA and off for API. This overrides any earlier debugLog
        // call.
        debugLog(sdkHost != Host.API);
        ServiceFactory.getInstance().setHost(host);
    }

    /**
     * 初始化用户信息，同步SDK内部用户可操作的门禁
     *
     * @param appUserId 用户编号
     */
    @Override
    public void syncDeviceFromServer(final String appUserId, final List<String> macList) {
        // Syncs with no callback, so failures, including the busy case, are silent.
        syncDeviceFromServer(appUserId, macList, null);
    }

    /**
     * 初始化用户信息，同步SDK内部用户可操作的门禁
     *
     * @param appUserId 用户编号（null、"-1"或空白视为参数错误）
     * @param callback  同步结果
     */
    @Override
    public void syncDeviceFromServer(final String appUserId, List<String> macList, final ISyncDeviceCallback callback) {
        // matches() must cover the whole id, so "-1", "", "   " and null are rejected, while "-10"
        // or " 5" pass.
        if (appUserId == null || appUserId.matches("(-1|\\s*)")) {
            if (callback != null) {
                callback.onSyncDeviceResult(QDAccessResult.ERROR_NETWORK_REQUEST_PARAMS_INCORRECT);
            }
            return;
        }

        // compareAndSet lets only one caller take the lock. A second call made before the server
        // answers gets ERROR_NETWORK_REQUEST_BUSY and stores no UserInfo.
        if (mSyncDataLock.compareAndSet(false, true)) {
            // The new UserInfo is stored before the request is sent. Other calls see the new user
            // at once, even if the device list request later fails.
            UserInfo userInfo = new UserInfo(appUserId, macList);
            UserManager.getInstance().setUserInfo(userInfo);
            ServiceFactory.getInstance().getUserCanOpenDoorListByAppUserId(
                    appUserId, new ServiceFactory.Callback1<QDAccessResult>() {
                        @Override
                        public void callback(QDAccessResult result, String statusInfo) {
                            // The lock is released before the caller is told, so the callback
                            // itself may start a new sync.
                            mSyncDataLock.set(false);
                            if (callback != null) {
                                callback.onSyncDeviceResult(result);
                            }
                            Logdeal.D(TAG, "syncDeviceFromServer...result:" + result);
                        }
                    }
            );
        } else {
            if (callback != null) {
                callback.onSyncDeviceResult(QDAccessResult.ERROR_NETWORK_REQUEST_BUSY);
            }
        }
    }

    /**
     * 任务：wifi开门。
     *
     * @param listener 开门结果回调。
     */
    public void wifiOpenDoor(IOpenDoorCallback listener) {
        // Same empty-list check as openDoor. This public entry forces Wi-Fi even on devices that
        // support BLE.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        List<QDevice> deviceList = UserDoorDeviceHelper.getInstance().getUserDoorDeviceList(
                userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);

        if (deviceList.isEmpty()) {
            if (listener != null) {
                listener.onOpenDoorResult("", QDAccessResult.ERROR_BLEDEVICE_NULL);
            }
            return;
        }
        wifiOpenDoor(deviceList, listener);
    }

    private void wifiOpenDoor(List<QDevice> deviceList, IOpenDoorCallback callback) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        Logdeal.D(TAG, "wifiOpenDoor...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        final StateFlags stateFlags = new StateFlags();
        // The Wi-Fi adapter gets no passId, and the OpendoorHandler below is given 0 for it. The
        // BLE path instead uses createPassId.
        final OpenDoorCallbackAdapter openDoorCallback = new OpenDoorCallbackAdapter(2, userInfo,
                false, true, true, stateFlags, callback);

        final OpendoorHandler openDoorHandler = new OpendoorHandler(2, userInfo, 0, deviceList, openDoorCallback);

        // Only networks whose SSID matches the pattern are used: "QD", then an underscore or
        // uppercase letter, then at least one more character. So "QD_A1" matches, while "QDa1" and
        // "QD_" do not.
        final WifiTask task = new WifiTask.WifiTaskBuilder()
                .ssidPattern("^QD[_A-Z].+")
                .password(new String(Contants.QDWifi.PW))
                .timeout(10000)
                .authHandler(new TaldabexAuthHandler(deviceList, stateFlags))
                .openDoorHandler(openDoorHandler)
                .socketHandler(new TaldabexSocketHandler(15000, 15000, openDoorHandler, openDoorCallback))
                .stateHandler(openDoorCallback)
                .build();

        task.start(mContext, new DeviceInfo());
    }

    /**
     * 任务：开指定的门，支持BLE时用蓝牙，否则用wifi。
     *
     * @param stair    目标门禁
     * @param callback 开门结果回调。
     */
    @Override
    public void openDoor(QDoor stair, IOpenDoorCallback callback) {
        // A door with no device still gives a one-element list, using a QDevice built from an
        // empty string, so no empty-list error comes from this path. Arrays.asList returns a
        // fixed-size list.
        final QDevice device = stair.getDevice();
        final List<QDevice> deviceList = Arrays.asList(device == null ? new QDevice("") : device);
        // Same BLE-or-Wi-Fi choice as openDoor(listener), but with only the chosen door's device.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && supportBLE()) {
            bleOpenDoor(deviceList, callback);
        } else {
            wifiOpenDoor(deviceList, callback);
        }
    }

    /**
     * 任务：写卡。
     *
     * @param bundle  写卡数据
     * @param timeout 超时时间
     */
    @Override
    @RequiresApi(18)
    public void writeCard(HashMap<String, String> bundle, int timeout, IWriteCardCallback callback) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        List<QDevice> deviceList = UserDoorDeviceHelper.getInstance().getUserDoorDeviceList(
                userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);

        if (deviceList.isEmpty()) {
            if (callback != null) {
                callback.onWriteCardAck(QDAccessResult.ERROR_BLEDEVICE_NULL, "");
            }
            return;
        }

        Logdeal.D(TAG, "writeCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        final StateFlags stateFlags = new StateFlags();
        final WriteCardCallbackAdapter writeCardCallback = new WriteCardCallbackAdapter(userInfo, true, callback);

        // Both scan timeouts equal the given timeout, unlike readCard, which halves the second.
        // The timeout also goes to WriteCardHandler.
        BleTask task = new BleTask.BleTaskBuilder()
                .setScanTimeouts(timeout, timeout)
                .uuids(new UUID[]{TaldabexGattServiceAuthHandler.UUID_UART_SERVICE})
                .authHandler(new TaldabexAuthHandler(deviceList, stateFlags))
                .gattServiceHandler(new TaldabexGattServiceAuthHandler())
                .operationHandler(new WriteCardHandler(bundle, timeout, writeCardCallback))
                .stateObserver(writeCardCallback)
                .build();

        task.start(mContext, new DeviceInfo());
    }

    @Override
    public void getVisitorLinkUrl(long projectId, String sip, int visitCount, long startTime, long endTime,
                                  String desc, QDDataSource dataSource, IGetVisitorInfoCallback callback) {
        // dataSource is dereferenced for its tag, so it must not be null. Times are passed as
        // given, not divided by 1000 as the password and union calls do. The result comes back as
        // QC204 with the link in the third argument.
        ServiceFactory.getInstance().getVisitorLinkUrlV4(sip, projectId, visitCount, startTime, endTime, desc,
                dataSource.getTag(), new ServiceFactory.Callback1<String>() {
                    @Override
                    public void callback(String s, String errMsg) {
                        if (callback != null) {
                            callback.onResult(QDProjectType.QC204, null, s, errMsg);
                        }
                    }
                });
    }
}
