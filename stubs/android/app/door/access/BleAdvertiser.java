// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the LE advertiser of an open request (not used by the stand-in engine).
package app.door.access;

import com.welvetec.opendoor.UserInfo2;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.callback.listener.OpenDoorListener;

import java.util.List;
import java.util.UUID;

public class BleAdvertiser {
    public static final UUID ADVERTISE_SERVICE_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");

    public BleAdvertiser(UserInfo2 user, int passId, List<QDevice> devices, OpenDoorListener listener) {
    }
}
