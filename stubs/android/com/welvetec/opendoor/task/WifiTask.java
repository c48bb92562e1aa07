// Stand-in for the vendor door device (Wi-Fi engine and the door itself): the first allowed door's access point is joined and its door answers the request.
package com.welvetec.opendoor.task;

import android.content.Context;

import app.door.access.DeviceFilter;
import app.door.access.DoorOpenRequest;
import app.door.access.WifiTimeoutHandler;

import com.welvetec.door.v1.handler.OpendoorHandler;
import com.welvetec.door.v1.handler.TaldabexAuthHandler;
import com.welvetec.door.v1.handler.TaldabexDataHandler;
import com.welvetec.door.v1.handler.TaldabexSocketHandler;
import com.welvetec.opendoor.ble.info.DeviceInfo;
import com.welvetec.opendoor.core.observer.StateObserver;

import java.util.ArrayList;
import java.util.List;

public class WifiTask {
    private String mNameRegex = ".*";
    private List<String> mDeviceNames;
    private TaldabexDataHandler mOperation;
    private StateObserver mObserver;

    /**
     * Wi-Fi states: 0 scan, 1 connect, 3 send, 5 receive.
     */
    public boolean start(Context context, DeviceInfo info) {
        List<String> names = null;
        if (mDeviceNames != null) {
            names = new ArrayList<>();
            for (String name : mDeviceNames) {
                if (name.matches(mNameRegex)) {
                    names.add(name);
                }
            }
        }
        return BleTask.run(names, mOperation, mObserver, new int[]{0, 1, 1, 3, 5}, info);
    }

    public static class WifiTaskBuilder {
        private final WifiTask task = new WifiTask();

        public WifiTaskBuilder setNameRegex(String regex) {
            task.mNameRegex = regex;
            return this;
        }

        public WifiTaskBuilder ssidPattern(String regex) {
            task.mNameRegex = regex;
            return this;
        }

        public WifiTaskBuilder setPassword(String password) { return this; }
        public WifiTaskBuilder password(String password) { return this; }
        public WifiTaskBuilder setTimeout(int timeout) { return this; }
        public WifiTaskBuilder timeout(int timeout) { return this; }
        public WifiTaskBuilder setTimeoutHandler(WifiTimeoutHandler handler) { return this; }
        public WifiTaskBuilder socketHandler(TaldabexSocketHandler handler) { return this; }

        public WifiTaskBuilder setDeviceFilter(DeviceFilter filter) {
            task.mDeviceNames = filter.getDeviceNames();
            return this;
        }

        public WifiTaskBuilder authHandler(TaldabexAuthHandler handler) {
            task.mDeviceNames = handler.getDeviceNames();
            return this;
        }

        public WifiTaskBuilder setOpenRequest(DoorOpenRequest request) {
            task.mOperation = request;
            return this;
        }

        public WifiTaskBuilder openDoorHandler(OpendoorHandler handler) {
            task.mOperation = handler;
            return this;
        }

        public WifiTaskBuilder setCallback(StateObserver observer) {
            task.mObserver = observer;
            return this;
        }

        public WifiTaskBuilder stateHandler(StateObserver observer) {
            task.mObserver = observer;
            return this;
        }

        public WifiTask build() {
            return task;
        }
    }
}
