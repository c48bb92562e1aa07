// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the scan filter, the doors the user may open.
package com.welvetec.door.v1.handler;

import com.welvetec.door.v1.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.StateFlags;

import java.util.ArrayList;
import java.util.List;

public class TaldabexAuthHandler {
    private final List<QDevice> mDevices;
    private final StateFlags mFlags;

    public TaldabexAuthHandler(List<QDevice> devices, StateFlags flags) {
        mDevices = devices;
        mFlags = flags;
    }

    /** The names the allowed doors advertise: "QD_" + mac. */
    public List<String> getDeviceNames() {
        List<String> names = new ArrayList<>();
        if (mDevices != null) {
            for (QDevice device : mDevices) {
                names.add("QD_" + device.mac);
            }
        }
        return names;
    }

    public StateFlags getStateFlags() {
        return mFlags;
    }
}
