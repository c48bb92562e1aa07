/*
 * Gathers person, tenant, room, password type, start time and reason into one object, which Gson
 * writes as a single password-add payload.
 */
package com.welvetec.opendoor.model.request.card;

import com.google.gson.annotations.SerializedName;

public class PasswordAddRequest {
    @SerializedName("personId")
    public String personId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("roomId")
    public String roomId;

    @SerializedName("pwdType")
    public String pwdType;

    /**
     * Primitive long, so it can never be null and Gson always writes it, even as 0.
     */
    @SerializedName("startTime")//时间戳
    public long startTime;

    @SerializedName("reasons")
    public String reasons;

    /**
     * Parameters follow the field order, and all six values are stored without checks, so null
     * strings stay null.
     */
    public PasswordAddRequest(String personId, String tenantId, String roomId, String pwdType, long startTime, String reasons) {
        this.personId = personId;
        this.tenantId = tenantId;
        this.roomId = roomId;
        this.pwdType = pwdType;
        this.startTime = startTime;
        this.reasons = reasons;
    }
}
