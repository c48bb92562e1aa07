// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the LE advertiser of an open request (not used by the stand-in engine).
package com.welvetec.door.v1.handler;

import com.welvetec.door.v1.opendoor.UserInfo;
import com.welvetec.door.v1.opendoor.bean.QDevice;
import com.welvetec.opendoor.callback.listener.OpenDoorListener;

import java.util.List;
import java.util.UUID;

public class TaldabexAdvertiseHandler {
    public static final UUID UUID_ADVERTISER_RESULT_SERVICE = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");

    public TaldabexAdvertiseHandler(UserInfo user, int passId, List<QDevice> devices, OpenDoorListener listener) {
    }
}
