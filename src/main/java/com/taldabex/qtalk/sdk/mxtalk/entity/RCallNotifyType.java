/*
 * Lists the kinds of notification, covering media updates, unlock requests and status,
 * registration state and global start, each with a description. An integer is decoded to a
 * constant by ordinal.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

/**
 * @desc 通知类型
 */
public enum RCallNotifyType {
    REMOTE_CALL_MEDIA_UPDATE("媒体状态刷新"),
    REMOTE_CALL_UNLOCK_REQUEST("远程开锁请求"),
    REMOTE_CALL_UNLOCK_NOTIFY("远程开锁状态通知"),
    REMOTE_CALL_PHONE_UNLOCK_REQUEST("远程手机开锁请求"),
    REMOTE_CALL_REGISTER_STATE("注册状态通知"),
    REMOTE_CALL_GLOBAL_START("启动结果通知");
    private String desc;
    RCallNotifyType(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
    /**
     * For example, 4 gives REMOTE_CALL_REGISTER_STATE, and values outside 0 to 5 return null.
     */
    public static RCallNotifyType valueOf(int value) {
        for (RCallNotifyType error : RCallNotifyType.values()) {
            if (error.ordinal() == value) {
                return error;
            }
        }
        return null;
    }
}
