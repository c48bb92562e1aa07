/*
 * Request body for a visitor link. The constructor sets all seven fields, and Gson sends the room
 * under base_room_id and the user as a long under inner_app_user_id.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取访客链接的Req
 */
public class GetVisitorLinkUrlReq {
    @SerializedName("base_room_id")
    public String roomId;     //房号

    /**
     * Unlike GetVisitorInfoReq, which sends a String app_user_id, this sends the numeric internal
     * ID.
     */
    @SerializedName("inner_app_user_id")
    public long appUserID;   //用户ID

    @SerializedName("valid_num")
    public int validNum ;    //有效次数

    @SerializedName("start_time")
    public long startTime;    //开始时间

    @SerializedName("end_time")
    public long endTime;      //结束时间

    @SerializedName("reason")
    public String visitReason ;//拜访事由

    /**
     * Sent as data_source. It is the last constructor argument, so argument order matters when
     * calling.
     */
    @SerializedName("data_source")
    public String dataSource ;//数据来源

    public GetVisitorLinkUrlReq(String roomId,long appUserID, int validNum,
                                long startTime, long endTime, String visitReason, String dataSource) {
        this.roomId = roomId;
        this.appUserID = appUserID;
        this.validNum = validNum;
        this.startTime = startTime;
        this.endTime = endTime;
        this.visitReason = visitReason;
        this.dataSource = dataSource;
    }

}
