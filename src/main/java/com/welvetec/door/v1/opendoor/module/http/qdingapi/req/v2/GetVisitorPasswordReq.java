/*
 * Request body that asks for a visitor password for one room. It carries the user id, a use count
 * under valid_num, start and end times as longs, and the visit reason under the key reason. The
 * constructor stores every argument unchanged.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2;

import com.google.gson.annotations.SerializedName;

public class GetVisitorPasswordReq {
    public GetVisitorPasswordReq(String appUserId, String roomId, int validNum, long startTime, long endTime, String visitReason) {
        this.appUserId = appUserId;
        this.roomId = roomId;
        this.validNum = validNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visitReason = visitReason;
    }

    @SerializedName("app_user_id")
    public String appUserId;

    @SerializedName("room_id")
    public String roomId;

    @SerializedName("valid_num")
    public int validNum;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("reason")
    public String visitReason;
}
