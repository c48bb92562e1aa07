/*
 * Turns the state reports of a card read, write or delete into one QDAccessResult for the caller's
 * IStandaloneCardCallback. onState logs every report and ignores state 0. For any other state it
 * reads the operation code from the bundle and picks the matching failure mapping, which turns the
 * step type and state into a result. That result goes through onHandleCardAck with a cost of 0,
 * the same gate a direct ack uses. An AtomicBoolean lets only the first ack reach the wrapped
 * callback, so each adapter instance delivers at most one result.
 */
package com.welvetec.door.v1.opendoor.callback.impl;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.core.observer.StateObserver;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class StandaloneCardCallbackAdapter implements StateObserver, IStandaloneCardCallback {

    private static final String TAG = "StandaloneCardCallbackAdapter";

    /** 操作独立卡结果回调 */
    private IStandaloneCardCallback mIStandaloneCardCallback;

    /** 防止回调被多次调用 */
    private AtomicBoolean mReturnCallbackLock;

    /**
     * Read on every nonzero state report to choose the mapping, so it must be non-null by then,
     * because getOperation is called on it without a null check.
     */
    private StandaloneCardBundle mStandaloneCardBundle;

    public StandaloneCardCallbackAdapter(StandaloneCardBundle standaloneCardBundle,
                                         IStandaloneCardCallback callback) {
        // Starts false and is flipped once by compareAndSet, never reset, so a second operation
        // needs a new adapter.
        mReturnCallbackLock = new AtomicBoolean(false);
        mStandaloneCardBundle = standaloneCardBundle;
        mIStandaloneCardCallback = callback;
    }

    @Override
    public void onHandleCardAck(int operationType, QDAccessResult accessResult, long cost) {
        // Only the thread that flips false to true forwards the ack, so simultaneous acks yield
        // one delivery. A null callback still uses up the single slot, and later acks are dropped.
        if (mReturnCallbackLock.compareAndSet(false, true)) {
            if (mIStandaloneCardCallback != null) {
                mIStandaloneCardCallback.onHandleCardAck(operationType, accessResult, cost);
            }
        }
    }

    @Override
    public void onState(int type, int state, String userData, String msg) {
        Logdeal.D(TAG, String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                type, state, userData != null ? userData : "NULL", msg != null ? msg : "NULL"));
        // State 0 produces nothing here. Only nonzero states become a failure ack.
        if (state != 0) {
            QDAccessResult accessResult = null;
            // 1: 读卡, 2: 写卡, 3: 删卡
            int operation = mStandaloneCardBundle.getOperation();
            if (operation == 1) {
                accessResult = handleReadCardFailure(type, state, userData);
            } else if (operation == 2) {
                accessResult = handleWriteCardFailure(type, state, userData);
            } else if (operation == 3) {
                accessResult = handleDeleteCardFailure(type, state, userData);
            }
            // Null when the operation code is not 1, 2 or 3, or when the state is not 1, 2 or 4
            // (for example state 3). Such reports are only logged. Cost is sent as 0 for these
            // synthesized failures.
            if (accessResult != null) {
                onHandleCardAck(operation, accessResult, 0);
            }
        }
    }

    /**
     * State 1 maps the step type to an exception-style error, state 2 to a timeout-style error,
     * and state 4 to a disconnect failure whatever the type. Types not listed fall to
     * read-specific defaults. For example, state 2 with type 4 gives
     * ERROR_FIND_BLE_SERVICE_TIMEOUT, and state 1 with type 2 gives READ_CARD_FAIL. userData is
     * not used.
     */
    private QDAccessResult handleReadCardFailure(int type, int state, String userData) {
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
                accessResult = QDAccessResult.READ_CARD_RESULT_TIMEOUT;
            }
        } else if (state == 4) {
            accessResult = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }
        return accessResult;
    }

    /**
     * Same shape as the read mapping, except that state 1 with type 1 is not singled out and falls
     * to WRITE_CARD_FAIL. The defaults are write-specific, so state 2 with type 0 gives
     * WRITE_CARD_TIMEOUT.
     */
    private QDAccessResult handleWriteCardFailure(int type, int state, String userData) {
        QDAccessResult accessResult = null;
        if (state == 1) {
            if (type == 3) {
                accessResult = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (type == 5) {
                accessResult = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (type == 6) {
                accessResult = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                accessResult = QDAccessResult.WRITE_CARD_FAIL;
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
        return accessResult;
    }

    /**
     * Same shape as the write mapping, with delete-specific defaults. For example, state 1 with
     * type 4 gives DELETE_CARD_FAIL, and state 2 with type 7 gives DELETE_CARD_RESULT_TIMEOUT.
     */
    private QDAccessResult handleDeleteCardFailure(int type, int state, String userData) {
        QDAccessResult accessResult = null;
        if (state == 1) {
            if (type == 3) {
                accessResult = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (type == 5) {
                accessResult = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (type == 6) {
                accessResult = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                accessResult = QDAccessResult.DELETE_CARD_FAIL;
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
                accessResult = QDAccessResult.DELETE_CARD_RESULT_TIMEOUT;
            }
        } else if (state == 4) {
            accessResult = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }
        return accessResult;
    }

}
