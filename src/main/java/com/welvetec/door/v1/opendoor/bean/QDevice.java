/*
 * Serializable record of a door device's mac, signal strength, timeout and sync source, with
 * public mutable fields. Equality and hash use mac alone, so copies with different rssi or source
 * count as one device.
 */
package com.welvetec.door.v1.opendoor.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A door device of the v1 SDK; identity is the mac alone.
 */
public class QDevice implements Serializable {
    public String mac;
    public int rssi;
    public int timeout;
    /**
     * Where the device was synced from: Contants.Source name ("V2"/"V4").
     */
    public String deviceSource;

    public QDevice(String mac) {
        this.mac = mac;
    }

    public QDevice(String mac, int rssi, int timeout) {
        // The three-argument form leaves deviceSource null.
        this(mac, rssi, timeout, null);
    }

    public QDevice(String mac, int rssi, int timeout, String deviceSource) {
        this.mac = mac;
        this.rssi = rssi;
        this.timeout = timeout;
        this.deviceSource = deviceSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two devices with null mac are equal, and getClass must match, so a subclass instance
        // never equals a QDevice. In a HashSet, adding QDevice("AA", -60, 5) after QDevice("AA",
        // -80, 5) keeps the first; changing mac after insertion leaves the entry under its old
        // hash.
        return Objects.equals(mac, ((QDevice) o).mac);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mac);
    }

    @Override
    public String toString() {
        return "QDevice{mac='" + mac + "', rssi=" + rssi + ", timeout=" + timeout + ", deviceSource=" + deviceSource + '}';
    }
}
