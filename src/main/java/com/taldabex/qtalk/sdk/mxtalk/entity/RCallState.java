/*
 * Enumerates call states from idle through ringing to in-call, each with a description, decoded
 * from integers by ordinal.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

public enum RCallState {
    FREE("空闲状态"),
    CALL_OUT_RING("主叫振铃"),
    CALL_IN_RING("被叫振铃"),
    CALLING("通话中状态");
    private String desc;
    RCallState(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
    /**
     * For example, 3 gives CALLING, while negative values or values above 3 return null.
     */
    public static RCallState valueOf(int value) {
        for (RCallState error : RCallState.values()) {
            if (error.ordinal() == value) {
                return error;
            }
        }
        return null;
    }
}
