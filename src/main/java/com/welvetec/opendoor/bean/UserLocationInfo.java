/*
 * Holds the current user's address hierarchy, from province down to room, plus phone and project,
 * room and user IDs, as public strings. getInstance hands out one shared instance created lazily
 * by the holder class, so any code that sets a field changes what every other caller of
 * getInstance sees. The constructors are also public, and the Parcelable path builds new objects
 * that are separate from the shared one.
 */
package com.welvetec.opendoor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLocationInfo implements Parcelable {
    /**
     * The JVM initializes this holder only when getInstance first reads INSTANCE, and class
     * initialization is thread-safe, so one instance is made without locking.
     */
    public static class InstanceHolder{
        public static final UserLocationInfo INSTANCE = new UserLocationInfo();
    }

    /**
     * Always returns the same object, whose fields start null until setters or direct writes fill
     * them.
     */
    public static UserLocationInfo getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public String province;// 省份
    public String city;// 城市名
    public String community;// 小区名
    public String build;// 楼栋名
    public String unit;// 单元名
    public String floor;// 楼层名
    public String room;// 房间名
    public String phone;// 手机号
    public String projectID;// 项目ID
    public String roomID;// 房屋ID
    public String userID;// 用户ID

    /**
     * Leaves every field null, and InstanceHolder uses it too.
     */
    public UserLocationInfo() {

    }

    public String getBuild() {
        return build;
    }

    public String getCity() {
        return city;
    }

    public String getCommunity() {
        return community;
    }

    public String getFloor() {
        return floor;
    }

    public String getPhone() {
        return phone;
    }

    public String getProjectID() {
        return projectID;
    }

    public String getProvince() {
        return province;
    }

    public String getRoom() {
        return room;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Each setter replaces one field with no checks, so null is accepted and kept.
     */
    public void setBuild(String build) {
        this.build = build;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" province ");
        builder.append(province);
        builder.append(" city ");
        builder.append(city);
        builder.append(" community ");
        builder.append(community);
        builder.append(" build ");
        builder.append(build);
        builder.append(" unit ");
        builder.append(unit);
        builder.append(" floor ");
        builder.append(floor);
        builder.append(" room ");
        builder.append(room);
        builder.append(" phone ");
        builder.append(phone);
        builder.append(" projectID ");
        builder.append(projectID);
        builder.append(" roomID ");
        builder.append(roomID);
        builder.append(" userID ");
        builder.append(userID);
        return builder.toString();
    }

    // Parcelable
    public static final Creator<UserLocationInfo> CREATOR = new Creator<UserLocationInfo>() {
        public UserLocationInfo createFromParcel(Parcel in) {
            return new UserLocationInfo(in);
        }

        public UserLocationInfo[] newArray(int size) {
            return new UserLocationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(community);
        dest.writeString(build);
        dest.writeString(unit);
        dest.writeString(floor);
        dest.writeString(room);
        dest.writeString(phone);
        dest.writeString(projectID);
        dest.writeString(roomID);
        dest.writeString(userID);
    }

    /**
     * Mirrors writeToParcel field for field, and readString restores nulls that were written.
     */
    public UserLocationInfo(Parcel in) {
        province = in.readString();
        city = in.readString();
        community = in.readString();
        build = in.readString();
        unit = in.readString();
        floor = in.readString();
        room = in.readString();
        phone = in.readString();
        projectID = in.readString();
        roomID = in.readString();
        userID = in.readString();
    }
}
