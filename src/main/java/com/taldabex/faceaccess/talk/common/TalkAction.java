package com.taldabex.faceaccess.talk.common;

public enum TalkAction {
    /**
     * 初始化
     */
    IDLE,

    /**
     * 拨打电话
     * 取消拨打电话
     */
    START,

    /**
     * 响铃
     */
    RING,

    /**
     * 接听
     * 通话中
     */
    ANSWER,

    /**
     * Call ended, either by hanging up or by a timeout.
     */
    HANGUP,

    /**
     * 远程开锁
     */
    REMOTE_UNLOCK


}
