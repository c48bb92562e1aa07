/*
 * Collects one call record for upload: device and room identifiers, user id, a status string,
 * whether the call was answered, and timing. Construction stamps recordTime with the current time,
 * and setAnswerTime must be called before saveRecord for a duration to be computed.
 */
package com.taldabex.faceaccess.talk.http.request;

/**
 * describe:上传通话信息
 */
public class PostTalkRecordResq  {

    /**
     * 设备SN号
     */
    private String deviceSn;

    /**
     * 设备类型
     */
    private String deviceCode;
    /**
     * 房间ID
     */
    private String roomNumber;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 通话状态
     * 取值	说明
     * （0未预留）
     * 1	未联通
     * 2	未接听
     * 3	APP 接听
     * 4	手机接听
     */
    private String callStatus;
    /**
     * 通话时长(单位:毫秒)
     */
    private long callDuration;
    /**
     * 响铃时间
     */
    private long recordTime;
    /**
     * 是否接听
     */
    private boolean isReceived;

    /**
     * 接听时间
     */
    private Long answerTime;
    /**
     * The value is boxed into the nullable answerTime field; saveRecord relies on that null check
     * to tell whether an answer time was recorded.
     */
    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public PostTalkRecordResq(String deviceSn, String deviceCode,
                              String roomNumber, String userId, String callStatus,
                              long callDuration, boolean isReceived) {
        this(deviceSn, deviceCode, roomNumber, userId);
        this.callStatus = callStatus;
        this.callDuration = callDuration;
        this.isReceived = isReceived;
    }

    public PostTalkRecordResq(String deviceSn, String deviceCode,
                              String roomNumber, String userId) {
        this.deviceSn = deviceSn;
        this.deviceCode = deviceCode;
        this.roomNumber = roomNumber;
        this.userId = userId;
        // recordTime is taken once at construction, in epoch milliseconds.
        this.recordTime = System.currentTimeMillis();
    }


    public void saveRecord(String callStatus, boolean isReceived) {
        this.callStatus = callStatus;
        this.isReceived = isReceived;
        // Duration is updated only when the call is received and an answer time exists; otherwise
        // callDuration keeps its prior value, which is zero after the four-argument constructor.
        // Example: answered at 1000 and saved at 61000 gives 60000 ms.
        if(isReceived && answerTime != null){
            this.callDuration = Math.abs( System.currentTimeMillis() - answerTime);
        }
    }


}
