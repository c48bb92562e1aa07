/*
 * Receives the outcome of a device sync as one QDAccessResult value.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface ISyncDeviceCallback {
    void onSyncDeviceResult(QDAccessResult result);
}
