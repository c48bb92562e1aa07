/*
 * Request body that carries an outer app user ID to look up the internal user ID. Gson serializes
 * it under the key outerAppUserId.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 通过用户ID获取内部用户ID
 *
 */
public class GetInnerUserIdReq {
    @SerializedName("outerAppUserId")
    public String outerAppUserId;

    public GetInnerUserIdReq(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }
}
