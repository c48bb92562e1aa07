package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.session.PendingUrls;
import app.session.UserSession;
import cn.jpush.android.api.NotificationMessage;
import com.taldabex.app.jpush.PushMessageService;
import com.taldabex.commonlib.entity.LoginData;
import com.taldabex.commonlib.global.ServiceHelper;
import com.taldabex.login.activity.WelcomeActivity;
import com.taldabex.owner.AppRobot;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push: registration through PushHelper, and a notification's click queues its link and opens Welcome. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private static final String LINK = "{\"skipType\":2,\"url\":\"http://h5.example/notice\"}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRobot.resetRouter();
    }

    @After
    public void clearPending() {
        for (String u = PendingUrls.INSTANCE.peekUrl(); !u.isEmpty(); u = PendingUrls.INSTANCE.peekUrl()) PendingUrls.INSTANCE.removeUrl(u);
    }

    private static void logIn() {
        UserSession.INSTANCE.saveLoginData(new LoginData("token-1", 1, 0, "t1", "u1", "Name", "", "", "", "13800000000", "u1", null, false, null));
    }

    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent it = shadowOf(app).getNextStartedActivity();
            if (it != null) return it;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void jpushOpenedQueuesLinkAndOpensWelcome() throws Exception {
        logIn();
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = LINK;
        service.onNotifyMessageOpened(app, message);
        assertEquals(LINK, PendingUrls.INSTANCE.peekUrl());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void jpushOpenedSignedOutQueuesNothing() throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = LINK;
        Robolectric.buildService(PushMessageService.class).create().get().onNotifyMessageOpened(app, message);
        assertEquals("", PendingUrls.INSTANCE.peekUrl());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void initPushServicesRegistersBothAndUmengClickQueuesLink() throws Exception {
        logIn();
        PushHelper.INSTANCE.initPushServices(app);
        String token = PushHelper.INSTANCE.getPushToken(app);
        assertNotNull(token);
        assertFalse(token.isEmpty());
        assertEquals(token, ServiceHelper.INSTANCE.getJPushService().getRegistrationId(app));

        UMessage msg = new UMessage();
        msg.custom = LINK;
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        assertEquals(LINK, PendingUrls.INSTANCE.peekUrl());
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
