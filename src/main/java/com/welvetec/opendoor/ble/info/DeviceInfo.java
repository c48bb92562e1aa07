/*
 * Mutable holder pairing a device name with an address; both start null and change only through
 * the plain setters.
 */
package com.welvetec.opendoor.ble.info;

public class DeviceInfo {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
