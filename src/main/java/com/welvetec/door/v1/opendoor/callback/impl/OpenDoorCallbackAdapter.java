/*
 * Turns the low-level events of one open-door attempt into a single result for the caller, and
 * also uploads pass logs and timing statistics. The lower layer reports progress through onState,
 * and its error code picks one of two paths. The success path records timing and, for V4 Bluetooth
 * devices, starts a parallel network open. The failure path maps mode, state and code to a
 * QDAccessResult and feeds it into onOpenDoorResult. Failures go through
 * MixOpenDoorFailureManager, which holds them until the expected number of channels has failed,
 * and callbackOpenDoorResult lets only the first non-null result reach the IOpenDoorCallback.
 */
package com.welvetec.door.v1.opendoor.callback.impl;

import app.door.stats.StatisticsManager;

import com.welvetec.door.v1.handler.TaldabexDataPacketHandler;
import com.welvetec.door.v1.opendoor.UserInfo;
import com.welvetec.door.v1.opendoor.bean.Contants;
import com.welvetec.door.v1.opendoor.bean.QDevice;
import com.welvetec.door.v1.opendoor.module.http.ServiceFactory;
import com.welvetec.door.v1.statistics.OpenDoorRecordHelper;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.StateFlags;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.state.BaseStateHandler;
import com.welvetec.opendoor.callback.listener.OpenDoorListener;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开门回调实现类
 *
 */
public class OpenDoorCallbackAdapter extends BaseStateHandler implements OpenDoorListener {
    private static final String TAG = "OpenDoorCallbackAdapter";
    /**
     * 蓝牙开门
     */
    public static final int MODE_BLE = 1;
    /**
     * wifi开门
     */
    public static final int MODE_WIFI = 2;
    /**
     * 扫码开门
     */
    public static final int MODE_SCAN_QRCODE = 3;
    /**
     * 网络开门
     */
    public static final int MODE_NETWORK = 4;

    //开门方式
    private int mMode;

    //V4设备使用的通行证ID
    private int mPassId = 0;

    //用户信息
    private UserInfo mUserInfo;

    //可开门设备。
    private List<QDevice> mDeviceList;
    //是否启用网络开门（混合开门）
    private boolean mEnableNetworkOpenDoor;
    //回调
    private IOpenDoorCallback mOpenDoorCallBack;
    //返回回调锁。
    private AtomicBoolean mReturnCallbackLock = new AtomicBoolean(false);
    //是否上传通行记录
    private boolean mUploadPassLog;
    //混合开门失败管理模块。
    private MixOpenDoorFailureManager mOpenDoorFailureManager;
    //记录通行记录上传的位。
    private AtomicBitSet mPassUploadManager;
    //是否统计开门数据
    private boolean mStatisticData;
    //开门消耗时间统计互斥锁。
    private AtomicBoolean mCostTimeStatisticsLock;
    //状态监护。
    private StateFlags mStateGuard;

    /**
     * 构造
     *
     * @param mode                开门方式
     * @param userInfo            用于识别用户
     * @param enableNetworkOpenDoor 是否采用网络开门
     * @param needPassLog         是否需要上传开门记录
     * @param callback            用于向外通知
     */
    public OpenDoorCallbackAdapter(int mode, UserInfo userInfo, boolean enableNetworkOpenDoor, boolean needPassLog, boolean statisticData,
                                   StateFlags stateFlags, IOpenDoorCallback callback) {
        // Delegates with pass id 0 and no device list, so failure results built by
        // handleFailureResult carry pass id 0 and cost-time data uses the outer app user id.
        this(mode, userInfo, 0, null, enableNetworkOpenDoor, needPassLog, statisticData, stateFlags, callback);
    }

    /**
     * 构造
     *
     * @param mode                开门方式
     * @param userInfo            用于识别用户
     * @param passId              用于V4网络开门
     * @param deviceList          可开门设备，用于判断设备来源
     * @param enableNetworkOpenDoor 是否采用网络开门
     * @param uploadPassLog         是否上传开门记录
     * @param callback            用于向外通知
     */
    public OpenDoorCallbackAdapter(int mode, UserInfo userInfo, int passId, List<QDevice> deviceList, boolean enableNetworkOpenDoor,
                                   boolean uploadPassLog, boolean statisticData, StateFlags stateFlags, IOpenDoorCallback callback) {
        mMode = mode;
        mUserInfo = userInfo;
        mPassId = passId;
        mDeviceList = deviceList;
        mEnableNetworkOpenDoor = enableNetworkOpenDoor;
        mOpenDoorCallBack = callback;
        mUploadPassLog = uploadPassLog;
        mStatisticData = statisticData;
        mStateGuard = stateFlags;

        // The bit set exists only when uploading is on; savePassRecord tests mUploadPassLog first,
        // so the null manager is never touched otherwise.
        if (uploadPassLog)
            mPassUploadManager = new AtomicBitSet(4);

        // Timing starts at construction, and the lock is created only here;
        // saveCostTimeStatisticsData tests mStatisticData before touching it.
        if (mStatisticData) {
            mCostTimeStatisticsLock = new AtomicBoolean();
            startStatistic();
        }

        // Runs last because it reads mMode and mEnableNetworkOpenDoor assigned above.
        initMixOpenDoorFailureManager();
    }

    /**
     * 初始化混合开门管理模块。
     */
    private void initMixOpenDoorFailureManager() {
        //如果采用启用混合开门，那么失败的次数为两次，否则就独立一次失败的开门。
        int failureResultCount = 1;
        // Only Bluetooth mode with network opening waits for two failures, one per channel. Every
        // other combination, for example Wi-Fi with network enabled, waits for 1.
        if (mMode == MODE_BLE) {
            //蓝牙开门 && 启用网络开门。
            if (mEnableNetworkOpenDoor) {
                failureResultCount = 2;
            }
        }

        mOpenDoorFailureManager = new MixOpenDoorFailureManager(failureResultCount);
    }

    /**
     * Bits start false, so the first compareAndSet(i, false, true) for an index returns true and
     * every later one returns false, giving a once-per-index guard.
     */
    public class AtomicBitSet {
        private BitSet mBitSet;

        public AtomicBitSet(int length) {
            // The length is only an initial size; BitSet grows on set, so index MODE_NETWORK (4)
            // still works.
            mBitSet = new BitSet(length);
        }

        public synchronized boolean compareAndSet(int index, boolean origin, boolean update) {
            boolean b = mBitSet.get(index);
            if (b == origin) {
                mBitSet.set(index, update);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Collects failure results from the Bluetooth and network channels and releases one only when
     * mResultCount of them have arrived.
     */
    public static class MixOpenDoorFailureManager {
        private int mResultCount;
        private ArrayList<QDAccessResult> mFailureResultQueue;

        public MixOpenDoorFailureManager(int resultCount) {
            mFailureResultQueue = new ArrayList<>(resultCount);
            mResultCount = resultCount;
        }

        /**
         * Local-channel failures go to the front and network failures to the back, so the head is
         * the local error whatever the arrival order. Example with count 2: a Bluetooth connect
         * timeout gives size 1 and returns null; the later network failure gives size 2 and
         * returns the timeout.
         */
        public synchronized QDAccessResult updateResult(boolean firstChannelEndResult, QDAccessResult result) {
            if (firstChannelEndResult) {
                mFailureResultQueue.add(0, result);
            } else {
                mFailureResultQueue.add(result);
            }

            // Once the threshold is reached, every later call returns the head again;
            // callbackOpenDoorResult filters these repeats.
            if (mFailureResultQueue.size() >= mResultCount) {
                return mFailureResultQueue.get(0);
            } else {
                return null;
            }
        }

        /**
         * This class only calls it with false, to stop waiting for one result; no lower bound is
         * enforced, and a count of 0 lets the next failure through at once.
         */
        public synchronized void updateResultCount(boolean mixEnable) {
            if (mixEnable) {
                mResultCount++;
            } else {
                mResultCount--;
            }
        }
    }

    /**
     * The lower layer and handleFailureResult both call this with (device MAC, pass id, result);
     * the int argument is forwarded as the pass id. The record and statistics use the raw result
     * even when the callback result is withheld.
     */
    @Override
    public void onOpenDoorResult(String errMsg, int errorcode, QDAccessResult result) {
        //混合开门失败管理。
        QDAccessResult callbackResult = result;
        // OK skips the manager and goes straight out; a failure gets null back until enough
        // failures are queued, and callbackOpenDoorResult drops that null.
        if (result != QDAccessResult.OK) {
            callbackResult = mOpenDoorFailureManager.updateResult(true, result);
        }

        //回调开门结果。
        callbackOpenDoorResult(errMsg, callbackResult);
        //保存通行记录。
        savePassRecord(errMsg, errorcode, mMode, result);
        //保存开门耗时数据。
        saveCostTimeStatisticsData(errMsg, errorcode, mMode, result);
    }

    @Override
    public void onOpenDoorRecords(String errMsg, List<QDPassRecordEntity> data) {
        // Batch records from the device are stored and uploaded under the outer app user id, only
        // when pass-log upload is on.
        if (mUploadPassLog) {
            OpenDoorRecordHelper.saveAndUploadPassLogs(false, errMsg, mUserInfo.getOuterAppUserId(), data);
        }
    }

    @Override
    public void onState(int state, int errCode, String errMsg, String errorData) {
        Logdeal.D(TAG, String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s", state, errCode, errMsg != null ? errMsg : "NULL", errorData == null ? "NULL" : errorData));

        // Zero means a step succeeded; any other code is a failure, and only Bluetooth and Wi-Fi
        // modes map it to a result.
        if (errCode == 0) {
            handleSuccessResult(state, errMsg);
        } else {
            handleFailureResult(state, errCode, errMsg);
        }
    }

    /**
     * deviceName is the errMsg of onState, which carries the device SSID.
     */
    private void handleSuccessResult(int state, String deviceName) {
        if (mMode == MODE_BLE) {
            switch (state) {
                case 1:
                    Contants.DeviceEdition edition = Contants.DeviceEdition.getEditionFromSSID(deviceName);
                    // V1 and V2 devices never get a network open, so with network enabled the
                    // manager stops waiting for a second failure. Editions other than V1, V2 and
                    // V4 leave the count unchanged.
                    if (edition != Contants.DeviceEdition.V1 && edition != Contants.DeviceEdition.V2) {
                        // V4设备且启用网络开门时，同时发起网络开门
                        if (edition == Contants.DeviceEdition.V4) {
                            if (mEnableNetworkOpenDoor) {
                                final String deviceMac = TaldabexDataPacketHandler.getDeviceMac(deviceName);
                                // Runs only on a successful state 1 for a V4 device. The literal
                                // 14 matches the pass method string getPassMethod gives
                                // MODE_NETWORK.
                                ServiceFactory.getInstance().openDoorByQRcodeV4(mUserInfo.getInnerAppUserIdV4(), deviceMac, mPassId, 14, new ServiceFactory.Callback() {
                                    @Override
                                    public void callback(boolean success, String data) {
                                        Logdeal.D(TAG, "openDoorByQRcodeV4...callback success:" + success + ", msg:" + data);
                                        // A network success is reported as OK directly. A failure
                                        // is appended as the second-channel result, so if both
                                        // channels fail, the Bluetooth error stays at the head and
                                        // is the one reported.
                                        QDAccessResult result = success ? QDAccessResult.OK : mOpenDoorFailureManager.updateResult(false, QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE);
                                        //网络开门失败或者成功都回调
                                        callbackOpenDoorResult(deviceMac, result);

                                        QDAccessResult passResult = success ? QDAccessResult.OK : QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE;
                                        // Logged under MODE_NETWORK, a separate bit from the
                                        // Bluetooth record, so each channel gets at most one pass
                                        // record.
                                        savePassRecord(deviceMac, mPassId, MODE_NETWORK, passResult);
                                    }
                                });
                            }
                        }
                    } else if (mEnableNetworkOpenDoor) {
                        mOpenDoorFailureManager.updateResultCount(false);
                    }
                    break;
            }

            // Timing steps are recorded only on this success path.
            if (mStatisticData)
                bleStatistics(state);
        } else if (mMode == MODE_WIFI) {
            if (mStatisticData)
                wifiStatistics(state);
        }
    }

    /**
     * Failure path shared by both modes. A null mapping from the mode handler means the event is
     * ignored, so no result, pass record or statistic comes from it.
     */
    private void handleFailureResult(int state, int errCode, String deviceName) {
        //开门失败的结果一
        QDAccessResult errResult = null;

        if (mMode == MODE_BLE) {
            errResult = handleBleFailureResult(state, errCode, deviceName);
        } else if (mMode == MODE_WIFI) {
            errResult = handleWifiFailureResult(state, errCode, deviceName);
        }

        if (errResult != null) {
            String deviceMac = TaldabexDataPacketHandler.getDeviceMac(deviceName);
            int passId = 0;
            // With no MAC from the device name, the pass id stays 0.
            if (deviceMac != null) {
                Contants.DeviceEdition edition = Contants.DeviceEdition.getEditionFromSSID(deviceName);

                QDevice qDevice = null;
                // The lookup uses indexOf on a QDevice built from the MAC, so a match depends on
                // QDevice.equals; a null list counts as no match.
                int index = mDeviceList != null ? mDeviceList.indexOf(new QDevice(deviceMac)) : -1;
                if (index >= 0) {
                    qDevice = mDeviceList.get(index);
                }

                // The V4 pass id is attached when the SSID says V4 or the listed device has source
                // V4; otherwise 0 is sent, which makes saveCostTimeStatisticsData use the outer
                // user id.
                if (edition == Contants.DeviceEdition.V4 || (qDevice != null && Contants.Source.V4.name().equals(qDevice.deviceSource)))
                    passId = mPassId;
            }

            onOpenDoorResult(deviceMac, passId, errResult);
        }
    }

    /**
     * Maps a Bluetooth failure to a result. errCode 1 covers step failures, 2 covers timeouts and
     * 4 covers disconnect failures; any other code returns null.
     */
    private QDAccessResult handleBleFailureResult(int state, int errCode, String deviceName) {
        QDAccessResult errResult = null;
        if (errCode == 1) {
            switch (state) {
                case 1:
                    errResult = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
                    // No Bluetooth permission ends the attempt at the first step, so with network
                    // enabled one fewer failure is awaited.
                    if (mEnableNetworkOpenDoor) {
                        mOpenDoorFailureManager.updateResultCount(false);
                    }
                    break;
                case 2:
                    //此状态不回调结果
                    break;
                case 3:
                    errResult = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
                    break;
                case 5:
                    errResult = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
                    break;
                case 6:
                    errResult = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
                    break;
                default:
                    errResult = QDAccessResult.ERROR_OPEN_DOOR_FAILURE;
                    break;
            }
        } else if (errCode == 2) {
            //timeout
            switch (state) {
                case 1:
                    //超时则认为没有找到设备
                    errResult = QDAccessResult.ERROR_NO_FIND_DEVICE;
                    // Flags are checked in a fixed priority, flag 4 before flag 2 before flag 1;
                    // with no flag set, or no guard, the result stays ERROR_NO_FIND_DEVICE.
                    if (mStateGuard != null) {
                        if (mStateGuard.hasFlag4()) {
                            //蓝牙开门超时
                            errResult = QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT;
                        } else if (mStateGuard.hasFlag2()) {
                            //蓝牙信号太弱
                            errResult = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                        } else if (mStateGuard.hasFlag1()) {
                            //无权限
                            errResult = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                        }
                    }

                    // 非蓝牙开门超时的情况下，减少一次等待的失败结果
                    if (mEnableNetworkOpenDoor && errResult != QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT) {
                        // Every state-1 timeout except the Bluetooth open timeout lowers the
                        // awaited count by one.
                        mOpenDoorFailureManager.updateResultCount(false);
                    }
                    break;
                case 3:
                    errResult = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
                    break;
                case 4:
                    errResult = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
                    break;
                case 5:
                    errResult = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
                    break;
                case 6:
                    errResult = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
                    break;
                default:
                    // Timeouts at other states, including 2, fall back to the general Bluetooth
                    // open timeout.
                    errResult = QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT;
                    break;
            }
        } else if (errCode == 4) {
            //fail
            errResult = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }

        return errResult;
    }

    /**
     * Mirrors the Bluetooth mapping for Wi-Fi. Here the awaited count starts at 1, so the
     * decrement below can drop it to 0; the next failure still passes because the size is then at
     * least the count.
     */
    private QDAccessResult handleWifiFailureResult(int state, int errCode, String deviceName) {
        QDAccessResult errResult = null;
        if (errCode == 1) {
            switch (state) {
                case 3:
                    errResult = QDAccessResult.ERROR_CONNECT_WIFI_FAILURE;
                    break;
                default:
                    errResult = QDAccessResult.ERROR_OPEN_DOOR_FAILURE;
                    break;
            }
        } else if (errCode == 2) {
            //timeout
            switch (state) {
                case 1:
                    //超时则认为没有找到设备
                    errResult = QDAccessResult.ERROR_NO_FIND_DEVICE;
                    if (mStateGuard != null) {
                        if (mStateGuard.hasFlag4()) {
                            //WiFi超时
                            errResult = QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT;
                        } else if (mStateGuard.hasFlag2()) {
                            //WiFi信号太弱
                            errResult = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                        } else if (mStateGuard.hasFlag1()) {
                            //无权限
                            errResult = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                        }
                    }

                    // 非WiFi开门超时的情况下，减少一次等待的失败结果
                    if (mEnableNetworkOpenDoor && errResult != QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT) {
                        mOpenDoorFailureManager.updateResultCount(false);
                    }
                    break;
                case 3:
                    errResult = QDAccessResult.ERROR_CONNECT_WIFI_TIMEOUT;
                    break;
                default:
                    errResult = QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT;
                    break;
            }
        } else if (errCode == 4) {
            //fail
            errResult = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }

        return errResult;
    }

    private void callbackOpenDoorResult(String deviceName, QDAccessResult result) {
        // The lock is taken only for a non-null result, so withheld failures never use up the
        // single callback. It is taken even when no callback is set.
        if (result != null && mReturnCallbackLock.compareAndSet(false, true)) {
            if (mOpenDoorCallBack != null)
                mOpenDoorCallBack.onOpenDoorResult(deviceName, result);
        }
    }

    /**
     * 保存开门记录
     */
    private void savePassRecord(String deviceName, int passId, int way, QDAccessResult result) {
        // Guarded per way, not per attempt: one record for the local mode and one for MODE_NETWORK
        // at most.
        if (mUploadPassLog && mPassUploadManager.compareAndSet(way, false, true)) {
            OpenDoorRecordHelper.saveAndUploadAppPassLog(mUserInfo, deviceName, passId, getPassMethod(way), result.getErrCode());
        }
    }

    private void saveCostTimeStatisticsData(String deviceName, int passId, int way, QDAccessResult result) {
        // Only the first finished result is timed; the network callback does not call this, so the
        // network outcome is never timed.
        if (mStatisticData && mCostTimeStatisticsLock.compareAndSet(false, true)) {
            String outerAppUserId = null;
            Long innerAppUserId = null;

            // A positive pass id selects the V4 inner user id; 0 selects the outer app user id.
            if (passId > 0) {
                innerAppUserId = mUserInfo.getInnerAppUserIdV4();
            } else {
                outerAppUserId = mUserInfo.getOuterAppUserId();
            }

            finishStatistic(outerAppUserId, innerAppUserId, deviceName, 100, result.getErrCode(), getPassMethod(way));
        }
    }

    /**
     * Maps a mode to its pass method string, for example MODE_WIFI to "1"; an unknown mode gives
     * an empty string.
     */
    private String getPassMethod(int way) {
        String passMethod = "";
        switch (way) {
            case MODE_BLE:
                //蓝牙开门
                passMethod = "0";
                break;
            case MODE_WIFI:
                passMethod = "1";
                break;
            case MODE_SCAN_QRCODE:
                passMethod = "3";
                break;
            case MODE_NETWORK:
                passMethod = "14";
                break;
        }
        return passMethod;
    }

    /**
     * Records a cost step for Bluetooth success states 0 to 5; other states are not timed.
     */
    private void bleStatistics(int state) {
        switch (state) {
            case 0:
                statistic(StatisticsManager.CostStep.BLE_SCAN_DEVICE);
                break;
            case 1:
                statistic(StatisticsManager.CostStep.BLE_SEND_ADVERTISER);
                break;
            case 2:
                statistic(StatisticsManager.CostStep.BLE_CONNECT_DEVICE);
                break;
            case 3:
                statistic(StatisticsManager.CostStep.BLE_DISCOVER_SERVICE);
                break;
            case 4:
                statistic(StatisticsManager.CostStep.BLE_SEND_OPENDOOR_COMMAND);
                break;
            case 5:
                statistic(StatisticsManager.CostStep.BLE_RECEIVE_OPENDOOR_RESULT);
                break;
        }
    }

    /**
     * Only Wi-Fi states 0, 1, 3 and 5 are timed; states 2 and 4 record nothing.
     */
    private void wifiStatistics(int state) {
        switch (state) {
            case 0:
                statistic(StatisticsManager.CostStep.WIFI_SCAN);
                break;
            case 1:
                statistic(StatisticsManager.CostStep.WIFI_CONNECT);
                break;
            case 3:
                statistic(StatisticsManager.CostStep.WIFI_SEND_OPENDOOR_COMMAND);
                break;
            case 5:
                statistic(StatisticsManager.CostStep.WIFI_RECEIVE_RESULT);
                break;
        }
    }
}
