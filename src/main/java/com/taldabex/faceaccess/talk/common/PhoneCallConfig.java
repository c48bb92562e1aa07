/*
 * Mutable holder for a phone-call setup: start and end time strings, room id, phone number and two
 * boolean switches. Its toString renders the fields as JSON-style object text, quoting the four
 * string fields and leaving the booleans bare.
 */
package com.taldabex.faceaccess.talk.common;

public class PhoneCallConfig {

    /**
     * String fields default to empty rather than null, so a no-argument instance prints "" for
     * each of them instead of the text null.
     */
    private String startTime = "";

    private String endTime = "";

    private String roomId = "";

    private boolean openDND = false;

    private boolean openVideoWithData = false;

    private String phoneNum = "";

    public PhoneCallConfig() {
    }

    /**
     * Takes values exactly as given, with no null or format checks, so a null argument replaces
     * the empty default.
     */
    public PhoneCallConfig(String startTime, String endTime, String roomId,
                           boolean openDND, boolean openVideoWithData, String phoneNum) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.roomId = roomId;
        this.openDND = openDND;
        this.openVideoWithData = openVideoWithData;
        this.phoneNum = phoneNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isOpenDND() {
        return openDND;
    }

    public boolean isOpenVideoWithData() {
        return openVideoWithData;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOpenDND(boolean openDND) {
        this.openDND = openDND;
    }

    public void setOpenVideoWithData(boolean openVideoWithData) {
        this.openVideoWithData = openVideoWithData;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Example: a default instance with roomId set to 12 yields {"startTime" : "", "endTime" :
        // "", "roomId" : "12", "openDND" : false, "openVideoWithData" : false, "phoneNum" : ""}.
        return "{" +
                "\"startTime\" : " + "\"" + startTime + "\"" +
                ", \"endTime\" : " + "\"" + endTime + "\"" +
                ", \"roomId\" : " + "\"" + roomId + "\"" +
                ", \"openDND\" : " + openDND +
                ", \"openVideoWithData\" : " + openVideoWithData +
                ", \"phoneNum\" : " + "\"" + phoneNum + "\"" +
                '}';
    }
}
