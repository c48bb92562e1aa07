package com.taldabex.faceaccess.talk.common;

/**
 * describe: 通话状态
 * <p>
 * callStatus 字段取值	说明
 * 0	 预留
 * 1	 未联通
 * 2	 未接听
 * 3	 APP 接听
 * 4	 手机接听
 */
public interface CallStatus {
    /**
     * 预留
     */
    int RESERVED = 0;

    /**
     * 未联通
     */
    int NO_CONNECT = 1;

    /**
     * 未接听
     */
    int NO_ANSWERED = 2;

    /**
     * APP接听
     */
    int APP_ANSWERED = 3;

    /**
     * 手机接听
     */
    int PHONE_ANSWERED = 4;
}
