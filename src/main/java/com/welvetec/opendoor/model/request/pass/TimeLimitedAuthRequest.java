/*
 * Holds a time-limited authorization for a person in a room, with tenant, start and end times and
 * a reason, for Gson serialization.
 */
package com.welvetec.opendoor.model.request.pass;

import com.google.gson.annotations.SerializedName;

public class TimeLimitedAuthRequest {
    @SerializedName("personId")
    public String personId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("roomId")
    public String roomId;

    /**
     * startTime and endTime are primitive longs, so Gson always writes both; no ordering between
     * them is enforced here.
     */
    @SerializedName("startTime")
    public long startTime;

    @SerializedName("endTime")
    public long endTime;

    @SerializedName("reasons")
    public String reasons;

    public TimeLimitedAuthRequest(String personId, String tenantId, String roomId, long startTime, long endTime, String reasons) {
        this.personId = personId;
        this.tenantId = tenantId;
        this.roomId = roomId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reasons = reasons;
    }
}
