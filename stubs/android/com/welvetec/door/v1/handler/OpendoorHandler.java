// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the open-door request of the v1 SDK.
package com.welvetec.door.v1.handler;

import com.welvetec.door.v1.opendoor.UserInfo;
import com.welvetec.door.v1.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.listener.OpenDoorListener;
import com.welvetec.opendoor.d.a.a_2;

import java.util.List;

public class OpendoorHandler extends TaldabexDataHandler {
    private final UserInfo mUser;
    private final int mPassId;
    private final List<QDevice> mDevices;
    private final OpenDoorListener mListener;

    public OpendoorHandler(int mode, UserInfo user, int passId, List<QDevice> devices, OpenDoorListener listener) {
        mUser = user;
        mPassId = passId;
        mDevices = devices;
        mListener = listener;
    }

    public List<QDevice> getDevices() {
        return mDevices;
    }

    @Override
    public a_2 createSendPacketInfo(String deviceAddress) {
        String mac = TaldabexDataPacketHandler.getDeviceMac(deviceAddress);
        return new a_2(TaldabexDataPacketHandler.CMD_OPEN_DOOR, TaldabexDataPacketHandler.build(
                TaldabexDataPacketHandler.CMD_OPEN_DOOR, mac, mUser != null ? mUser.getOuterAppUserId() : "", mPassId));
    }

    @Override
    public void handleReceiveAck(String deviceAddress, int cmd, byte command) {
        if (mListener != null) {
            mListener.onOpenDoorResult(TaldabexDataPacketHandler.getDeviceMac(deviceAddress), mPassId,
                    cmd == ACK_SUCCESS ? QDAccessResult.OK : QDAccessResult.ERROR_OPEN_DOOR_FAILURE);
        }
        deviceClose();
    }
}
