/*
 * Listener told a card operation's result, with device address and card number, or asked to read a
 * card.
 */
package com.welvetec.opendoor.callback.card;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface WriteCardListener {
    void onHandleCardResult(String deviceAddress, QDAccessResult result, String cardNo);

    void onRequestReadCard();
}
