/*
 * Bridges write-card events to the caller's IWriteCardCallback and, when enabled, to step-cost
 * statistics. The constructor starts statistics. Each state 0 report records the timing of the
 * completed step, while nonzero states are mapped to a QDAccessResult and sent through
 * onHandleCardResult, the same path a real result takes. An AtomicBoolean lets only the first
 * result reach the callback and finish the statistics. onRequestReadCard is not gated and forwards
 * every time it is called.
 */
package com.welvetec.door.v1.opendoor.callback.impl;

import app.door.stats.StatisticsManager;

import com.welvetec.door.v1.handler.TaldabexDataPacketHandler;
import com.welvetec.door.v1.opendoor.UserInfo;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.callback.state.BaseStateHandler;
import com.welvetec.opendoor.callback.card.WriteCardListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 写卡结果回调适配
 */
public class WriteCardCallbackAdapter extends BaseStateHandler implements WriteCardListener {

    private static final String TAG = "WriteCardCallbackAdapter";

    /** 写卡结果回调 */
    private IWriteCardCallback mIWriteCardCallback;

    /** 防止回调被多次调用 */
    private AtomicBoolean mReturnCallbackLock;

    /** 用户信息 */
    private UserInfo mUserInfo;

    /** 是否上报统计信息 */
    private boolean mStatisticData;

    /**
     * When statisticData is true, startStatistic runs before any report can arrive, so later step
     * and finish calls measure from construction.
     */
    public WriteCardCallbackAdapter(UserInfo userInfo, boolean statisticData,
                                    IWriteCardCallback callback) {
        mReturnCallbackLock = new AtomicBoolean(false);
        mUserInfo = userInfo;
        mStatisticData = statisticData;
        mIWriteCardCallback = callback;
        if (statisticData) {
            startStatistic();
        }
    }

    @Override
    public void onHandleCardResult(String acCode, QDAccessResult accessResult, String memberId) {
        // Later results are dropped, including a failure mapped after a success has already been
        // delivered.
        if (mReturnCallbackLock.compareAndSet(false, true)) {
            if (mIWriteCardCallback != null) {
                mIWriteCardCallback.onWriteCardAck(accessResult, memberId);
            }
            if (mStatisticData) {
                // On the failure path acCode is the userData from onState. mUserInfo and
                // accessResult must be non-null here while statistics are on, because methods are
                // called on both without checks.
                String deviceMac = TaldabexDataPacketHandler.getDeviceMac(acCode);
                finishStatistic(mUserInfo.getOuterAppUserId(), null, deviceMac, 102,
                        accessResult.getErrCode(), "0");
            }
        }
    }

    /**
     * Not guarded by the lock, so every request is forwarded and, with statistics on, records
     * WRITE_CARD_RECEIVE_RESULT each time.
     */
    @Override
    public void onRequestReadCard() {
        if (mIWriteCardCallback != null) {
            mIWriteCardCallback.onRequestReadCard();
        }
        if (mStatisticData) {
            statistic(StatisticsManager.CostStep.WRITE_CARD_RECEIVE_RESULT);
        }
    }

    @Override
    public void onState(int type, int state, String userData, String msg) {
        Logdeal.D(TAG, String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                type, state, userData != null ? userData : "NULL", msg != null ? msg : "NULL"));
        // State 0 only feeds step timing and never produces a result for the callback.
        if (state == 0) {
            if (mStatisticData) {
                statistics(type);
            }
        } else {
            handleFailureResult(type, state, userData);
        }
    }

    /**
     * State 1 maps to exception errors, state 2 to timeouts and state 4 to a disconnect failure.
     * Other states, such as 3, leave the result null and are ignored. For example, state 2 with
     * type 6 gives ERROR_RECEIVE_DATA_TIMEOUT. userData is passed on as the acCode, and memberId
     * is empty.
     */
    private void handleFailureResult(int type, int state, String userData) {
        QDAccessResult accessResult = null;
        if (state == 1) {
            if (type == 1) {
                accessResult = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
            } else if (type == 3) {
                accessResult = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (type == 5) {
                accessResult = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (type == 6) {
                accessResult = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                accessResult = QDAccessResult.READ_CARD_FAIL;
            }
        } else if (state == 2) {
            if (type == 1) {
                accessResult = QDAccessResult.ERROR_NO_FIND_DEVICE;
            } else if (type == 3) {
                accessResult = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
            } else if (type == 4) {
                accessResult = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
            } else if (type == 5) {
                accessResult = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
            } else if (type == 6) {
                accessResult = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
            } else {
                accessResult = QDAccessResult.WRITE_CARD_TIMEOUT;
            }
        } else if (state == 4) {
            accessResult = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }

        if (accessResult != null) {
            onHandleCardResult(userData, accessResult, "");
        }
    }

    /** 按成功完成的步骤记录耗时统计 */
    private void statistics(int type) {
        // Types 0 through 5 each record one step, for example type 3 records BLE_DISCOVER_SERVICE.
        // Any other type records nothing.
        switch (type) {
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
                statistic(StatisticsManager.CostStep.WRITE_CARD_SEND_REQUEST);
                break;
            case 5:
                statistic(StatisticsManager.CostStep.WRITE_CARD_RECEIVE_ACK);
                break;
            default:
                break;
        }
    }

}
