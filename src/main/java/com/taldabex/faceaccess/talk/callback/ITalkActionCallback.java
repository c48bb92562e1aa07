package com.taldabex.faceaccess.talk.callback;

import com.taldabex.faceaccess.talk.common.TalkAction;

/**
 * description: 单次通话的生命周期回调
 */
public interface ITalkActionCallback {

    /**
     * 上报所有的通话行为
     *
     * @param action   行为名称
     * @param isAnswer 是否接听
     * @param error    错误信息
     */
    void onAction(TalkAction action, boolean isAnswer, String error);

}
