/*
 * Keeps each value as a public String, timestamp included, with no parsing or checks. Every field
 * but id also has a getter, some with recased names, such as getAppUserID for appuserid.
 */
package com.welvetec.door.v1.sqldatabase;

/**
 * A row of the userpassfailurelog table.
 */
public class UserPassFailurelog {
    public String id;
    public String status;
    public String appuserid;
    public String phone_info;
    public String device_mac;
    public String type;
    public String timestamp;
    public String reason;

    public String getStatus() { return status; }
    public String getAppUserID() { return appuserid; }
    public String getPhoneInfo() { return phone_info; }
    public String getDeviceMac() { return device_mac; }
    public String getType() { return type; }
    public String getTimestamp() { return timestamp; }
    public String getReason() { return reason; }
}
