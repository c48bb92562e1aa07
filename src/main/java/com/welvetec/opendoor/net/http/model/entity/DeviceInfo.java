/*
 * Device entry parsed from card-list replies. Every field is a string, including bluetoothRssi, so
 * any numeric use needs parsing by the caller.
 */
package com.welvetec.opendoor.net.http.model.entity;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("deviceCode")
    public String deviceCode;   // 设备代码

    @SerializedName("deviceSn")
    public String  deviceSn;    // 设备序列号

    @SerializedName("projectId")
    public String projectId;    // 项目id

    @SerializedName("gateLevel")
    public String  gateLeval;   // 门锁级别

    @SerializedName("bluetoothRssi")
    public String  bluetoothRssi;   // 蓝牙信号值

}
