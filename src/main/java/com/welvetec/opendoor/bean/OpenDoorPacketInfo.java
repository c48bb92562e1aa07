/*
 * Carries the string fields of one door-opening command or reply, together with a raw byte buffer
 * for the device's reply, and can pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the nine string fields in one fixed order. The byte buffer stays
 * out of the parcel and out of toString. Because the fields are public, the getters and setters
 * are only one way to reach them.
 */
package com.welvetec.opendoor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenDoorPacketInfo implements Parcelable {
    public String version;// 版本
    public String command_type;// 命令类型
    public String ack_type;// 应答类型
    public String app_user_id;// APP用户ID
    public String server_id;// SERVER ID
    public String open_keep_timer;// 开门时间
    public String create_time;// 创建时间
    public String device_mac;// MAC地址
    public String result_data;// 返回数据
    /**
     * Not parcelled: the no-argument constructor allocates 1024 bytes here, while the Parcel
     * constructor leaves it null.
     */
    private byte[] commandPacket;//门禁设备应答指令缓存

    public OpenDoorPacketInfo() {
        commandPacket = new byte[1024];
    }

    public String getAckType() {
        return ack_type;
    }

    public String getAppUserID() {
        return app_user_id;
    }

    /**
     * Returns the internal array itself, so writes by the caller change this object's buffer.
     */
    public byte[] getCommandPacket() {
        return commandPacket;
    }

    public String getCommandType() {
        return command_type;
    }

    public String getCreateTime() {
        return create_time;
    }

    public String getDeviceMac() {
        return device_mac;
    }

    public String getOpenKeepTimer() {
        return open_keep_timer;
    }

    public String getResultData() {
        return result_data;
    }

    public String getServerID() {
        return server_id;
    }

    public String getVersion() {
        return version;
    }

    public void setAckType(String ack_type) {
        this.ack_type = ack_type;
    }

    public void setAppUserID(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    /**
     * Stores the given array reference in place of the buffer, so the buffer is whatever size the
     * caller passes.
     */
    public void setCommandPacket(byte[] cmd) {
        commandPacket = cmd;
    }

    public void setCommandType(String command_type) {
        this.command_type = command_type;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Although it is named setMac, it writes device_mac, which getDeviceMac reads back.
     */
    public void setMac(String mac) {
        device_mac = mac;
    }

    public void setOpenKeepTimer(String open_keep_timer) {
        this.open_keep_timer = open_keep_timer;
    }

    public void setResultData(String result_data) {
        this.result_data = result_data;
    }

    public void setServerID(String server_id) {
        this.server_id = server_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" version ");
        builder.append(version);
        builder.append(" command_type ");
        builder.append(command_type);
        builder.append(" ack_type ");
        builder.append(ack_type);
        builder.append(" app_user_id ");
        builder.append(app_user_id);
        builder.append(" server_id ");
        builder.append(server_id);
        builder.append(" open_keep_timer ");
        builder.append(open_keep_timer);
        builder.append(" create_time ");
        builder.append(create_time);
        builder.append(" device_mac ");
        builder.append(device_mac);
        builder.append(" result_data ");
        builder.append(result_data);

        return builder.toString();
    }

    // Parcelable
    public static final Creator<OpenDoorPacketInfo> CREATOR = new Creator<OpenDoorPacketInfo>() {
        public OpenDoorPacketInfo createFromParcel(Parcel in) {
            return new OpenDoorPacketInfo(in);
        }

        public OpenDoorPacketInfo[] newArray(int size) {
            return new OpenDoorPacketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(command_type);
        dest.writeString(ack_type);
        dest.writeString(app_user_id);
        dest.writeString(server_id);
        dest.writeString(open_keep_timer);
        dest.writeString(create_time);
        dest.writeString(device_mac);
        dest.writeString(result_data);
    }

    /**
     * Reads in exactly the writeToParcel order, and readString restores null where null was
     * written.
     */
    public OpenDoorPacketInfo(Parcel in) {
        version = in.readString();
        command_type = in.readString();
        ack_type = in.readString();
        app_user_id = in.readString();
        server_id = in.readString();
        open_keep_timer = in.readString();
        create_time = in.readString();
        device_mac = in.readString();
        result_data = in.readString();
    }
}
