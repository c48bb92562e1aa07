/*
 * Interceptor over a BleConnection that does no work. On start it finishes at once with code 0 and
 * an empty message, then hands the callback a null result.
 */
package com.welvetec.opendoor.ble.interceptor;

import androidx.annotation.NonNull;

import com.welvetec.opendoor.ble.connection.BleConnection;
import com.welvetec.opendoor.ble.chain.BaseInterceptor;
import com.welvetec.opendoor.ble.chain.InterceptorChain;

public class BleDefaultInterceptor extends BaseInterceptor<BleConnection> {
    public BleDefaultInterceptor(@NonNull BleConnection connection) {
        super(connection, 0);
    }

    @Override
    public void start(InterceptorChain.Callback callback) {
        super.start(callback);
        finish(0, "");
        callback.onResult(null);
    }
}
