/*
 * Two hooks: a card-read result with its card number, and a request with no arguments.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface IReadCardCallback {
    void onReadCardResult(QDAccessResult result, String cardNo);

    void onRequestReadCard();
}
