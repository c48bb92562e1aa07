// Stand-in for JPush: the service the SDK calls back on notification events; the callbacks do nothing here, the app overrides them.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }
}
