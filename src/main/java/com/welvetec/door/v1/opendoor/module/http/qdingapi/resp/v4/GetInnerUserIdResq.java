/*
 * Response that maps a user ID to an internal one. Gson reads an id string and a boxed innerUserId
 * from keys of the same names.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 使用用户Id获取内部ID
 *
 */
public class GetInnerUserIdResq extends BaseData{
    @SerializedName("id") private String id;
    /**
     * Boxed Long, so an absent key gives null rather than 0. Unboxing that null into a long throws
     * NullPointerException.
     */
    @SerializedName("innerUserId") private Long innerUserId;

    public String getId() {
        return id;
    }

    public Long getInnerUserId() {
        return innerUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInnerUserId(Long innerUserId) {
        this.innerUserId = innerUserId;
    }

    /**
     * For id a and innerUserId 5, this prints GetInnerUserIdResq{id='a', innerUserId=5} followed
     * by the inherited toString.
     */
    @Override
    public String toString() {
        return "GetInnerUserIdResq{" +
                "id='" + id + '\'' +
                ", innerUserId=" + innerUserId +
                "} " + super.toString();
    }
}
