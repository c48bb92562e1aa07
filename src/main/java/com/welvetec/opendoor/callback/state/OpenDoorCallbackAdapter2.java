/*
 * Turns low-level open-door state reports into one user-facing result, plus pass records and cost
 * statistics. onState sends code 0 to success handling. For mixed opening, that handling may lower
 * the failure threshold or start a network open. Non-zero codes are mapped to a QDAccessResult
 * error and fed through onOpenDoorResult. Errors collect in a FailureManager, which yields a
 * result only once its threshold is reached. The caller is notified at most once, guarded by
 * resultReported. Pass records are written once per pass type, guarded by BitGuard. Statistics are
 * finished at most once. Asynchronous network results go into the same FailureManager and
 * callback.
 */
package com.welvetec.opendoor.callback.state;

import app.door.stats.OpenDoorRecordHelper2;
import app.door.stats.StatisticsManager;
import app.door.access.ResultParser;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo2;
import com.welvetec.opendoor.bean.DeviceCode;
import com.welvetec.opendoor.bean.ProjectVersion;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.StateFlags;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.listener.OpenDoorListener;
import com.welvetec.opendoor.helper.UserDoorDeviceHelper2;
import com.welvetec.opendoor.service.ServiceFactory2;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 状态回调处理者，统一处理开门过程的状态与结果。
 */
public class OpenDoorCallbackAdapter2 extends BaseStateHandler implements OpenDoorListener {

    /**
     * 开门失败结果缓存，累计达到阈值后返回首个结果。
     */
    public static class FailureManager {
        /**
         * Number of collected results needed before pushResult returns one. Lowering it while
         * results are already stored takes effect on the next push, not immediately.
         */
        private int threshold;
        private ArrayList<QDAccessResult> results;

        public FailureManager(int failure_threshold) {
            results = new ArrayList<>(failure_threshold);
            threshold = failure_threshold;
        }

        public synchronized void adjustThreshold(boolean increase) {
            if (increase) {
                threshold += 1;
            } else {
                threshold -= 1;
            }
        }

        /**
         * Returns element 0 once size reaches the threshold, otherwise null. Example with
         * threshold 2: a BLE error A pushed in front gives size 1 and returns null. A network
         * error B pushed at the back gives size 2 and returns A. Front pushes make the latest
         * front-pushed error the one reported.
         */
        public synchronized QDAccessResult pushResult(boolean inFront, QDAccessResult result) {
            if (inFront) {
                results.add(0, result);
            } else {
                results.add(result);
            }
            return results.size() >= threshold ? results.get(0) : null;
        }
    }

    private int connectType;
    private UserInfo2 user;
    private int passId = 0;
    private List<QDevice> devices;

    private boolean mixed;
    private boolean saveRecord;
    private boolean statistics;

    private BitGuard recordGuard;
    private AtomicBoolean statisticReported;
    private AtomicBoolean resultReported = new AtomicBoolean(false);

    private FailureManager failureManager;
    private IOpenDoorCallback callback;
    private StateFlags scanState;

    public OpenDoorCallbackAdapter2(int type,
                                    UserInfo2 user,
                                    boolean mixed,
                                    boolean saveRecord,
                                    boolean statistics,
                                    StateFlags scanState,
                                    IOpenDoorCallback callback) {
        // Without a passId and device list, V5 success can never match a QC205_2 device, so V5
        // mixed success only lowers the threshold.
        this(type, user, 0, null, mixed, saveRecord, statistics, scanState, callback);
    }

    public OpenDoorCallbackAdapter2(int type,
                                    UserInfo2 user,
                                    int passId,
                                    List<QDevice> devices,
                                    boolean mixed,
                                    boolean saveRecord,
                                    boolean statistics,
                                    StateFlags scanState,
                                    IOpenDoorCallback callback) {
        this.connectType = type;
        this.user = user;
        this.passId = passId;
        this.devices = devices;
        this.mixed = mixed;
        this.callback = callback;

        this.saveRecord = saveRecord;
        this.statistics = statistics;
        this.scanState = scanState;
        if (this.saveRecord) {
            // Bits are indexed by pass type: connectType for device results and 4 for network
            // results. Each type can therefore be recorded once.
            recordGuard = new BitGuard(4);
        }
        if (this.statistics) {
            // Created only when statistics is on. saveCostTimeStatisticsData checks statistics
            // first, so this field is never read while null.
            statisticReported = new AtomicBoolean();
            // Opens the timing session before any onState call can record steps into it.
            startStatistic();
        }
        initMixOpenDoorFailureManager();
    }

    private void initMixOpenDoorFailureManager() {
        // With threshold 1, the first pushed error is reported at once. Mixed Bluetooth uses 2 so
        // that both the Bluetooth outcome and the network outcome can be awaited.
        int failure_threshold = 1;
        // 蓝牙混合开门时需要等待两个失败结果
        if (connectType == 1 && mixed) {
            failure_threshold = 2;
        }
        failureManager = new FailureManager(failure_threshold);
    }

    private void callbackOpenDoorResult(String mac, QDAccessResult result) {
        // A null result means the threshold is not reached yet. compareAndSet lets only the first
        // non-null result reach the callback, so an OK arriving after a reported error is dropped.
        if (null != result && resultReported.compareAndSet(false, true) && null != callback) {
            callback.onOpenDoorResult(mac, result);
        }
    }

    private void savePassRecord(String mac, int passId, int type, QDAccessResult result) {
        // The bit is claimed before the mac check. A null mac therefore still uses up that type,
        // and a later result of the same type writes no record. saveRecord is tested first, which
        // keeps recordGuard from being touched when it was never created.
        if (saveRecord && recordGuard.compareAndSetBit(type, false, true) && null != mac) {
            String code = UserDoorDeviceHelper2.getInstance().getCode(user.getPersonId(), user.getTenantId(), mac);
            // The record takes the actual error code of this result, not the thresholded one
            // passed to the callback.
            OpenDoorRecordHelper2.saveRecord(user, code, mac, passId, getPassMethod(type), result.getErrCode());
        }
    }

    private void saveCostTimeStatisticsData(String mac, int passId, int type, QDAccessResult result) {
        if (statistics && statisticReported.compareAndSet(false, true)) {
            int stepCode = 100;
            // Community and estate are passed as null. Only the device, error code and pass method
            // come from this result.
            finishStatistic(null, null, mac, stepCode, result.getErrCode(), getPassMethod(type));
        }
    }

    private String getPassMethod(int type) {
        // Types outside 1 to 4 yield an empty pass method.
        String passMethod = "";
        switch (type) {
            case 1:
                passMethod = "1";
                break;
            case 2:
                passMethod = "0";
                break;
            case 3:
                passMethod = "3";
                break;
            case 4:
                passMethod = "5";
                break;
        }
        return passMethod;
    }

    private void handleSuccessResult(int state, String deviceId) {
        if (connectType == 1) {
            // State 1 with code 0 is the point where, for mixed Bluetooth, the project version
            // decides whether a network open is also expected.
            if (1 == state) {
                ProjectVersion projectVersion = ProjectVersion.parse(deviceId);
                if (projectVersion == ProjectVersion.V1 ||
                        projectVersion == ProjectVersion.V2) {
                    // V1、V2 项目不走网络开门，降低失败阈值
                    if (mixed) failureManager.adjustThreshold(false);
                } else if (projectVersion == ProjectVersion.V4) {
                    // V4 always tries a network open when mixed. Its result then arrives through
                    // openDoorThroughNetwork and counts toward the threshold.
                    if (mixed) openDoorThroughNetwork(ResultParser.getMac(deviceId));
                } else if (projectVersion == ProjectVersion.V5) {
                    if (mixed) {
                        String mac = ResultParser.getMac(deviceId);
                        // 看Mac是否需要网络开门
                        int index = devices != null ? devices.indexOf(new QDevice(mac)) : -1;
                        QDevice device = index >= 0 ? devices.get(index) : null;
                        if (null != device && DeviceCode.QC205_2 == device.deviceCode) {
                            openDoorThroughNetwork(ResultParser.getMac(deviceId));
                        } else {
                            // A V5 device that is not QC205_2, or is unknown, gets no network
                            // open, so the threshold is lowered instead.
                            failureManager.adjustThreshold(false);
                        }
                    }
                }
            }
            // Timing steps are recorded for every success state, whether or not mixed handling
            // ran.
            if (statistics) bleStatistics(state);
        } else if (connectType == 2) {
            if (statistics) wifiStatistics(state);
        }
    }

    private void handleFailureResult(int state, int code, String deviceId) {
        // passId here shadows the field. It stays 0 unless the device qualifies below.
        QDevice device = null;
        int passId = 0;
        QDAccessResult error = null;
        if (connectType == 1) {
            // Code 1 states map to failure errors. Code 2 states map to timeout errors, and code 4
            // to a disconnect. Any other code leaves error null, so nothing is reported.
            if (code == 1) {
                if (state == 1) {
                    // Without permission no network fallback is started, so the threshold is
                    // lowered.
                    if (mixed) failureManager.adjustThreshold(false);
                    error = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
                } else if (state == 2) {
                    // 该状态不作为失败结果
                } else if (state == 3) {
                    error = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
                } else if (state == 5) {
                    error = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
                } else if (state == 6) {
                    error = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
                } else {
                    error = QDAccessResult.ERROR_OPEN_DOOR_FAILURE;
                }
            } else if (code == 2) {
                if (state == 1) { // 还没找到设备超时，未找到设备、超出范围
                    error = QDAccessResult.ERROR_NO_FIND_DEVICE;
                    if (scanState != null) {
                        // Flag 4 is checked first and wins over flags 2 and 1. With no flag set,
                        // the error stays ERROR_NO_FIND_DEVICE.
                        if (scanState.hasFlag4()) { // 扫描设备期间之内就超时
                            error = QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT;
                        } else if (scanState.hasFlag2()) { // 超出范围
                            error = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                        } else if (scanState.hasFlag1()) { // 未找到授权设备
                            error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                        }
                    }
                    // A timeout during scanning keeps the threshold, so a network result can still
                    // decide. Example with mixed Bluetooth and threshold 2: only flag 2 is set, so
                    // the error is ERROR_TOO_FAR_DEVICE. The threshold drops to 1, and the push in
                    // onOpenDoorResult reports at once.
                    if (mixed && (error != QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT)) {
                        failureManager.adjustThreshold(false);
                    }
                } else if (state == 3) { // 连接超时
                    error = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
                } else if (state == 4) { // 没有发现服务（蓝牙服务）超时
                    error = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
                } else if (state == 5) { // 没有发送数据
                    error = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
                } else if (state == 6) {
                    error = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
                } else {
                    error = QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT;
                }
            } else if (code == 4) { //断开连接
                error = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
            }
        } else if (connectType == 2) {
            if (code == 1) {
                if (state == 3) {
                    error = QDAccessResult.ERROR_CONNECT_WIFI_FAILURE;
                } else {
                    error = QDAccessResult.ERROR_OPEN_DOOR_FAILURE;
                }
            }else
            if(code == 2){
                if (state == 1) {
                    error = QDAccessResult.ERROR_NO_FIND_DEVICE;
                    if (null != scanState) {
                        if (scanState.hasFlag4()) {
                            error = QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT;
                        } else if (scanState.hasFlag2()) {
                            error = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                        } else if (scanState.hasFlag1()) {
                            error = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                        }
                    }
                    // Any pushed error is returned once size reaches the threshold, so after this
                    // step the next error is reported at once.
                    if (mixed && (error != QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT)) {
                        failureManager.adjustThreshold(false);
                    }
                } else if(state == 3){
                    error = QDAccessResult.ERROR_CONNECT_WIFI_TIMEOUT;
                } else {
                    error = QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT;
                }
            } else if(code == 4){
                error = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
            }
        }

        if (error != null) {
            // When no mac can be parsed, passId stays 0 and a null mac is passed on.
            // savePassRecord then writes no record.
            String mac = ResultParser.getMac(deviceId);
            if (mac != null) {
                ProjectVersion projectVersion = ProjectVersion.parse(deviceId);
                int index = devices != null ? devices.indexOf(new QDevice(mac)) : -1;
                device = index >= 0 ? devices.get(index) : null;
                // Only V4 or QC205_2 devices report with the adapter's own passId. All others use
                // 0.
                if (projectVersion == ProjectVersion.V4 ||
                        (null != device && DeviceCode.QC205_2 == device.deviceCode)) {
                    // V4 或 205-2 设备使用自身的 passId
                    passId = this.passId;
                }
            }
            // Routed through the public result path, so errors pass the FailureManager and still
            // produce a record and statistics.
            onOpenDoorResult(mac, passId, error);
        }
    }

    /**
     * Static accessor used by the anonymous network callback to read the field.
     */
    public static int getPassId(OpenDoorCallbackAdapter2 adapter) {
        return adapter.passId;
    }


    @Override
    public void onState(int state, int code, String deviceId, String result) {
        Logdeal.D("OpenDoorCallbackAdapter", String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                state, code, null != deviceId ? deviceId : "NULL",
                null == result ? "NULL" : result));
        // Code 0 means the step succeeded. Every non-zero code is treated as a failure or timeout.
        if(code == 0){
            handleSuccessResult(state, deviceId);
        }else{
            handleFailureResult(state, code, deviceId);
        }
    }

    @Override
    public void onOpenDoorRecords(String deviceId, List<QDPassRecordEntity> records) {
        Logdeal.D("OpenDoorCallbackAdapter", "onOpenDoorRecords...mac:" + deviceId);
        if (saveRecord) {
            // The community code is looked up by person, tenant and device so the stored records
            // are tied to that device.
            OpenDoorRecordHelper2.saveAndUpload(false, UserDoorDeviceHelper2.getInstance().getCode(user.getPersonId(),
                    user.getTenantId(), deviceId), deviceId, records);
        }
    }

    @Override
    public void onOpenDoorResult(String deviceId, int passId, QDAccessResult result) {
        Logdeal.D("OpenDoorCallbackAdapter", "onOpenDoorResult...mac:" + deviceId + ",passId:" + passId + ", result:" + result);
        // An OK skips the FailureManager and goes straight to the callback. Errors are pushed in
        // front and yield a result only once the threshold is met.
        callbackOpenDoorResult(
                deviceId,
                // 错误的结果需累计到阈值后才回调
                result != QDAccessResult.OK ? failureManager.pushResult(true, result) : result
        );
        // The record and statistics are written whether or not the callback fired, each at most
        // once by its own guard.
        savePassRecord(deviceId, passId, connectType, result);
        saveCostTimeStatisticsData(deviceId, passId, connectType, result);
    }

    private void wifiStatistics(int state) {
        // Wi-Fi states 2 and 4, and all other unlisted states, record no step.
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
            default:
                break;
        }
    }

    private void bleStatistics(int state) {
        // States 0 to 5 each map to one Bluetooth timing step. Any other state is ignored.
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
            default:
                break;
        }
    }

    private void openDoorThroughNetwork(String mac) {
        // The field passId, not a per-device value, is sent as a string along with a fixed code.
        ServiceFactory2.getInstance().openDoorThroughNetworkV5(user.getPersonId(), user.getTenantId(), mac,
                String.valueOf(passId), "105", new ServiceFactory2.BooleanCallback() {
                    @Override
                    public void callback(boolean success, String message) {
                        Logdeal.D("OpenDoorCallbackAdapter", "openDoorThroughNetworkV5...callback success:" + success + ", msg:" + message);
                        // A network failure is pushed at the back. An earlier Bluetooth error
                        // pushed in front therefore stays at index 0 and is what the caller sees
                        // once the threshold is reached.
                        QDAccessResult result = success ? QDAccessResult.OK :
                                OpenDoorCallbackAdapter2.getFailureManager(OpenDoorCallbackAdapter2.this)
                                        .pushResult(false, QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE);
                        notifyOpenDoorResult(
                                OpenDoorCallbackAdapter2.this,
                                mac, result
                        );
                        // The record needs the actual outcome even when the thresholded result
                        // above is null. Type 4 gives pass method "5" and its own BitGuard bit.
                        QDAccessResult errCode = success ? QDAccessResult.OK : QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE;
                        savePassRecordFor(OpenDoorCallbackAdapter2.this, mac,
                                OpenDoorCallbackAdapter2.getPassId(OpenDoorCallbackAdapter2.this),
                                4, errCode);
                    }
                });
    }

    /**
     * Static accessor letting the anonymous network callback reach the adapter's FailureManager.
     */
    public static FailureManager getFailureManager(OpenDoorCallbackAdapter2 adapter) {
        return adapter.failureManager;
    }

    /**
     * Goes through callbackOpenDoorResult, so a null result is ignored and only the first non-null
     * result is delivered.
     */
    public static void notifyOpenDoorResult(OpenDoorCallbackAdapter2 adapter,
                                            String mac, QDAccessResult result) {
        adapter.callbackOpenDoorResult(mac, result);
    }

    /**
     * Static bridge to the private savePassRecord, keeping its saveRecord, per-type and null-mac
     * rules.
     */
    public static void savePassRecordFor(OpenDoorCallbackAdapter2 adapter,
                                         String mac, int passId,
                                         int type, QDAccessResult result) {
        adapter.savePassRecord(mac, passId, type, result);
    }

    /**
     * Inner class, so each instance belongs to one adapter. Access is synchronized so concurrent
     * results cannot both claim a bit.
     */
    public class BitGuard {
        private BitSet bits;
        public BitGuard(int size) {
            bits = new BitSet(size);
        }

        public synchronized boolean compareAndSetBit(int bit, boolean expect, boolean update) {
            boolean result = false;
            // BitSet.get returns false for indexes beyond its current size, and set grows it. Any
            // non-negative type can therefore be guarded.
            if (bits.get(bit) == expect) {
                bits.set(bit, update);
                result = true;
            }
            // True only when the bit held the expected value and was changed, which lets exactly
            // one caller per type proceed.
            return result;
        }
    }
}
