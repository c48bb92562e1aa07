package talk.service;

import android.content.Context;

import com.taldabex.faceaccess.talk.common.Host;

import talk.service.impl.TalkService;

/**
 * 通讯客户端接口定义
 */
public interface TalkClient extends BaseTalkService {
    /**
     * 处理talk自定义消息
     * @param context
     * @param pushMessage
     * @param enterpriseType
     */
    void handlePushMessage(Context context, String pushMessage, String enterpriseType);

    /**
     * 设置talk环境域名
     * @param network
     */
    @Override
    void setHost(Host network);

    /**
     * 日志打印控制
     */
    void debugLog(boolean enabled);

    /**
     * 获取TalkService实例
     *
     * @return
     */
    TalkService getTalkService();
}
