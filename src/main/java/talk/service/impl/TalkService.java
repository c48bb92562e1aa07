package talk.service.impl;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.taldabex.faceaccess.talk.callback.ITalkActionCallback;
import com.taldabex.faceaccess.talk.common.TalkBundle;
import com.taldabex.faceaccess.talk.common.TalkConfig;

import talk.service.BaseTalkService;

/**
 * Talk服务接口定义：talkService提供talk具体实现
 */
public interface TalkService extends BaseTalkService {
    /**
     * 设置通话配置
     * @param config
     */
    void setTalkConfig(TalkConfig config);

    /**
     * 添加通话动作回调
     * @param callback
     */
    void addTalkActionCallback(ITalkActionCallback callback);

    /**
     * 删除通话动作回调
     * @param callback
     */
    void removeTalkActionCallback(ITalkActionCallback callback);

    /**
     * 清除全部通话动作回调
     */
    void  clearTalkActionCallback();

    /**
     * 响铃
     * @param bundle
     */
    void ring(TalkBundle bundle);

    /**
     * 应答
     */
    void answer();

    /**
     * 应答
     * @param bundle
     */
    void answer(TalkBundle bundle);

    /**
     * 挂断
     */
    void hangup();

    /**
     * 挂断
     * @param bundle
     */
    void hangup(TalkBundle bundle);

    /**
     * 远程开锁
     */
    void remoteUnlock(TalkBundle bundle);

    /**
     * 设置视频显示用的SurfaceView
     * @param surfaceView
     */
    void setSurfaceView(SurfaceView surfaceView);

    /**
     * 设置视频显示容器
     * @param local 本端摄像头容器
     * @param remote 远端摄像头容器
     */
    void setViewLayout(ViewGroup local, ViewGroup remote);

    /**
     * 设置是否禁止talk服务
     * @param forbidden
     */
    void forbiddenTalk(boolean forbidden);
}
