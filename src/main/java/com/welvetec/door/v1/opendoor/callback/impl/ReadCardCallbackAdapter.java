/*
 * Turns the events of one card-read attempt into a single result for the caller and, when enabled,
 * into timing statistics. The lower layer reports step progress through onState; successes only
 * record timing, and failures map the state and code to a QDAccessResult and go through
 * onHandleCardResult. An atomic flag lets only the first card result, success or failure, reach
 * the IReadCardCallback and finish the statistics.
 */
package com.welvetec.door.v1.opendoor.callback.impl;

import app.door.stats.StatisticsManager;

import com.welvetec.door.v1.handler.TaldabexDataPacketHandler;
import com.welvetec.door.v1.opendoor.UserInfo;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.state.BaseStateHandler;
import com.welvetec.opendoor.callback.listener.ReadCardListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReadCardCallbackAdapter extends BaseStateHandler implements ReadCardListener {
    private static final String TAG = "ReadCardCallbackAdapter";

    private IReadCardCallback mIReadCardCallback;
    private boolean mStatisticData;
    private UserInfo mUserInfo;
    private AtomicBoolean mReturnCallbackLock = new AtomicBoolean(false);

    /**
     * With statistics on, timing starts here at construction.
     */
    public ReadCardCallbackAdapter(UserInfo userInfo, boolean statisticData, IReadCardCallback callback) {
        mUserInfo = userInfo;
        mStatisticData = statisticData;
        mIReadCardCallback = callback;

        if (mStatisticData)
            startStatistic();
    }


    @Override
    public void onHandleCardResult(String deviceName, QDAccessResult result, String cardInfo) {
        // Only the first result passes; later results, including failures after a success, are
        // dropped.
        if (mReturnCallbackLock.compareAndSet(false, true)) {
            if (mIReadCardCallback != null)
                mIReadCardCallback.onReadCardResult(result, cardInfo);

            if (mStatisticData) {
                // The device name is reduced to a MAC before timing is finished under the outer
                // app user id.
                String deviceMac = TaldabexDataPacketHandler.getDeviceMac(deviceName);
                // The literal 103 and method "0" are passed unchanged to finishStatistic.
                finishStatistic(mUserInfo.getOuterAppUserId(), null, deviceMac, 103, result.getErrCode(), "0");
            }
        }
    }


    @Override
    public void onRequestReadCard() {
        if (mIReadCardCallback != null)
            mIReadCardCallback.onRequestReadCard();

        if (mStatisticData)
            statistic(StatisticsManager.CostStep.READ_CARD_RECEIVE_RESULT);
    }

    @Override
    public void onState(int state, int errCode, String errMsg, String errorData) {
        Logdeal.D(TAG, String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s", state, errCode, errMsg != null ? errMsg : "NULL", errorData == null ? "NULL" : errorData));

        // Zero records a step time; any other code is mapped to a failure result.
        if (errCode == 0) {
            if (mStatisticData)
                statistics(state);
        } else {
            handleFailureResult(state, errCode, errMsg);
        }
    }


    /**
     * Unlike open-door mapping, an errCode 1 failure at state 2 is reported here, as
     * READ_CARD_FAIL. A code other than 1, 2 or 4 gives null and reports nothing.
     */
    private void handleFailureResult(int state, int errCode, String deviceName) {
        //读卡失败的结果
        QDAccessResult errResult = null;

        if (errCode == 1) {
            switch (state) {
                case 1:
                    errResult = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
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
                    errResult = QDAccessResult.READ_CARD_FAIL;
                    break;
            }
        } else if (errCode == 2) {
            //timeout
            switch (state) {
                case 1:
                    //超时则认为没有找到设备
                    errResult = QDAccessResult.ERROR_NO_FIND_DEVICE;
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
                    errResult = QDAccessResult.READ_CARD_RESULT_TIMEOUT;
                    break;
            }
        } else if (errCode == 4) {
            //fail
            errResult = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }

        if (errResult != null) {
            // A failure result has an empty card info string, and deviceName is the SSID from
            // onState.
            onHandleCardResult(deviceName, errResult, "");
        }
    }


    /**
     * States 4 and 5 are timed as read-card steps instead of open-door steps.
     */
    private void statistics(int state) {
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
                statistic(StatisticsManager.CostStep.READ_CARD_SEND_REQUEST);
                break;
            case 5:
                statistic(StatisticsManager.CostStep.READ_CARD_RECEIVE_ACK);
                break;
        }
    }

}
