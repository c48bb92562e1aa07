/*
 * Receives the outcome of a door-open attempt as a QDAccessResult, together with a mac.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface IOpenDoorCallback {
    void onOpenDoorResult(String mac, QDAccessResult result);
}
