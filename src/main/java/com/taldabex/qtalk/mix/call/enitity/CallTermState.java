/*
 * One termination-code space for calls, built from two SDK enums. The CALL_TERM_* entries take
 * RCallError ordinals, and the CALL_OUT_* entries take RCallNotifyState ordinals plus 200.
 * valueOf(int) searches that combined space, and getCallOutTerm translates a raw notify-state
 * ordinal into it.
 */
package com.taldabex.qtalk.mix.call.enitity;

import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyState;

/**
 * 描述: 呼叫结束的状态，由 RCallError 与 RCallNotifyState 组合而成
 */


public enum  CallTermState {
    /**
     * 以下为 RCallError 错误状态
     */
    CALL_TERM_NORMAL(RCallError.E_C_OK.ordinal(),  RCallError.E_C_OK.getDesc()                   ),
    CALL_TERM_FAIL(RCallError.E_C_FAIL.ordinal(), RCallError.E_C_FAIL.getDesc()),
    CALL_TERM_TIMEOUT(RCallError.E_C_TIMEOUT.ordinal(), RCallError.E_C_TIMEOUT.getDesc()),
    CALL_TERM_REJECT(RCallError.E_C_REJECT.ordinal(), RCallError.E_C_REJECT.getDesc()),
    CALL_TERM_BUSY(RCallError.E_C_BUSY.ordinal(), RCallError.E_C_BUSY.getDesc()),
    /**
     * 以下为 RCallNotifyState 通知状态，值为其序号加 200
     */
    CALL_OUT_UNREGIST(RCallNotifyState.REMOTE_UNREGIST.ordinal() + 200, RCallNotifyState.REMOTE_UNREGIST.getDesc() ),
    CALL_OUT_REGIST_ARREARAGE(RCallNotifyState.REMOTE_REGIST_ARREARAGE.ordinal() + 200, RCallNotifyState.REMOTE_REGIST_ARREARAGE.getDesc()),
    CALL_OUT_REGIST_FORBIDDEN(RCallNotifyState.REMOTE_REGIST_FORBIDDEN.ordinal() +200, RCallNotifyState.REMOTE_REGIST_FORBIDDEN.getDesc()),
    CALL_OUT_REGIST_TIMEOUT(RCallNotifyState.REMOTE_REGIST_TIMEOUT.ordinal() + 200, RCallNotifyState.REMOTE_REGIST_TIMEOUT.getDesc()),
    CALL_OUT_DNS_TIMEOUT(RCallNotifyState.REMOTE_DNS_TIMEOUT.ordinal() +200 , RCallNotifyState.REMOTE_DNS_TIMEOUT.getDesc()),
    CALL_OUT_REGIST_OTHER_FAIL(RCallNotifyState.REMOTE_REGIST_OTHER_FAIL.ordinal() +200, RCallNotifyState.REMOTE_REGIST_OTHER_FAIL.getDesc());


    private int value;
    /**
     * Holds the SDK description; getName returns this text, not the constant's name().
     */
    private String name;

    CallTermState(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static CallTermState getCallOutTerm(int value) {
        // Only 1 to 99 are accepted; 0, negatives and 100 or more give null. For example, 3 looks
        // up 203, which gives the entry built from notify ordinal 3, or null if none has it.
        if (value > 0 && value < 100) {
            return CallTermState.valueOf(value + 200);
        } else {
            return null;
        }
    }

    /**
     * True only for the four failure entries; CALL_TERM_NORMAL, every CALL_OUT_* entry and null
     * give false.
     */
    public static boolean isCallErrorTerm(CallTermState callTermState) {
        if (callTermState == null) {
            return false;
        }
        switch (callTermState) {
            case CALL_TERM_FAIL:
            case CALL_TERM_TIMEOUT:
            case CALL_TERM_REJECT:
            case CALL_TERM_BUSY:
                return true;
            default:
                return false;
        }

    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "CallTermState{" +
                "value=" + value +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Overloads the implicit valueOf(String) with a linear search on value; returns the first
     * match, or null if nothing matches.
     */
    public static CallTermState valueOf(int value) {
        for (CallTermState termState : CallTermState.values()) {
            if (termState.value == value) {
                return termState;
            }
        }
        return null;
    }
}
