package com.taldabex.owner;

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
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import com.taldabex.commonlib.global.ServiceHelper;
import com.taldabex.commonlib.service.cloudtack.TaldeZaService;
import com.taldabex.faceaccess.talk.R;
import com.taldabex.faceaccess.talk.sdk.TaldeZaManager;
import com.taldabex.faceaccess.talk.service.rongcloud.RongTaldeZaService;
import com.taldabex.faceaccess.talk.service.rongcloud.message.TalkMessage;
import com.taldabex.faceaccess.talk.ui.PhoneCallActivity;
import com.taldabex.faceaccess.talk.ui.TalkActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Door-station calls (QC603): the TaldeZa provider as MainActivity starts it, a call message from the door station
 * through the RongIM stand-in, the call screen's buttons through the RongIM / RTC stand-ins.
 * The RongCloud token comes from getTokenUCache; the IM connection is made here as the login would after it.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkCallTest {
    private static final String ROOM = "door-7";
    private Application app;
    private TaldeZaService service;
    private Activity home;
    private int sentBefore;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRobot.resetRouter();
        service = ServiceHelper.INSTANCE.getTaldeZaService();
        service.initSdk(app);                 // as MainActivity.initSdks
        service.bindUser("qa");
        service.registerUser("acc-1", "mem-1");
        RongIMClient.connect("token-acc-1", new RongIMClient.ConnectCallback() {
            @Override public void onSuccess(String userId) { }
            @Override public void onError(RongIMClient.ConnectionErrorCode code) { }
            @Override public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) { }
        });
        RongIMClient.registerMessageType(TalkMessage.class);
        RongIMClient.setOnReceiveMessageListener((RongTaldeZaService) TaldeZaManager.getInstance().getTalkService());
        home = Robolectric.buildActivity(Activity.class).setup().get();   // the screen the call comes over
        PhoneCallConfigStore.setCurrentRoomId(app, "room-1");
        PhoneCallConfigStore.setDnd(app, false, "room-1");
        sentBefore = RongIMClient.getSentMessages().size();
    }

    @After
    public void tearDown() {
        service.logout();
        idle();
    }

    @Test
    public void logoutSignsOutOfIm() {
        idle();
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        service.logout();
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.SIGN_OUT, RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void answerUnlockHangUp() throws Exception {
        TalkActivity talk = ring();
        assertEquals("East Gate", ((TextView) talk.findViewById(R.id.tvTalkName)).getText().toString());
        assertEquals(List.of(6), sentStatuses());

        talk.findViewById(R.id.btnTalkAnswer).performClick();
        idle();
        assertNotNull(RCRTCEngine.getInstance().getRoom());
        assertEquals(ROOM, RCRTCEngine.getInstance().getRoom().getRoomId());
        RCRTCEngine.getInstance().getRoom().remoteUserPublish(ROOM, RCRTCMediaType.AUDIO, RCRTCMediaType.VIDEO);
        idle();
        assertEquals(1, ((ViewGroup) talk.findViewById(R.id.flTalkRemote)).getChildCount());
        assertEquals(app.getString(com.taldabex.owner.R.string.talk_state_talking), state(talk));

        talk.findViewById(R.id.btnTalkUnlock).performClick();
        idle();
        RongIMClient.receive(ROOM, "QDH:TaldezaMsg", "{\"meetRoomID\":\"door-7\",\"callStatus\":1000}".getBytes());
        idle();
        assertEquals(app.getString(com.taldabex.owner.R.string.talk_state_unlocked), state(talk));

        talk.findViewById(R.id.btnTalkHangup).performClick();
        idle();
        assertTrue(talk.isFinishing());
        assertNull(RCRTCEngine.getInstance().getRoom());
        assertEquals(List.of(6, 3, 7, 4), sentStatuses());
    }

    @Test
    public void doorStationHangsUpBeforeAnswer() throws Exception {
        TalkActivity talk = ring();
        RongIMClient.receive(ROOM, "QDH:TaldezaMsg", "{\"meetRoomID\":\"door-7\",\"callStatus\":5}".getBytes());
        idle();
        assertTrue(talk.isFinishing());
        assertEquals(List.of(6), sentStatuses());
    }

    @Test
    public void doNotDisturbKeepsTheCallScreenClosed() {
        PhoneCallConfigStore.setDnd(app, true, "room-1");
        PhoneCallConfigStore.setStartTime(app, "00:00", "room-1");
        PhoneCallConfigStore.setEndTime(app, "23:59", "room-1");
        idle();
        doorCalls();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, RongIMClient.getSentMessages().size() - sentBefore);
    }

    @Test
    public void settingsPageTurnsDoNotDisturbOn() throws Exception {
        service.startChat(home, "tenant-1", "acc-1", "user-token", "community-1");
        PhoneCallActivity settings = AppRobot.open(shadowOf(home).getNextStartedActivity());
        PhoneCallActivity.PhoneCallJsBridge page = settings.new PhoneCallJsBridge();   // what the settings page calls
        page.setRoomNum("room-1");
        page.openDNDMode(true);
        page.setDNDStartTime("00:00");
        page.setDNDEndTime("23:59");
        idle();
        assertTrue(PhoneCallConfigStore.isDndOpen(app));
        assertEquals("00:00", PhoneCallConfigStore.getStartTime2(app));
        doorCalls();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private TalkActivity ring() throws Exception {
        idle();
        doorCalls();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        TalkActivity talk = AppRobot.open(started);
        idle();
        return talk;
    }

    private void doorCalls() {
        assertTrue(RongIMClient.receive(ROOM, "QDH:TaldezaMsg",
                "{\"meetRoomID\":\"door-7\",\"callStatus\":2,\"communityName\":\"East Gate\",\"userRoomNo\":\"3-502\"}".getBytes()));
    }

    private List<Integer> sentStatuses() throws Exception {
        List<Message> sent = RongIMClient.getSentMessages();
        java.util.ArrayList<Integer> out = new java.util.ArrayList<>();
        for (Message m : sent.subList(sentBefore, sent.size())) {
            assertEquals(ROOM, m.getTargetId());
            out.add(new JSONObject(new String(m.getSentContent())).getInt("callStatus"));
        }
        return out;
    }

    private static String state(Activity a) {
        return ((TextView) a.findViewById(R.id.tvTalkState)).getText().toString();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }
}
