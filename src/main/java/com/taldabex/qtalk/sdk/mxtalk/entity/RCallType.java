/*
 * Distinguishes a normal call from a monitoring call; LTalkImpl sends the ordinal to native code
 * as the call type.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

/**
 * @desc 拨打电话类型
 */
public enum RCallType {
    NORMAL_CALL("正常呼叫"),
    MONITOR_CALL("监控");
    private String desc;

    RCallType(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    /**
     * 0 maps to NORMAL_CALL, 1 to MONITOR_CALL, and anything else to null.
     */
    public static RCallType valueOf(int value) {
        for (RCallType error : RCallType.values()) {
            if (error.ordinal() == value) {
                return error;
            }
        }
        return null;
    }
}
