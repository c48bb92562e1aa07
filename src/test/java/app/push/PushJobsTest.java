/*
 * Robolectric tests that drive push handling end to end. A notification opened through either push
 * SDK queues its link in PendingUrls and starts the welcome screen, and the main screen consumes
 * that queue on resume. Statistics events reach the backend state held by the test application,
 * and the default uncaught-exception handler relaunches the app. Before each test the router is
 * restarted, and afterwards PendingUrls is emptied, so a link queued by one test is never opened
 * by the next. Starts are posted from background pools, so waits go through AppRobot, which idles
 * the main looper and polls.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.session.PendingUrls;
import app.session.UserSession;
import cn.jpush.android.api.NotificationMessage;
import com.google.gson.JsonObject;
import com.taldabex.app.jpush.PushMessageService;
import com.taldabex.commonlib.entity.LoginData;
import com.taldabex.commonlib.global.ServiceHelper;
import com.taldabex.commonlib.webview.QdWebViewActivity;
import com.taldabex.login.activity.WelcomeActivity;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.message.activity.InformationDetailsActivity;
import com.taldabex.owner.AppRobot;
import com.taldabex.owner.CoreNetworkTest;
import com.taldabex.owner.TestOwnerApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import stubs.backend.BackendState;

/** Push: registration, a notification's link queued and opened on the next main resume; statistics; crash relaunch. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * A skipType 2 link carries a url; the last test checks that the main screen opens it as a web
     * page with that url extra.
     */
    private static final String LINK = "{\"skipType\":2,\"skip\":{\"url\":\"http://h5.example/notice\"}}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRobot.resetRouter();
    }

    @After
    public void clearPending() {
        // peekUrl gives "" on an empty queue, so the loop removes the head until it sees ""; it
        // ends only if removeUrl drops the peeked entry.
        for (String u = PendingUrls.INSTANCE.peekUrl(); !u.isEmpty(); u = PendingUrls.INSTANCE.peekUrl()) PendingUrls.INSTANCE.removeUrl(u);
    }

    private static void logIn() {
        // Saves a session so the push handlers take their signed-in branch and queue the link.
        UserSession.INSTANCE.saveLoginData(new LoginData("token-1", 1, 0, "t1", "u1", "Name", "", "", "", "13800000000", "u1", null, false, null));
    }


    @Test
    public void jpushOpenedQueuesLinkAndOpensWelcome() throws Exception {
        logIn();
        PushMessageService service = Robolectric.buildService(PushMessageService.class).create().get();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = LINK;
        service.onNotifyMessageOpened(app, message);
        // Signed in, the opened notification's extras are queued as they are, unparsed.
        assertEquals(LINK, PendingUrls.INSTANCE.peekUrl());
        // Passing null makes nextStarted look only at starts made from the application, which is
        // where the service starts the welcome screen.
        assertEquals(WelcomeActivity.class.getName(), AppRobot.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void jpushOpenedSignedOutQueuesNothing() throws Exception {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = LINK;
        // No logIn here, so this covers the signed-out branch of the same handler.
        Robolectric.buildService(PushMessageService.class).create().get().onNotifyMessageOpened(app, message);
        // Nothing is queued, yet the next assertion shows the welcome screen still starts.
        assertEquals("", PendingUrls.INSTANCE.peekUrl());
        assertEquals(WelcomeActivity.class.getName(), AppRobot.nextStarted(null).getComponent().getClassName());
    }

    @Test
    public void initPushServicesRegistersBothAndUmengClickQueuesLink() throws Exception {
        logIn();
        // Registers both push services; the token the helper reports must be the JPush
        // registration id.
        PushHelper.INSTANCE.initPushServices(app);
        String token = PushHelper.INSTANCE.getPushToken(app);
        assertNotNull(token);
        assertFalse(token.isEmpty());
        assertEquals(token, ServiceHelper.INSTANCE.getJPushService().getRegistrationId(app));

        UMessage msg = new UMessage();
        msg.custom = LINK;
        // Calls the Umeng click handler directly, as a tapped notification would, with the link in
        // its custom field.
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        assertEquals(LINK, PendingUrls.INSTANCE.peekUrl());
        assertEquals(WelcomeActivity.class.getName(), AppRobot.nextStarted(null).getComponent().getClassName());
    }

    /** The main screen's next resume routes the queued link (skipType 1: an app screen, with its params) and marks its message read
     *  at the stand-in; the resume after that opens a skipType 2 link as a web page. */
    @Test
    public void mainResumeOpensQueuedLinkAndMarksItRead() throws Exception {
        // Logs in through the backend state so the seeded messages belong to this member.
        CoreNetworkTest.login("13900001414");
        String me = TestOwnerApplication.backend.state.memberByPhone("13900001414").userId;
        BackendState.Message msg = TestOwnerApplication.backend.state.messages.stream().filter(m -> m.userId.equals(me)).findFirst().get();
        NotificationMessage message = new NotificationMessage();
        // skipType 1 names an app route with the messageId as a query parameter, plus the id as a
        // number for marking the message read.
        message.notificationExtras = "{\"skipType\":1,\"skip\":{\"android\":\"/message/InformationDetailsActivity?messageId="
                + msg.messageId + "\",\"messageId\":" + msg.messageId + "}}";
        Robolectric.buildService(PushMessageService.class).create().get().onNotifyMessageOpened(app, message);

        // setup runs create, start and resume, so this first resume consumes the queued link.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent detail = AppRobot.started(main.get(), InformationDetailsActivity.class);
        assertNotNull("message screen not opened", detail);
        // The route's query parameter arrives as a string extra on the detail screen.
        assertEquals(String.valueOf(msg.messageId), detail.getStringExtra("messageId"));
        // The read flag is set by the backend call in the background, so the test polls for it.
        assertTrue("not marked read", AppRobot.await(() -> msg.read));
        // Routing a link removes it from the queue, leaving it empty.
        assertEquals("", PendingUrls.INSTANCE.peekUrl());

        PendingUrls.INSTANCE.addUrl(LINK);
        // A pause and resume makes the main screen consume the queue again, now holding LINK.
        main.pause().resume();
        Intent web = AppRobot.started(main.get(), QdWebViewActivity.class);
        assertNotNull("web page not opened", web);
        assertEquals("http://h5.example/notice", web.getStringExtra("url"));
    }

    /** Welcome reports "enter_dxj_app" (QDStatistics → ReportService); the stand-in stores the event with its client and user fields. */
    @Test
    public void welcomeEventReachesTheStandIn() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        List<JsonObject> events = TestOwnerApplication.backend.state.events;
        // The report is sent in the background, so the test polls until an event holding the name
        // appears.
        assertTrue("no event", AppRobot.await(() -> events.stream().anyMatch(e -> e.toString().contains("enter_dxj_app"))));
        JsonObject event = events.stream().filter(e -> e.toString().contains("enter_dxj_app")).findFirst().get();
        JsonObject props = event.getAsJsonObject("modelProperties");
        assertEquals("enter_dxj_app", props.get("eventName").getAsString());
        // This test does not log in, and the reported distinctId is "-1".
        assertEquals("-1", props.get("distinctId").getAsString());
        assertEquals("Android", event.getAsJsonObject("lib").get("lib").getAsString());
    }

    /** Umeng's SDK keeps its page records private (only the current page is public): a shadow of MobclickAgent takes the app's calls. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * The list is static and outlives each test, so the test clears it before use.
         */
        static final List<String> calls = new ArrayList<>();
        @Implementation protected static void onPageStart(String name) { calls.add("start " + name); }
        @Implementation protected static void onPageEnd(String name) { calls.add("end " + name); }
    }

    /** A page's start and end, as the web page's statistics bridge asks for them, reach Umeng as start, then end. */
    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void umengPageStartThenEnd() {
        ShadowMobclickAgent.calls.clear();
        ServiceHelper.INSTANCE.getUMStatisticsService().onPageStart("notice");
        ServiceHelper.INSTANCE.getUMStatisticsService().onPageEnd("notice");
        assertEquals(List.of("start notice", "end notice"), ShadowMobclickAgent.calls);
    }

    /** An uncaught exception reaches the handler the app installs at start (CrashUtils), which relaunches the app. */
    @Test
    public void crashRelaunchesTheApp() throws Exception {
        // Calls the installed handler directly on the test thread instead of throwing, so the test
        // keeps running to check the relaunch.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("test crash"));
        Intent relaunch = AppRobot.nextStarted(null);
        assertNotNull("not relaunched", relaunch);
        assertEquals(WelcomeActivity.class.getName(), relaunch.getComponent().getClassName());
    }

}
