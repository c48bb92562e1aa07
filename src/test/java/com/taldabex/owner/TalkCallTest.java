/*
 * Robolectric tests of door-station calls and cloud calls. signIn, or tapPush which replays a
 * tapped notification through Welcome and MainActivity, brings up the TaldeZa service and its IM
 * connection. Door calls are then injected with RongIMClient.receive, and the call screens are
 * driven by clicking their buttons. Results are read from the IM messages sent since setUp
 * (sentStatuses), the call record uploaded to the backend state (uploadedRecord), and the screens'
 * texts. setUp records the sent-message count and sets room-1 as current with do-not-disturb off.
 * tearDown logs out and drops any pending url, and idle() drains the main looper between steps.
 */
package com.taldabex.owner;

import static com.taldabex.mk_talk.R.id.fac_answerView;
import static com.taldabex.mk_talk.R.id.fac_callStatusView;
import static com.taldabex.mk_talk.R.id.fac_hangUpView;
import static com.taldabex.mk_talk.R.id.fac_locationView;
import static com.taldabex.mk_talk.R.id.fac_unlockView;
import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.time.PhoneCallConfigStore;
import app.session.AppConfig;
import app.session.PendingUrls;
import app.session.UserSession;
import cn.jpush.android.api.NotificationMessage;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import com.taldabex.app.jpush.PushMessageService;
import com.taldabex.commonlib.global.RouterByUrl;
import com.taldabex.commonlib.global.ServiceHelper;
import com.taldabex.commonlib.service.cloudtack.TaldeZaService;
import com.taldabex.faceaccess.talk.R;
import com.taldabex.faceaccess.talk.ui.PhoneCallActivity;
import com.taldabex.faceaccess.talk.ui.TalkActivity;
import com.taldabex.login.activity.WelcomeActivity;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.mk_talk.ui.CallActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import java.time.Duration;
import java.util.List;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.qtalk.ShadowNativeCTalk;

/**
 * Door-station calls (QC603): the TaldeZa provider as MainActivity starts it, a call message from the door station
 * through the RongIM stand-in, the call screen's buttons through the RongIM / RTC stand-ins; a talk push opens the call
 * screen from the start. The RongCloud token comes from getTokenUCache, call records go to appCallPoint (backend stand-in).
 * Cloud calls (MKTalk): a cloud-call push opens the cloud call screen, whose buttons run through the call engine to the
 * door station of its native stand-in (stubs.qtalk).
 */
@RunWith(RobolectricTestRunner.class)
public class TalkCallTest {
    /**
     * The door calls use this room id: every message the app sends must target it, and the
     * uploaded record's deviceSn must equal it.
     */
    private static final String ROOM = "door-7";
    private Application app;
    private TaldeZaService service;
    private Activity home;
    /**
     * The count of IM messages already sent before the test, so that only later ones are checked.
     */
    private int sentBefore;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRobot.resetRouter();
        // room-1 is both the current room and the room the DND settings are stored for. DND starts
        // off, so a call normally opens a screen.
        PhoneCallConfigStore.setCurrentRoomId(app, "room-1");
        PhoneCallConfigStore.setDnd(app, false, "room-1");
        sentBefore = RongIMClient.getSentMessages().size();
    }

    /** The provider as MainActivity.initSdks starts it, then a login: the token from getTokenUCache at the stand-in, the IM connect. */
    private void signIn() throws InterruptedException {
        // Repeats the SDK start MainActivity performs: initSdk, then bindUser, then registerUser.
        // The IM connect finishes asynchronously, so its status is awaited, and the token for
        // acc-1 must have been fetched from the backend.
        service = ServiceHelper.INSTANCE.getTaldeZaService();
        service.initSdk(app);
        service.bindUser("qa");
        service.registerUser("acc-1", "mem-1");
        assertTrue(AppRobot.await(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == CONNECTED));
        assertTrue(TestOwnerApplication.backend.state.rongTokens.containsKey("acc-1"));
        // A plain activity is set up so a screen exists for the call to come over. The settings
        // test reads the activity started from it.
        home = Robolectric.buildActivity(Activity.class).setup().get();   // the screen the call comes over
    }

    @After
    public void tearDown() {
        // logout goes through ServiceHelper rather than the field, so it also runs after tests
        // that never called signIn.
        ServiceHelper.INSTANCE.getTaldeZaService().logout();
        // Removes whatever url is still pending, so a push routed in one test is not routed again
        // in the next. idle then runs the work logout posted.
        PendingUrls.INSTANCE.removeUrl(PendingUrls.INSTANCE.peekUrl());
        idle();
    }

    /** From the start: a talk push is tapped, Welcome, MainActivity starts the SDK and routes it: login, IM, the call screen. */
    @Test
    public void pushOpensTheCallScreen() throws Exception {
        tapPush("/AIOT/QDFaceAccess/UI/TalkActivity", "{\"meetRoomID\":\"door-7\",\"callStatus\":2,\"devLoc\":\"North Gate\",\"userRoomNo\":\"3-502\"}");
        // started skips over the Welcome and main screens the push starts first.
        TalkActivity talk = AppRobot.open(started(TalkActivity.class));
        // The token is fetched for the logged-in user's id, showing that the push path logs in
        // before the IM connect.
        assertTrue(TestOwnerApplication.backend.state.rongTokens.containsKey(UserSession.INSTANCE.getUserId()));
        idle();
        assertEquals("North Gate", ((TextView) talk.findViewById(R.id.tvTalkName)).getText().toString());
        // Opening the call screen sends exactly one message, callStatus 6, to the room.
        assertEquals(List.of(6), sentStatuses());
        // Once the push has been routed, the pending url is consumed and only an empty string
        // remains.
        assertEquals("", PendingUrls.INSTANCE.peekUrl());
    }

    /**
     * From the start: a cloud-call push (MKTalk) opens the cloud call screen at the push's location while the door station's
     * call reaches the call engine (its native stand-in); answer, unlock and hang up go through the engine to the door station.
     * The same push without params opens nothing.
     */
    @Test
    public void cloudCallPushRunsTheCallScreen() throws Exception {
        // Unlike the TalkActivity push, this one carries callStatus as a string.
        tapPush(RouterByUrl.MK_TALK_PATH, "{\"meetRoomID\":\"door-7\",\"callStatus\":\"2\",\"devLoc\":\"North Gate\",\"userRoomNo\":\"3-502\"}");
        CallActivity call = AppRobot.open(started(CallActivity.class));
        // The door station's call reaches the engine only after the screen has opened; the status
        // text then shows the calling state.
        ShadowNativeCTalk.ring("call-1", ROOM);
        idle();
        assertEquals(List.of("North Gate", "正在呼叫..."), List.of(text(call, fac_locationView), text(call, fac_callStatusView)));

        call.findViewById(fac_answerView).performClick();
        idle();
        assertEquals("正在通话中...", text(call, fac_callStatusView));
        call.findViewById(fac_unlockView).performClick();
        idle();
        assertEquals(1, ShadowNativeCTalk.unlocks);
        call.findViewById(fac_hangUpView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the screen closes 1.5 s after the call ends
        assertTrue(call.isFinishing());

        // A push to the same route with no params field at all.
        tapPush(RouterByUrl.MK_TALK_PATH, null);
        assertNull(AppRobot.started(null, CallActivity.class));
        // Even though nothing opens, the pending url is cleared, so the dropped push is not routed
        // later.
        assertEquals("", PendingUrls.INSTANCE.peekUrl());
    }

    @Test
    public void logoutSignsOutOfIm() throws Exception {
        signIn();
        service.logout();
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT, RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void answerUnlockHangUp() throws Exception {
        TalkActivity talk = ring();
        // The name shown is the call message's communityName, not its devLoc.
        assertEquals("East Gate", ((TextView) talk.findViewById(R.id.tvTalkName)).getText().toString());
        assertEquals(List.of(6), sentStatuses());

        talk.findViewById(R.id.btnTalkAnswer).performClick();
        idle();
        // Answering joins an RTC room whose id is the message's meetRoomID, door-7.
        assertNotNull(RCRTCEngine.getInstance().getRoom());
        assertEquals(ROOM, RCRTCEngine.getInstance().getRoom().getRoomId());
        // The door station publishes audio and video here, after which one remote view must be
        // added to flTalkRemote.
        RCRTCEngine.getInstance().getRoom().remoteUserPublish(ROOM, RCRTCMediaType.AUDIO, RCRTCMediaType.VIDEO);
        idle();
        assertEquals(1, ((ViewGroup) talk.findViewById(R.id.flTalkRemote)).getChildCount());
        assertEquals(app.getString(com.taldabex.owner.R.string.talk_state_talking), state(talk));

        talk.findViewById(R.id.btnTalkUnlock).performClick();
        idle();
        // Pressing unlock alone does not change the state text. It shows unlocked only after the
        // door station replies with callStatus 1000.
        RongIMClient.receive(ROOM, "QDH:TaldezaMsg", "{\"meetRoomID\":\"door-7\",\"callStatus\":1000}".getBytes());
        idle();
        assertEquals(app.getString(com.taldabex.owner.R.string.talk_state_unlocked), state(talk));

        talk.findViewById(R.id.btnTalkHangup).performClick();
        idle();
        assertTrue(talk.isFinishing());
        assertNull(RCRTCEngine.getInstance().getRoom());
        // The sent statuses in order are 6 when ringing, then 3, 7 and 4 for answer, unlock and
        // hang-up. Leaving the room clears getRoom.
        assertEquals(List.of(6, 3, 7, 4), sentStatuses());
        com.google.gson.JsonObject record = uploadedRecord();                 // answered in the app: status 3
        assertEquals("3", record.get("callStatus").getAsString());
        assertEquals(List.of(ROOM, "3-502", "acc-1"), List.of(record.get("deviceSn").getAsString(),
                record.get("roomNumber").getAsString(), record.get("userId").getAsString()));
    }

    @Test
    public void doorStationHangsUpBeforeAnswer() throws Exception {
        TalkActivity talk = ring();
        // The door station sends callStatus 5 before the call is answered. The screen closes and
        // the app sends nothing after its first 6.
        RongIMClient.receive(ROOM, "QDH:TaldezaMsg", "{\"meetRoomID\":\"door-7\",\"callStatus\":5}".getBytes());
        idle();
        assertTrue(talk.isFinishing());
        assertEquals(List.of(6), sentStatuses());
        assertEquals("2", uploadedRecord().get("callStatus").getAsString()); // not answered
    }

    @Test
    public void doNotDisturbKeepsTheCallScreenClosed() throws Exception {
        signIn();
        // A 00:00–23:59 window covers any minute of the day, so the call must open nothing and
        // send no message.
        PhoneCallConfigStore.setDnd(app, true, "room-1");
        PhoneCallConfigStore.setStartTime(app, "00:00", "room-1");
        PhoneCallConfigStore.setEndTime(app, "23:59", "room-1");
        idle();
        doorCalls();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, RongIMClient.getSentMessages().size() - sentBefore);

        // The window is chosen to leave out the current hour: before noon it is 13:00–23:00,
        // otherwise 01:00–11:00. For example, at 09:30 it is 13:00–23:00, and at 23:30 it is
        // 01:00–11:00, so in both cases the call opens the screen again.
        boolean morning = java.time.LocalTime.now().getHour() < 12;   // a same-day period that leaves now out
        PhoneCallConfigStore.setStartTime(app, morning ? "13:00" : "01:00", "room-1");
        PhoneCallConfigStore.setEndTime(app, morning ? "23:00" : "11:00", "room-1");
        idle();
        doorCalls();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsPageTurnsDoNotDisturbOn() throws Exception {
        signIn();
        // The route is invoked the way a home item would, with false and a callback returning
        // Unit. The settings screen is then started from home.
        RouterByUrl.INSTANCE.getGoToNative().invoke(RouterByUrl.CLOUD_TALK_SETTING_PATH, false, () -> Unit.INSTANCE);   // as a home item's route
        PhoneCallActivity settings = AppRobot.open(shadowOf(home).getNextStartedActivity());
        // The inner bridge is created directly so the test can call the methods the web page
        // would.
        PhoneCallActivity.PhoneCallJsBridge page = settings.new PhoneCallJsBridge();   // what the settings page calls
        page.setRoomNum("room-1");
        page.openDNDMode(true);
        page.setDNDStartTime("00:00");
        page.setDNDEndTime("23:59");
        idle();
        assertTrue(PhoneCallConfigStore.isDndOpen(app));
        assertEquals("00:00", PhoneCallConfigStore.getStartTime2(app));
        doorCalls();
        // DND set through the page alone must keep the next door call from opening anything.
        assertNull(shadowOf(app).getNextStartedActivity());
        settings.onBackPressed();   // the page has no history
        assertTrue(settings.isFinishing());
    }

    private TalkActivity ring() throws Exception {
        // The call is expected to open a TalkActivity. getNextStartedActivity must be non-null,
        // otherwise the ring failed.
        signIn();
        doorCalls();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        TalkActivity talk = AppRobot.open(started);
        idle();
        return talk;
    }

    /** The one call record the app uploaded to the stand-in. */
    private static com.google.gson.JsonObject uploadedRecord() throws InterruptedException {
        List<com.google.gson.JsonObject> records = TestOwnerApplication.backend.state.talkRecords;
        // Exactly one record is awaited because the upload finishes asynchronously.
        assertTrue(AppRobot.await(() -> records.size() == 1));
        return records.get(0);
    }

    /** From the start (logged in, agreed, guide seen) a push to that route with those params is tapped: Welcome, then main routes it. */
    private void tapPush(String route, String params) throws Exception {
        // Static state is reset and the user logged in, so the push starts from a fresh, logged-in
        // app. The agreed and guide flags keep those screens from opening first.
        MainJobsTest.resetAppStatics();
        CoreNetworkTest.login(MainJobsTest.PHONE);
        UserSession.INSTANCE.setAgreed(true);
        AppConfig.INSTANCE.markGuideShown();
        NotificationMessage push = new NotificationMessage();
        // The route goes under skip.android with skipType 1. params, when given, is quoted into a
        // JSON string, so the push carries it as text rather than as a nested object.
        push.notificationExtras = "{\"skipType\":1,\"skip\":{\"android\":\"" + route + "\""
                + (params == null ? "" : ",\"params\":" + JSONObject.quote(params)) + "}}";
        // The service is built only so onNotifyMessageOpened can be called the way a tapped
        // notification does.
        Robolectric.buildService(PushMessageService.class).create().get().onNotifyMessageOpened(app, push);
        AppRobot.open(started(WelcomeActivity.class));
        AppRobot.open(started(MainActivity.class));             // onResume: the SDKs start, then the pending push is routed
    }

    /** The next screen of that type the app starts (others it starts meanwhile are passed over). */
    private Intent started(Class<? extends Activity> type) throws InterruptedException {
        // Polls up to 500 times and sleeps 10 ms only when nothing has started, so it gives up
        // after about five seconds of empty polls. Intents of other types are consumed and
        // dropped.
        for (int i = 0; i < 500; i++) {
            idle();
            Intent it = shadowOf(app).getNextStartedActivity();
            if (it != null && it.getComponent().getClassName().equals(type.getName())) return it;
            if (it == null) Thread.sleep(10);
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private void doorCalls() {
        // receive must report the message as delivered, otherwise the test fails here rather than
        // at a later assertion.
        assertTrue(RongIMClient.receive(ROOM, "QDH:TaldezaMsg",
                "{\"meetRoomID\":\"door-7\",\"callStatus\":2,\"communityName\":\"East Gate\",\"userRoomNo\":\"3-502\"}".getBytes()));
    }

    private List<Integer> sentStatuses() throws Exception {
        List<Message> sent = RongIMClient.getSentMessages();
        java.util.ArrayList<Integer> out = new java.util.ArrayList<>();
        // Only messages sent after sentBefore are read. Each must target ROOM, and its content is
        // parsed as JSON to take callStatus.
        for (Message m : sent.subList(sentBefore, sent.size())) {
            assertEquals(ROOM, m.getTargetId());
            out.add(new JSONObject(new String(m.getSentContent())).getInt("callStatus"));
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String state(Activity a) {
        return ((TextView) a.findViewById(R.id.tvTalkState)).getText().toString();
    }

    private static void idle() {
        // The looper is drained twenty times so that tasks posted after a pass, such as results
        // from background work, also run before the next assertion.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }
}
