/*
 * Request body that sends the internal user ID as a long under the JSON key inner_app_user_id,
 * which differs from the Java field name.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取用户的开门设备列表的req
 */
public class GetUserOpenDoorListReq {
    @SerializedName("inner_app_user_id")
    public long innerUserId;

    public GetUserOpenDoorListReq(long innerUserId) {
        this.innerUserId = innerUserId;
    }
}
