/*
 * Integer codes for the call signaling state carried in a message's callStatus: 0 to 7 follow the
 * call flow, while 1000 marks a business-defined unlocked state.
 */
package com.taldabex.faceaccess.talk.service.rongcloud.message;

public interface SignalingStatus {
    //未初始化
    int NO_INIT = 0;
    int INIT_FINISH = 1;

    /**
     * 开启呼叫状态,呼叫建立"已响铃"
     */
    int CALLING = 2;

    /**
     * 开启接听状态,呼叫建立"已接听"
     */
    int ANSWER = 3;

    /**
     * 终止音视频状态,呼叫挂断
     */
    int HANGUP = 4;

    /**
     * 拒接
     */
    int REJECT = 5;
    /**
     * 开启激铃状态,呼叫建立"激铃"
     */
    int RING = 6;

    /**
     * 主动通话中,对方解锁
     */
    int UNLOCK_FOR_KEY = 7;


    /**
     * 业务自定义已经解锁
     */
    int UNLOCK_SUCCESS = 1000;
}
