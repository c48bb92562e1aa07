// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the read-card request of the v1 SDK.
package com.welvetec.door.v1.handler;

import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.listener.ReadCardListener;
import com.welvetec.opendoor.d.a.a_2;

public class ReadCardHandler extends TaldabexDataHandler {
    private final ReadCardListener mListener;

    public ReadCardHandler(ReadCardListener listener) {
        mListener = listener;
    }

    @Override
    public a_2 createSendPacketInfo(String deviceAddress) {
        String mac = TaldabexDataPacketHandler.getDeviceMac(deviceAddress);
        return new a_2(TaldabexDataPacketHandler.CMD_READ_CARD,
                TaldabexDataPacketHandler.build(TaldabexDataPacketHandler.CMD_READ_CARD, mac));
    }

    @Override
    public void handleReceiveAck(String deviceAddress, int cmd, byte command) {
        if (mListener != null) {
            if (cmd == ACK_SUCCESS) {
                mListener.onRequestReadCard();
            } else {
                mListener.onHandleCardResult(deviceAddress, QDAccessResult.READ_CARD_FAIL, "");
            }
        }
        deviceClose();
    }
}
