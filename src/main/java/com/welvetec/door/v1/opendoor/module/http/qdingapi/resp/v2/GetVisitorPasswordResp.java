/*
 * Response for a visitor password request, adding password and visitor ID strings to the inherited
 * status. Both stay null when their keys are absent.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取访客数据Resp
 */
@SuppressWarnings("ALL")
public class GetVisitorPasswordResp extends BaseData {
    @SerializedName("password") public String password;
    @SerializedName("visitor_id") public String visitorId;

    public String getPassword() {
        return password;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
