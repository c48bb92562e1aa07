/*
 * Callback for a card write: the result with its member id, or a request to read a card.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface IWriteCardCallback {
    void onWriteCardAck(QDAccessResult result, String memberId);

    void onRequestReadCard();
}
