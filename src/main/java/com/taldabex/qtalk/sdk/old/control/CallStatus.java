/*
 * Enumerates call states, each with a numeric code and a name string. Codes are not contiguous:
 * they run 0 to 8, then jump to 13 to 17 for unlock and video-ringing states. valueOf(int) maps a
 * raw code to its constant or CALL_UN_KOWN.
 */
package com.taldabex.qtalk.sdk.old.control;

/**
 * 描述: 对讲的状态 <br>
 */

public enum CallStatus {

    //未知状态
    CALL_UN_KOWN(0, "call_un_kown"),
    //呼叫空闲
    CALL_FREE_STATUS(1, "call_free"),
    //呼叫者创建ｒｔｐ连接
    CALLER_CREATE_RTP_CHANNEL_STATUS(2, "caller_create_rtp_channel"),
    //发出邀请(视频)
    CALLER_REQUEST_STATUS(3, "caller_request"),
    //得到应答
    CALLER_RING_STATUS(4, "caller_ring"),
    //被呼叫者创建ｒｔｐ通道
    CALLED_CREATE_RTP_CHANNEL_STATUS(5, "called_create_rtp_channel"),
    //有呼叫要来了(视频)
    CALLED_RING_STATUS(6, "called_ring"),
    //被呼叫方摘机等待服务器确认
    CALLED_PICKUP_WAIT_ACK_STATUS(7, "called_pickup_wait_ack"),

    //正常通话
    CALLING_STATUS(8, "calling"),
    //开锁
    SIP_STATUS_UNLOCK(13, "unlock"),
    SIP_STATUS_UNLOCK_SUCESS(14, "UNLOCK_SUCESS"),
    SIP_STATUS_UNLOCK_FAILURE(15, "UNLOCK_FAILURE"),
    SIP_STATUS_VIDEOING_CALLER_RING(16, "SIP_STATUS_VIDEOING_CALLER_RING"),
    SIP_STATUS_VIDEOING_CALLED_RING(17, "SIP_STATUS_VIDEOING_CALLED_RING");

    private int value;
    private String name;

    CallStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }


    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Produces a log-style string instead of the constant name, so the result cannot be passed
        // back to the enum's valueOf(String).
        return " status == " + value + " name == " + name;
    }

    /**
     * Example: valueOf(10) matches nothing because 9 to 12 are unused, so it returns CALL_UN_KOWN.
     */
    public static CallStatus valueOf(int value) {
        for (CallStatus status : CallStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return CallStatus.CALL_UN_KOWN;
    }

}
