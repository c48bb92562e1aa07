/*
 * Both coordinates are held as strings, so their precision and format are whatever the setter's
 * caller supplied; both start null.
 */
package com.taldabex.sample.x5webview.bridge.bean;

/** A position for jsGetCurrentLocation. */
public class LocationInfo {
    private String longitude;
    private String latitude;

    public String getLongitude() { return longitude; }

    public void setLongitude(String longitude) { this.longitude = longitude; }

    public String getLatitude() { return latitude; }

    public void setLatitude(String latitude) { this.latitude = latitude; }

}
