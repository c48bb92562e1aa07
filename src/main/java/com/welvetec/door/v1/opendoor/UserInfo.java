/*
 * Holds one user's identity: an outer app user id string, two numeric inner ids (one for each
 * interface version) and a list of bound room strings. Gson writes the fields under the short keys
 * a to d, so renaming a field keeps stored JSON readable, but changing a SerializedName value
 * stops older cached JSON from filling that field.
 */
package com.welvetec.door.v1.opendoor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    /**
     * 外部业务服务的UserId
     */
    @SerializedName("a")
    private String mOuterAppUserId;

    /**
     * V2接口使用的UserId
     */
    @SerializedName("b")
    private long mInnerAppUserIdV2;

    /**
     * V4接口使用的UserId
     */
    @SerializedName("c")
    private long mInnerAppUserIdV4;

    /**
     * 绑定的房屋列表
     */
    @SerializedName("d")
    private List<String> mRoomList;

    public long getInnerAppUserIdV2() {
        return mInnerAppUserIdV2;
    }

    public long getInnerAppUserIdV4() {
        return mInnerAppUserIdV4;
    }

    public String getOuterAppUserId() {
        return mOuterAppUserId;
    }

    public List<String> getRoomList() {
        return mRoomList;
    }

    public void setInnerAppUserIdV2(long uid) {
        this.mInnerAppUserIdV2 = uid;
    }

    public void setInnerAppUserIdV4(long uid) {
        this.mInnerAppUserIdV4 = uid;
    }

    public void setOuterAppUserId(String uid) {
        this.mOuterAppUserId = uid;
    }

    public void setRoomList(List<String> roomList) {
        this.mRoomList = roomList;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "mOuterAppUserId='" + mOuterAppUserId + '\'' +
                ", mInnerAppUserIdV2=" + mInnerAppUserIdV2 +
                ", mInnerAppUserIdV4=" + mInnerAppUserIdV4 +
                ", mRoomList=" + mRoomList +
                '}';
    }

    public UserInfo(String outerAppUserId, long innerAppUserIdV2, long innerAppUserIdV4, List<String> roomList) {
        this.mOuterAppUserId = outerAppUserId;
        this.mInnerAppUserIdV2 = innerAppUserIdV2;
        this.mInnerAppUserIdV4 = innerAppUserIdV4;
        this.mRoomList = roomList;
    }

    /**
     * Leaves both inner ids at 0, which is the V2 value that UserManager's init replaces with an
     * id from the older preference layout.
     */
    public UserInfo(String outerAppUserId, List<String> roomList) {
        this(outerAppUserId, 0L, 0L, roomList);
    }

    /**
     * Copies field by field, so the room list object is shared with source and changes to that
     * list show in both.
     */
    public UserInfo(UserInfo source) {
        this(source.mOuterAppUserId, source.mInnerAppUserIdV2, source.mInnerAppUserIdV4, source.mRoomList);
    }

    /**
     * No-argument constructor, used by UserManager and available to Gson; the string and list stay
     * null and the ids stay 0 until set.
     */
    public UserInfo() {}
}
