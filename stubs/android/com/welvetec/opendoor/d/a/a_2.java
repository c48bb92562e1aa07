// Stand-in for the door device link (BLE/Wi-Fi engine): a packet sent to a door, command and payload.
package com.welvetec.opendoor.d.a;

public class a_2 {
    private final int cmd;
    private final byte[] data;

    public a_2(int cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }

    /** The payload. */
    public byte[] a() {
        return data;
    }

    /** The command. */
    public int b() {
        return cmd;
    }
}
