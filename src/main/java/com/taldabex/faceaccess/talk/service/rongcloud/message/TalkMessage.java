/*
 * Defines the custom chat message that carries intercom call signaling: meeting room, call status,
 * device, community name and user room number. encode writes these fields, plus any user and
 * mention info, as a UTF-8 JSON object, and the byte-array constructor reads that JSON back. The
 * Parcel constructor and writeToParcel copy the five fields in a fixed order so the message can be
 * passed between components. Decoding does not mirror encoding: deviceID is copied from meetRoomID
 * whenever that key is present, and communityName falls back to a devLoc key.
 */
package com.taldabex.faceaccess.talk.service.rongcloud.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.time.TalkLog;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收对讲的产生的业务消息
 */
@MessageTag(value = "QDH:TaldezaMsg", flag = 16)
public class TalkMessage extends MessageContent {

    private static final String TAG = "TalkMessage";

    /**
     * Fields are public, so an outgoing message can be filled in directly after the no-argument
     * constructor.
     */
    public String meetRoomID;
    public int callStatus;
    public String deviceID;
    public String communityName;
    public String userRoomNo;

    public TalkMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // org.json drops a key when put is given null, so unset string fields are left out of
            // the payload rather than written as null.
            jsonObject.put("meetRoomID", this.meetRoomID);
            jsonObject.put("callStatus", this.callStatus);
            jsonObject.put("deviceID", this.deviceID);
            jsonObject.put("communityName", this.communityName);
            jsonObject.put("userRoomNo", this.userRoomNo);
        } catch (JSONException e) {
            e.printStackTrace();
            TalkLog.error(TAG, "encode JSONException", e);
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            TalkLog.error(TAG, "encode UnsupportedEncodingException", e);
        }
        // Returned only when the UTF-8 conversion above throws.
        return new byte[0];
    }

    public int getCallStatus() {
        return callStatus;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getMeetRoomID() {
        return meetRoomID;
    }

    public String getUserRoomNo() {
        return userRoomNo;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }


    @Override
    public String toString() {
        return "TalkMessage{" +
                "meetRoomID='" + meetRoomID + '\'' +
                ", callStatus=" + callStatus +
                ", deviceID='" + deviceID + '\'' +
                ", communityName='" + communityName + '\'' +
                ", userRoomNo='" + userRoomNo + '\'' +
                '}';
    }

    public TalkMessage(byte[] data) {
        try {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android,
            // matching encode.
            JSONObject jsonObject = new JSONObject(new String(data));
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
            TalkLog.debug(TAG, "TalkMessage...data:" + jsonObject);
            // Keys that are absent leave fields at their defaults: null strings and a callStatus
            // of 0.
            if (jsonObject.has("meetRoomID")) {
                this.meetRoomID = jsonObject.optString("meetRoomID");
                this.deviceID = meetRoomID;//deviceID与meetRoomID同值
            }
            if (jsonObject.has("callStatus")) {
                this.callStatus = jsonObject.optInt("callStatus");
            }
            if (jsonObject.has("communityName")) {
                this.communityName = jsonObject.optString("communityName");
            }
            else if (jsonObject.has("devLoc")){
                this.communityName = jsonObject.optString("devLoc");
            }
            if (jsonObject.has("userRoomNo")) {
                this.userRoomNo = jsonObject.optString("userRoomNo");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            TalkLog.error(TAG, "TalkMessage exception", e);
        }
    }

    public static final Parcelable.Creator<TalkMessage> CREATOR = new Parcelable.Creator<TalkMessage>() {
        @Override
        public TalkMessage createFromParcel(Parcel p) {
            return new TalkMessage(p);
        }

        @Override
        public TalkMessage[] newArray(int size) {
            return new TalkMessage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes, so both must change together; user and
     * mention info are not carried through the parcel.
     */
    public TalkMessage(Parcel in) {
        this.meetRoomID = in.readString();
        this.callStatus = in.readInt();
        this.deviceID = in.readString();
        this.communityName = in.readString();
        this.userRoomNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.meetRoomID);
        out.writeInt(this.callStatus);
        out.writeString(this.deviceID);
        out.writeString(this.communityName);
        out.writeString(this.userRoomNo);
    }

}
