/*
 * Listener told a card read's result, with device name and card info, or asked to read a card.
 */
package com.welvetec.opendoor.callback.listener;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface ReadCardListener {
    void onHandleCardResult(String deviceName, QDAccessResult result, String cardInfo);

    void onRequestReadCard();
}
