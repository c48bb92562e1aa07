/*
 * Describes a discovered door device by MAC, signal strength, open-keep time, project and optional
 * model code. Identity rests on the MAC alone, so two scans of one device with different rssi
 * compare equal.
 */
package com.welvetec.opendoor.bean;

import com.welvetec.opendoor.util.EqualityUtils;

import java.io.Serializable;

public class QDevice implements Serializable {
    public String projectId;
    public String mac;
    public int rssi;
    public int openKeepTime;
    public DeviceCode deviceCode;

    /**
     * Leaves projectId and deviceCode null and rssi and openKeepTime at 0.
     */
    public QDevice(String mac) {
        this.mac = mac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QDevice qDevice = (QDevice) o;

        // Other fields are ignored, so a HashSet keeps the first instance added, and a later scan
        // of the same MAC does not replace its rssi.
        return EqualityUtils.equal(mac, qDevice.mac);

    }

    @Override
    public int hashCode() {
        return EqualityUtils.hashCode(mac);
    }

    @Override
    public String toString() {
        return "QDevice{" +
                "mac='" + mac + '\'' +
                ", rssi=" + rssi +
                ", openKeepTime=" + openKeepTime +
                ", deviceCode='" + deviceCode + '\'' +
                '}';
    }

    public QDevice(String projectId, String mac, int rssi, int openKeepTime) {
        // Delegates with a null deviceCode.
        this(projectId, mac, rssi, openKeepTime, null);
    }

    public QDevice(String projectId, String mac, int rssi, int openKeepTime,DeviceCode code) {
        this.projectId = projectId;
        this.mac = mac;
        this.rssi = rssi;
        this.openKeepTime = openKeepTime;
        this.deviceCode = code;
    }
}
