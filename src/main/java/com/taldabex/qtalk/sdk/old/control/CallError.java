/*
 * Enumerates call failure codes, pairing each numeric code with a constant-style name string and a
 * short Chinese display tip. valueOf(int) maps a raw integer code back to a constant and falls
 * back to the unknown entry, so callers converting int codes never get null.
 */
package com.taldabex.qtalk.sdk.old.control;

/**
 * 描述: 呼叫的错误枚举 <br>
 */

public enum CallError {

    /**
     * 未知错误
     */
    ERROR_UNKOWN(0, "ERROR_UNKOWNT", "未知错误"),

    /**
     * 被呼叫方繁忙
     */
    ERROR_CALLED_DEVICE_BUSY(1, "ERROR_CALLED_DEVICE_BUSY", "设备忙"),

    /**
     * 被呼叫方不匹配
     */
    ERROR_CALLED_UUID_ISNOT_MATCHED(2, "ERROR_CALLED_UUID_ISNOT_MATCHED", "呼叫房号不匹配"),

    /**
     * 找不到该设备
     */
    ERROR_CANNOT_FIND_UUID_DEVICE(3, "ERROR_CANNOT_FIND_UUID_DEVICE", "找不到设备"),
    /**
     * 发呼振铃超时
     */
    ERROR_CALL_RING_TIMEOUT(4, "ERROR_CALL_RING_TIMEOUT", "呼叫超时"),
    /**
     * 发呼创建rtp连接超时
     */
    ERROR_CALL_CREATE_CHANNEL_TIMEOUT(5, "ERROR_CALL_CREATE_CHANNEL_TIMEOUT", "创建ＲＴＰ通道超时"),

    /**
     * 来呼创建摘机连接失败然后等待服务器应答超时
     */
    ERROR_CALLED_WAIT_PICKUP_ACK_TIMEOUT(6, "ERROR_CALLED_WAIT_PICKUP_ACK_TIMEOUT", "创建摘机接听超时"),

    /**
     * 正在通话时心跳超时
     */
    ERROR_CALLING_TIMEOUT(7, "ERROR_CALLING_TIMEOUT", "通话超时"),

    /**
     * 呼叫邀请超时
     */
    ERROR_CALL_INVITE_TIMEOUT(8, "ERROR_CALL_INVITE_TIMEOUT", "呼叫超时"),

    /**
     * 心跳超时
     */
    ERROR_HEARTBEAT_TIMEOUT(9, "ERROR_HEARTBEAT_TIMEOUT", "心跳超时");


    private int value;
    private String name;
    private String tip;

    CallError(int value, String name, String tip) {
        this.value = value;
        this.name = name;
        this.tip = tip;
    }

    /**
     * Returns the stored name string rather than a description; the display text comes from
     * getTip.
     */
    public String getDesc() {
        return name;
    }

    public String getTip() {
        return tip;
    }


    public int getValue() {
        return value;
    }

    /**
     * Prints all three fields, for logging.
     */
    @Override
    public String toString() {
        return "CallError{" +
                "value=" + value +
                ", name='" + name + '\'' +
                ", tip='" + tip + '\'' +
                '}';
    }

    /**
     * Linear scan over all constants; codes 0 to 9 each match exactly one entry. Example:
     * valueOf(4) returns ERROR_CALL_RING_TIMEOUT, while valueOf(42) finds nothing and returns
     * ERROR_UNKOWN.
     */
    public static CallError valueOf(int value) {
        for (CallError status : CallError.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return CallError.ERROR_UNKOWN;
    }
}
