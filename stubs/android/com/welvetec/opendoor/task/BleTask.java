// Stand-in for the vendor door device (BLE engine and the door itself): the doors in range (by default every allowed door) are scanned; the first allowed one is found, connected, sent the request and answers it.
package com.welvetec.opendoor.task;

import android.content.Context;

import app.door.access.BleAdvertiser;
import app.door.access.BleGattHandler;
import app.door.access.DeviceFilter;
import app.door.access.DoorOpenRequest;
import app.door.access.ResultParser;

import com.welvetec.door.v1.handler.TaldabexAdvertiseHandler;
import com.welvetec.door.v1.handler.TaldabexAuthHandler;
import com.welvetec.door.v1.handler.TaldabexDataHandler;
import com.welvetec.door.v1.handler.TaldabexGattServiceAuthHandler;
import com.welvetec.opendoor.ble.info.DeviceInfo;
import com.welvetec.opendoor.bean.StateFlags;
import com.welvetec.opendoor.core.observer.StateObserver;
import com.welvetec.opendoor.d.a.a_2;
import com.welvetec.qdaccess.ProtocolHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleTask {
    private List<String> mDeviceNames;
    private TaldabexDataHandler mOperation;
    private StateObserver mObserver;
    private StateFlags mFlags;

    /**
     * The doors near the phone, by the name they advertise ("QD_" + MAC); null: every door the scan filter allows.
     * A door in range that the filter does not allow marks the scan "not authorised".
     */
    public static volatile List<String> doorsInRange;

    /** The allowed names among the doors in range. */
    static List<String> scan(List<String> allowed, StateFlags flags) {
        List<String> inRange = doorsInRange;
        if (inRange == null || allowed == null) {
            return allowed;
        }
        List<String> found = new ArrayList<>();
        for (String door : inRange) {
            if (allowed.contains(door)) {
                found.add(door);
            } else if (flags != null) {
                flags.setFlag1();
            }
        }
        return found;
    }

    /**
     * The door's answer to a packet: it carries out a command addressed to its own MAC (ack 0x71), else refuses (0x72).
     */
    static int doorAnswer(String deviceName, a_2 packet) {
        byte[] plain = ProtocolHelper.decrypt(packet.a(), 1);
        String text = plain != null ? new String(plain, StandardCharsets.UTF_8) : "";
        return text.startsWith(packet.b() + "@" + ResultParser.getMac(deviceName) + "@")
                || text.equals(packet.b() + "@" + ResultParser.getMac(deviceName))
                ? TaldabexDataHandler.ACK_SUCCESS : 0x72;
    }

    /**
     * Runs the steps on a worker thread: state 0 scan, 1 found, 2 connect, 3 discover, 4 send,
     * 5 receive; then hands the door's ack to the operation.
     */
    static boolean run(final List<String> names, final TaldabexDataHandler operation, final StateObserver observer,
                       final int[] states, DeviceInfo info) {
        if (names == null || operation == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (names.isEmpty()) {
                    report(observer, states[1], 2, null, "no door found");
                    return;
                }
                String name = names.get(0);
                report(observer, states[0], 0, name, "scan");
                report(observer, states[1], 0, name, "found");
                report(observer, states[2], 0, name, "connect");
                a_2 packet = operation.createSendPacketInfo(name);
                if (packet == null) {
                    report(observer, states[3], 1, name, "nothing to send");
                    return;
                }
                report(observer, states[3], 0, name, "send");
                operation.handleSendDataFinish(name, packet);
                int ack = doorAnswer(name, packet);
                report(observer, states[4], 0, name, "receive");
                operation.handleReceiveAck(name, ack, (byte) packet.b());
            }
        }, "door-task").start();
        if (info != null && !names.isEmpty()) {
            info.setName(names.get(0));
            info.setAddress(ResultParser.getMac(names.get(0)));
        }
        return true;
    }

    private static void report(StateObserver observer, int state, int code, String name, String msg) {
        if (observer != null) {
            observer.onState(state, code, name, msg);
        }
    }

    public boolean start(Context context, DeviceInfo info) {
        return run(scan(mDeviceNames, mFlags), mOperation, mObserver, new int[]{0, 1, 2, 4, 5}, info);
    }

    public static class BleTaskBuilder {
        private final BleTask task = new BleTask();

        public BleTaskBuilder setTimeouts(int scanTimeout, int connectTimeout) { return this; }
        public BleTaskBuilder setScanTimeouts(int scanTimeout, int connectTimeout) { return this; }
        public BleTaskBuilder setServiceUuids(UUID[] uuids) { return this; }
        public BleTaskBuilder uuids(UUID[] uuids) { return this; }
        public BleTaskBuilder setAdvertiser(BleAdvertiser advertiser) { return this; }
        public BleTaskBuilder advertiseHandler(TaldabexAdvertiseHandler handler) { return this; }
        public BleTaskBuilder setGattHandler(BleGattHandler handler) { return this; }
        public BleTaskBuilder gattServiceHandler(TaldabexGattServiceAuthHandler handler) { return this; }

        public BleTaskBuilder setDeviceFilter(DeviceFilter filter) {
            task.mDeviceNames = filter.getDeviceNames();
            task.mFlags = filter.getStateFlags();
            return this;
        }

        public BleTaskBuilder authHandler(TaldabexAuthHandler handler) {
            task.mDeviceNames = handler.getDeviceNames();
            task.mFlags = handler.getStateFlags();
            return this;
        }

        public BleTaskBuilder setOpenRequest(DoorOpenRequest request) {
            task.mOperation = request;
            return this;
        }

        public BleTaskBuilder operationHandler(TaldabexDataHandler handler) {
            task.mOperation = handler;
            return this;
        }

        public BleTaskBuilder setCallback(StateObserver observer) {
            task.mObserver = observer;
            return this;
        }

        public BleTaskBuilder stateObserver(StateObserver observer) {
            task.mObserver = observer;
            return this;
        }

        public BleTask build() {
            return task;
        }
    }
}
