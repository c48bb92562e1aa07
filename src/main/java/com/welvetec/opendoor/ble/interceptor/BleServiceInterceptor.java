/*
 * Runs once a connection exists: it makes itself the connection's listener, arms a 10-second
 * timeout and waits for service discovery. Each discovered GATT goes to the optional AuthCallback.
 * A rejection calls rediscover and schedules a fresh discoverServices 500 ms later, looping until
 * the GATT is accepted. Acceptance reads the RSSI, sets a null result, cancels the timeout and
 * finishes with code 0. If the timeout fires while the next step is not done, it finishes with
 * code 2. onStop detaches the listener so later discovery callbacks stop reaching this object.
 */
package com.welvetec.opendoor.ble.interceptor;

import android.bluetooth.BluetoothGatt;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.welvetec.opendoor.ble.connection.BleConnection;
import com.welvetec.opendoor.ble.auth.AuthCallback;
import com.welvetec.opendoor.ble.chain.BaseInterceptor;
import com.welvetec.opendoor.ble.chain.InterceptorChain;
import com.welvetec.opendoor.log.DebugLog;

/**
 * 功能：连接成功后查询服务及相关鉴权
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleServiceInterceptor extends BaseInterceptor<BleConnection> implements BleConnection.Listener{
    private Runnable timeoutTask;
    /**
     * Null skips the auth check, so the first discovered GATT is accepted.
     */
    private AuthCallback authCallback;
    public BleServiceInterceptor(@NonNull BleConnection connection, AuthCallback callback) {
        super(connection, 4);
        authCallback = callback;
    }

    @Override
    public void start(InterceptorChain.Callback callback) {
        super.start(callback);
        bleConnection.prepare();
        bleConnection.setListener(this);
        // Cancelling the earlier timeout keeps a restarted interceptor to a single pending timeout.
        if(timeoutTask != null) {
            cancel(timeoutTask);
        }
        postDelayed(timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!next.isDone()) {
                    finish(2, "超时");
                }
            }
        }, 10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        bleConnection.setListener(null);
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt) {
        if (authCallback != null && !authCallback.onGattServiceAuth(gatt)) {
            DebugLog.logMessage("BLEServiceInterceptor", "onServiceDiscover...ReDiscoverService");
            bleConnection.rediscover();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    gatt.discoverServices();
                }
            }, 500);
        }else {
            gatt.readRemoteRssi();
            setResult(null);
            cancel(timeoutTask);
            finish(0, "");
        }
    }
}
