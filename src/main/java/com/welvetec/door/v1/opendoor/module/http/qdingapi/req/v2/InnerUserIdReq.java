/*
 * Request body whose only field is the outer app user id, sent under outer_app_user_id.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2;

import com.google.gson.annotations.SerializedName;

public class InnerUserIdReq {
    public InnerUserIdReq(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }

    @SerializedName("outer_app_user_id")
    public String outerAppUserId;
}
