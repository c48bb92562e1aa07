package talk.receiver;

import android.content.Context;
import android.os.Bundle;

/**
 * 推送消息接收者
 */
public interface TalkMessageReceiver {
    /**
     * 处理到达的推送消息
     */
    void onReceive(Context context, String pushPayLoad, Bundle pushType);
}
