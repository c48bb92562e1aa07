// Stand-in for the vendor door device link (BLE/Wi-Fi engine): base of the operations sent to a door; the engine asks it for the packet and hands it the door's acks.
package com.welvetec.door.v1.handler;

import com.welvetec.opendoor.d.a.a_2;

public class TaldabexDataHandler {
    /** Ack status of a door that carried out the command. */
    public static final int ACK_SUCCESS = 0x71;

    private int mStateFlag;
    private volatile boolean mClosed;

    /** The packet for the door of this name; null when there is nothing to send. */
    public a_2 createSendPacketInfo(String deviceAddress) {
        return null;
    }

    public void handleSendDataFinish(String deviceAddress, a_2 sendPacket) {
    }

    public void handleReceiveAck(String deviceAddress, int cmd, byte command) {
    }

    public void handleDistributeCardAck(String deviceAddress, int status, String cardNo) {
    }

    public void handleStandaloneCardAddAck(String deviceAddress, int status) {
    }

    public void handleStandaloneCardDelAck(String deviceAddress, int status) {
    }

    public void handleStandaloneCardReadAck(String deviceAddress, int status, long cardNo) {
    }

    public void setStateFlag(int flag) {
        mStateFlag = flag;
    }

    public int getStateFlag() {
        return mStateFlag;
    }

    public void deviceClose() {
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void checkNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }
}
