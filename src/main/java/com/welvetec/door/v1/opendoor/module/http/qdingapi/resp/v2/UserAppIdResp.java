/*
 * Response holding the app user ID as a primitive long, read from app_user_id.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取的用户ID
 */
public class UserAppIdResp extends BaseData {
    /**
     * Because the field is primitive, it stays 0 when the key is missing. A real 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("app_user_id")        private long app_user_id;

    public long getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(long app_user_id) {
        this.app_user_id = app_user_id;
    }

    /**
     * Appends BaseData's toString, which is Object's default because BaseData does not override
     * it.
     */
    @Override
    public String toString() {
        return "UserAppIdResp{" +
                "app_user_id=" + app_user_id +
                "} " + super.toString();
    }
}
