package com.taldabex.qtalk.sdk.mxtalk.interfaces;

/**
 * 功能描述: C++层回调到java层接口.<BR>
 */

public interface INativeCTalkCallBack {

    /**
     * @param cmd    命令
     * @param platid 对讲平台id
     * @param type   状态类型
     * @param status 状态
     * @param data   附加数据
     */
    void remoteCallStatus(int cmd, int platid, int type, String status, String data);

    /**
     * @param callId 会话id
     * @param type   通知的类型
     * @param peer:  对端的id
     * @param data:  对端的模式字段
     */
    void remoteCallNotify(int callId, int type, String peer, String data);
}
