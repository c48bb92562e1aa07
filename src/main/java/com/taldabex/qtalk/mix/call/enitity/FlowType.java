/*
 * Call-flow modes (single, serial, parallel), each with an int value and a description for
 * conversion from stored numbers.
 */
package com.taldabex.qtalk.mix.call.enitity;

/**
 * 描述: 对讲呼叫的流程类型 （单行，串行、并行）
 */


public enum FlowType {

    SINGLE(0, "单行"),
    SERIAL(1, "串行"),
    PARALLEL(2, "并行"),
    ;

    private int value;
    private String desc;

    FlowType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }


    /**
     * Linear search on value; returns null for any int other than 0, 1 or 2.
     */
    public static FlowType valueOf(int value) {
        for (FlowType flowType : values()) {
            if (flowType.value == value) {
                return flowType;
            }
        }
        return null;
    }
}
