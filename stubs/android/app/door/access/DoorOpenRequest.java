// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the open-door request of the new SDK.
package app.door.access;

import com.welvetec.door.v1.handler.TaldabexDataHandler;
import com.welvetec.door.v1.handler.TaldabexDataPacketHandler;
import com.welvetec.opendoor.UserInfo2;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.callback.listener.OpenDoorListener;
import com.welvetec.opendoor.d.a.a_2;

import java.util.List;

public class DoorOpenRequest extends TaldabexDataHandler {
    private final UserInfo2 mUser;
    private final int mPassId;
    private final OpenDoorListener mListener;

    public DoorOpenRequest(int type, UserInfo2 user, int passId, List<QDevice> devices, OpenDoorListener listener) {
        mUser = user;
        mPassId = passId;
        mListener = listener;
    }

    @Override
    public a_2 createSendPacketInfo(String deviceAddress) {
        String mac = ResultParser.getMac(deviceAddress);
        return new a_2(TaldabexDataPacketHandler.CMD_OPEN_DOOR, TaldabexDataPacketHandler.build(
                TaldabexDataPacketHandler.CMD_OPEN_DOOR, mac, mUser != null ? mUser.getPersonId() : "", mPassId));
    }

    @Override
    public void handleReceiveAck(String deviceAddress, int cmd, byte command) {
        if (mListener != null) {
            mListener.onOpenDoorResult(ResultParser.getMac(deviceAddress), mPassId,
                    cmd == ACK_SUCCESS ? QDAccessResult.OK : QDAccessResult.ERROR_OPEN_DOOR_FAILURE);
        }
        deviceClose();
    }
}
