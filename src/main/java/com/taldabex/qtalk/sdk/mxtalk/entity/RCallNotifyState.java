/*
 * Enumerates notification states for registration, unlock and startup, each with a description,
 * and decodes native integers by ordinal. Of the two decoders, valueOf accepts any state, while
 * valueOfRegister keeps only the seven registration states.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

/**
 * @desc 注册、开锁及启动的通知状态
 */
public enum RCallNotifyState {
    REMOTE_REGIST_OK("注册成功"),
    REMOTE_UNREGIST("未注册"),
    REMOTE_REGIST_ARREARAGE("账\u2f3e\u2f4b费"),
    REMOTE_REGIST_FORBIDDEN("禁止的操作，可能用户名密码错误"),
    REMOTE_REGIST_TIMEOUT("注册超时，可能网络不通或者注册地址错误"),
    REMOTE_DNS_TIMEOUT("DNS解析超时"),
    REMOTE_REGIST_OTHER_FAIL("注册其它错误"),
    REMOTE_UNLOCK_OK("开锁成功"),
    REMOTE_UNLOCK_FAIL("开锁失败"),
    REMOTE_START_SUCCESS("启动成功"),
    REMOTE_START_FAIL("启动失败");
    private String desc;
    RCallNotifyState(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
    /**
     * Finds the constant whose ordinal equals value and keeps it only if it belongs to the
     * registration group, ordinals 0 to 6. For example, 2 gives REMOTE_REGIST_ARREARAGE, but 7
     * (REMOTE_UNLOCK_OK) or an out-of-range value gives null.
     */
    public static RCallNotifyState valueOfRegister(int value) {
        RCallNotifyState result = null;
        for (RCallNotifyState state : RCallNotifyState.values()) {
            if (state.ordinal() == value) {
                switch (state) {
                    case REMOTE_REGIST_OK:
                    case REMOTE_UNREGIST:
                    case REMOTE_REGIST_ARREARAGE:
                    case REMOTE_REGIST_FORBIDDEN:
                    case REMOTE_REGIST_TIMEOUT:
                    case REMOTE_DNS_TIMEOUT:
                    case REMOTE_REGIST_OTHER_FAIL:
                        result = state;
                        break;
                }
            }
        }
        return result;
    }
    /**
     * Any ordinal from 0 to 10 maps to its constant; anything else returns null.
     */
    public static RCallNotifyState valueOf(int value) {
        for (RCallNotifyState error : RCallNotifyState.values()) {
            if (error.ordinal() == value) {
                return error;
            }
        }
        return null;
    }
}
