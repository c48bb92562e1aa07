/*
 * Request body for fetching visitor information. The constructor fills all six public fields in
 * one call, and Gson writes them under snake_case keys such as app_user_id and room_id.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取访客信息的Req
 */
public class GetVisitorInfoReq {
    @SerializedName("app_user_id")
    public String appUserId;   //用户ID

    @SerializedName("room_id")
    public String roomId;     //房号

    @SerializedName("valid_num")
    public int validNum ;    //有效次数

    /**
     * Start and end times are plain longs. Their unit is not fixed here; the values go out exactly
     * as passed in.
     */
    @SerializedName("start_time")
    public long startTime;    //开始时间

    @SerializedName("end_time")
    public long endTime;      //结束时间

    /**
     * Sent under the key reason, not visitReason, because SerializedName overrides the field name.
     */
    @SerializedName("reason")
    public String visitReason ;//拜访事由

    public GetVisitorInfoReq(String appUserId, String roomId, int validNum,
                             long startTime, long endTime, String visitReason) {
        this.appUserId = appUserId;
        this.roomId = roomId;
        this.validNum = validNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visitReason = visitReason;
    }
}
