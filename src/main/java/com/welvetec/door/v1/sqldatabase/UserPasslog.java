/*
 * Models one pass-log row with its local database id, upload status, device and user identifiers,
 * timestamp and result code, and lets it travel through Android Parcels. Equality and hashing use
 * only app_user_id, device_mac, create_time and pass_method, which is what lets UserPasslogManager
 * treat an incoming record as already stored when those four match a stored row. The Parcel writer
 * and Parcel constructor list the same ten fields in the same order, and UserPassLogV4 appends its
 * own fields after them.
 */
package com.welvetec.door.v1.sqldatabase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通行日志.
 * 
 * @see #id 本地数据库ID.
 * @see #status 状态 （已上传、未上传）.
 * @see #index 看结构存储的是服务端分配的index.
 * @see #app_user_id 用户ID.
 * @see #room_id 开门房间ID.
 * @see #server_id 服务器PassID.
 * @see #device_mac 设备Mac地址.
 * @see #pass_method 开门方式.
 * @see #pass_result_code 开锁结果.
 * @see #create_time 创建时间.
 *
 */
public class UserPasslog implements Parcelable{
    /**
     * Local row id; 0 on a new object, which UserPasslogManager takes as not yet assigned when
     * building insert values.
     */
    public long id;
    public String status;
    public String index;
    public String app_user_id;
    public String room_id;
    public String server_id;
    public String device_mac;
    public String create_time;
    public String pass_method;
    public int pass_result_code;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing exact classes means a UserPasslog never equals a UserPassLogV4, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        UserPasslog userPasslog = (UserPasslog) o;

        // Only these four fields decide equality; id, status, index, room_id, server_id and
        // pass_result_code are ignored, so two rows differing only there are equal.
        if (app_user_id != null ? !app_user_id.equals(userPasslog.app_user_id) : userPasslog.app_user_id != null)
            return false;
        if (device_mac != null ? !device_mac.equals(userPasslog.device_mac) : userPasslog.device_mac != null)
            return false;
        if (create_time != null ? !create_time.equals(userPasslog.create_time) : userPasslog.create_time != null)
            return false;
        return pass_method != null ? pass_method.equals(userPasslog.pass_method) : userPasslog.pass_method == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with factor 31, a null field counting as 0, so
        // equal objects get equal hashes; with all four null the hash is 0.
        int result = app_user_id != null ? app_user_id.hashCode() : 0;
        result = 31 * result + (device_mac != null ? device_mac.hashCode() : 0);
        result = 31 * result + (create_time != null ? create_time.hashCode() : 0);
        result = 31 * result + (pass_method != null ? pass_method.hashCode() : 0);
        return result;
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    public String getAppUserID() {
        return app_user_id;
    }

    public void setAppUserID(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getDeviceMac() {
        return device_mac;
    }

    public void setDeviceMac(String device_mac) {
        this.device_mac = device_mac;
    }


    public String getCreateTime() {
        return create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public String getPassMethod() {
        return pass_method;
    }

    public void setPassMethod(String pass_method) {
        this.pass_method = pass_method;
    }

    public String getRoomID() {
        return room_id;
    }

    public void setRoomID(String room_id) {
        this.room_id = room_id;
    }

    public String getServerID() {
        return server_id;
    }

    public void setServerID(String server_id) {
        this.server_id = server_id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPass_result_code() {
        return pass_result_code;
    }

    public void setPass_result_code(int pass_result_code) {
        this.pass_result_code = pass_result_code;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: the Parcel constructor reads in exactly this order, and
        // subclasses append their fields after pass_result_code.
        dest.writeLong(id);
        dest.writeString(status);
        dest.writeString(index);
        dest.writeString(app_user_id);
        dest.writeString(room_id);
        dest.writeString(server_id);
        dest.writeString(device_mac);
        dest.writeString(create_time);
        dest.writeString(pass_method);
        dest.writeInt(pass_result_code);
    }
    public static final Creator<UserPasslog> CREATOR
            = new Creator<UserPasslog>() {
        @Override
        public UserPasslog createFromParcel(Parcel in) {
            return new UserPasslog(in);
        }

        @Override
        public UserPasslog[] newArray(int size) {
            return new UserPasslog[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them; UserPassLogV4 calls it through
     * super(parcel) before reading its own fields.
     */
    public UserPasslog(Parcel in) {
        this.id = in.readLong();
        this.status = in.readString();
        this.index = in.readString();
        this.app_user_id = in.readString();
        this.room_id = in.readString();
        this.server_id = in.readString();
        this.device_mac = in.readString();
        this.create_time = in.readString();
        this.pass_method = in.readString();
        this.pass_result_code = in.readInt();
    }

    /**
     * Used when a record is built field by field through the setters.
     */
    public UserPasslog() {
    }

    @Override
    public String toString() {
        // Lists every base field but none of the fields added by UserPassLogV4.
        return "UserPasslog{" +
                "id=" + id +
                ", status='" + status + '\'' +
                ", index='" + index + '\'' +
                ", app_user_id='" + app_user_id + '\'' +
                ", room_id='" + room_id + '\'' +
                ", server_id='" + server_id + '\'' +
                ", device_mac='" + device_mac + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pass_method='" + pass_method + '\'' +
                ", pass_result_code=" + pass_result_code +
                '}';
    }
}
