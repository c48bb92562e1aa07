/*
 * Receives a card acknowledgement as an operation type, a QDAccessResult and a long cost.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface IStandaloneCardCallback {
    void onHandleCardAck(int operationType, QDAccessResult result, long cost);
}
