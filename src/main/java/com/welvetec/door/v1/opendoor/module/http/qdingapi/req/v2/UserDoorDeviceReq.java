/*
 * Request body whose single field is the outer app user id, sent as outer_app_user_id.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2;

import com.google.gson.annotations.SerializedName;

public class UserDoorDeviceReq {
    public UserDoorDeviceReq(String outerAppUserId) {
        this.outerAppUserId = outerAppUserId;
    }

    @SerializedName("outer_app_user_id")
    public String outerAppUserId;
}
