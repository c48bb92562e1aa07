/*
 * Describes one pass at a device as five strings for Gson: who passed (person and tenant), which
 * device (code and serial number) and the pass type.
 */
package com.welvetec.opendoor.model.request.pass;

import com.google.gson.annotations.SerializedName;

public class DevicePassRequest {
    @SerializedName("personId")
    public String personId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("deviceCode")
    public String deviceCode;

    @SerializedName("deviceSn")
    public String deviceSn;

    @SerializedName("passType")
    public String passType;

    /**
     * Parameters follow the field order. deviceCode comes before deviceSn, and both are plain
     * strings, so the compiler does not catch a swap.
     */
    public DevicePassRequest(String personId, String tenantId, String deviceCode, String deviceSn, String passType) {
        this.personId = personId;
        this.tenantId = tenantId;
        this.deviceCode = deviceCode;
        this.deviceSn = deviceSn;
        this.passType = passType;
    }
}
