/*
 * Holds one scan hit: MAC, signal strength and address. Equality and hashing use MAC and address
 * but not rssi.
 */
package com.welvetec.opendoor.bean;

public class ScanResult {

    public String mac;
    public int rssi;
    public String address;

    public ScanResult(String mac,int rssi,String address){
        this.mac = mac;
        this.rssi = rssi;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanResult that = (ScanResult) o;

        if (mac != null ? !mac.equals(that.mac) : that.mac != null) return false;
        return address != null ? address.equals(that.address) : that.address == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, keeping this consistent with equals; a null mac with address "a"
        // gives 31*0+97 = 97.
        int result = mac != null ? mac.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints mac and rssi only and leaves out address.
        return "{" +
                "mac='" + mac + '\'' +
                ", rssi=" + rssi +
                '}';
    }
}
