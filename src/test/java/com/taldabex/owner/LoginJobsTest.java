/*
 * Walks the login screens as a user would, under Robolectric. Each test starts a navigation from a
 * plain host activity, takes the intent it produced with AppRobot.nextStarted and opens that
 * screen itself, so every hop is checked by class name. Codes come from the backend's record of
 * what it sent. Success is judged by UserSession and by the backend's token and member tables.
 * WeChat's side is played by weChatAnswers, which builds the answer intent and starts
 * WXEntryActivity with it, so no WeChat app is involved.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import app.common.util.RouteNavigator;
import app.session.UserSession;
import com.taldabex.commonlib.bean.ProjectBean;
import com.taldabex.commonlib.entity.LoginData;
import com.taldabex.login.activity.LoginActivity;
import com.taldabex.login.activity.LoginSuccessActivity;
import com.taldabex.login.activity.VerificationCodeActivity;
import com.taldabex.login.activity.VerifyPhoneActivity;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.owner.certification.activity.SelectRoomActivity;
import com.taldabex.owner.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendState.Member;

/**
 * The login jobs through their screens, as the app routes them, against the backend stand-in: SMS login, a wrong
 * code, the login-success screen, WeChat login and the phone verification that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Eleven digits, the length at which sendCode expects the login button to enable.
     */
    private static final String PHONE = "13800001234";
    private Activity host;

    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
        // Navigations started without an activity, such as goToLoginScreen, are read back from
        // this host.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Phone (button enabled at 11 digits), agreement, send -> code screen -> the SMS code -> session holds the issued token -> main. */
    @Test
    public void smsLogin() throws Exception {
        RouteNavigator.INSTANCE.goToLoginScreen();
        LoginActivity login = AppRobot.open(started(LoginActivity.class));
        VerificationCodeActivity code = sendCode(login, PHONE, true);
        // A non-null code shows the backend sent one to this phone.
        String sms = TestOwnerApplication.backend.lastCode(PHONE);
        assertNotNull(sms);

        // Typing the full code starts the login with no button press; the session then turns
        // logged in.
        codeField(code).setText(sms);
        assertTrue(AppRobot.await(() -> !UserSession.INSTANCE.isNotLoggedIn()));
        LoginData data = UserSession.INSTANCE.getLoginData();
        Member me = TestOwnerApplication.backend.state.memberByPhone(PHONE);
        // The backend maps the session's token to this member's user id, so the token was issued
        // to him.
        assertEquals(me.userId, TestOwnerApplication.backend.state.tokens.get(data.getAuth()));
        assertEquals(PHONE, UserSession.INSTANCE.getPhone());
        assertEquals(MainActivity.class.getName(), AppRobot.nextStarted(code).getComponent().getClassName());
    }

    /** A wrong code: the field is cleared, the server's message shown, nobody logged in; a resent code logs in. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        RouteNavigator.INSTANCE.goToLoginScreen();
        VerificationCodeActivity code = sendCode(AppRobot.open(started(LoginActivity.class)), PHONE, true);
        String sms = TestOwnerApplication.backend.lastCode(PHONE);
        EditText field = codeField(code);

        // Picks a code that is sure to differ from the sent one: "000000", or "111111" if "000000"
        // happens to be the real code.
        field.setText("000000".equals(sms) ? "111111" : "000000");
        // The field is cleared once the refusal arrives, so this wait also waits for the server's
        // answer.
        assertTrue(AppRobot.await(() -> field.getText().length() == 0));
        assertEquals("验证码错误", toastText());
        assertTrue(UserSession.INSTANCE.isNotLoggedIn());
        // A refused code issues no token.
        assertTrue(TestOwnerApplication.backend.state.tokens.isEmpty());

        // Removing the old code makes lastCode null until the resend arrives, so the next wait
        // proves a new code was sent.
        TestOwnerApplication.backend.state.codes.remove(PHONE);
        code.findViewById(R.id.tv_reset).performClick();   // resend: a new code to the same phone
        assertTrue(AppRobot.await(() -> TestOwnerApplication.backend.lastCode(PHONE) != null));
        field.setText(TestOwnerApplication.backend.lastCode(PHONE));
        assertTrue(AppRobot.await(() -> !UserSession.INSTANCE.isNotLoggedIn()));
    }

    /** After choosing a project in the login flow: add-house goes on to room selection with it, skip closes the screen. */
    @Test
    public void loginSuccessButtons() throws Exception {
        // The project is built directly and handed to the navigation, so the test knows exactly
        // what room selection should receive.
        ProjectBean project = new ProjectBean("c-1", "Garden Court", "t-1", "", "Shenzhen", "440300", "", "G");
        RouteNavigator.INSTANCE.goToLoginSuccess(project, "from_type_login");
        LoginSuccessActivity success = AppRobot.open(started(LoginSuccessActivity.class));

        success.findViewById(R.id.login_add).performClick();
        Intent toRoom = AppRobot.nextStarted(success);
        assertEquals(SelectRoomActivity.class.getName(), toRoom.getComponent().getClassName());
        // The same project arrives as the "ProjectBean" extra of the room-selection intent.
        assertEquals(project, toRoom.getParcelableExtra("ProjectBean"));

        success.findViewById(R.id.login_skip).performClick();
        // Finishing may not take effect at once, so the test polls isFinishing.
        assertTrue(AppRobot.await(success::isFinishing));
    }

    /** WeChat answers with a code for an account with no phone: the session keeps its openId, no token, and phone verification opens. */
    @Test
    public void weChatLoginAsksForPhone() throws Exception {
        weChatLogin("wx-code-1");
        LoginData data = UserSession.INSTANCE.getLoginData();
        // The backend derives the openId from the auth code, so "wx-code-1" gives
        // "openid-wx-code-1".
        assertEquals("openid-wx-code-1", data.getOpenId());
        // The session holds login data with the openId but no token, so it still counts as logged
        // out.
        assertTrue(UserSession.INSTANCE.isNotLoggedIn());
    }

    /** Verify phone after WeChat: no agreement box, SMS code -> logged in, and the WeChat account is bound to that phone. */
    @Test
    public void verifyPhoneBindsWeChat() throws Exception {
        VerifyPhoneActivity verify = weChatLogin("wx-code-2");
        // isShown is false, so the agreement box is hidden on this screen.
        assertFalse(verify.findViewById(R.id.cb_agreement_status).isShown());
        // VerifyPhoneActivity is passed where sendCode takes a LoginActivity. tick is false
        // because this screen shows no agreement box to tick.
        VerificationCodeActivity code = sendCode(verify, PHONE, false);

        codeField(code).setText(TestOwnerApplication.backend.lastCode(PHONE));
        assertTrue(AppRobot.await(() -> !UserSession.INSTANCE.isNotLoggedIn()));
        // The backend now holds this WeChat openId on the phone's member, so the accounts were
        // bound.
        assertEquals("openid-wx-code-2", TestOwnerApplication.backend.state.memberByPhone(PHONE).openId);
        assertEquals(MainActivity.class.getName(), AppRobot.nextStarted(code).getComponent().getClassName());
    }

    // ---- steps -----------------------------------------------------------------------------------

    private Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // Reads from the host, which receives the navigations the tests start through
        // RouteNavigator.
        Intent next = AppRobot.nextStarted(host);
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Types the phone on a login screen, ticks the agreement if asked, sends: returns the code screen it opens. */
    private static VerificationCodeActivity sendCode(LoginActivity login, String phone, boolean tick) throws Exception {
        // Checks the button's length rule both ways. The full number enables it; dropping the
        // first digit, for example "13800001234" to "3800001234", ten digits, disables it; the
        // full number enables it again.
        View button = login.findViewById(R.id.login_login_bt);
        EditText field = login.findViewById(R.id.login_et_phone);
        field.setText(phone);
        assertTrue(AppRobot.await(button::isEnabled));
        field.setText(phone.substring(1));
        assertTrue(AppRobot.await(() -> !button.isEnabled()));
        field.setText(phone);
        assertTrue(AppRobot.await(button::isEnabled));
        // Only login screens that show the agreement box are ticked; performClick toggles it on.
        if (tick) login.findViewById(R.id.cb_agreement_status).performClick();
        button.performClick();
        Intent next = AppRobot.nextStarted(login);
        // If no screen opened, the failure message carries the last toast to show why.
        assertNotNull("no code screen; toast " + toastText(), next);
        assertEquals(VerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        return AppRobot.open(next);
    }

    private static EditText codeField(VerificationCodeActivity code) {
        // The code view holds an EditText inside it; AppRobot.find digs it out so text can be
        // typed into it.
        return AppRobot.find(code.findViewById(R.id.vciv_code), EditText.class);
    }

    /** Login screen -> agreement -> WeChat button; WeChat's answer arrives as the intent it sends to WXEntryActivity. */
    private VerifyPhoneActivity weChatLogin(String authCode) throws Exception {
        RouteNavigator.INSTANCE.goToLoginScreen();
        LoginActivity login = AppRobot.open(started(LoginActivity.class));
        login.findViewById(R.id.cb_agreement_status).performClick();
        login.findViewById(R.id.tv_weChat).performClick();
        Intent toWeChat = AppRobot.nextStarted(login); // the SDK's request to WeChat's own activity
        assertNotNull(toWeChat);
        // The WeChat button must not jump straight to phone verification before WeChat answers.
        assertNotEquals(VerifyPhoneActivity.class.getName(), toWeChat.getComponent().getClassName());
        // The answer is sent from the login screen, which stays open to start the next screen.
        weChatAnswers(login, authCode);

        Intent next = AppRobot.nextStarted(login);
        assertNotNull("no screen after WeChat; toast " + toastText(), next);
        assertEquals(VerifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        return AppRobot.open(next);
    }

    /** WeChat's answer to an authorization request: the intent it sends to WXEntryActivity with the code. */
    static void weChatAnswers(Context from, String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 marks the response as a success, carrying the code.
        resp.errCode = 0;
        resp.code = authCode;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras the app reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        String pkg = "com.tencent.mm";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // An explicit intent to WXEntryActivity, with the response fields and the message extras
        // added alongside.
        Intent answer = new Intent(from, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, pkg))
                .putExtra("_wxapi_command_type", 1);
        // Setting up WXEntryActivity with this intent makes the app handle the answer as if WeChat
        // had sent it.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** The text of the last toast (utilcode's ToastUtils may show it in its own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown at all.
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        // Falls back to the first TextView inside the toast's own view when the shadow reports no
        // text.
        TextView view = toast.getView() == null ? null : AppRobot.find(toast.getView(), TextView.class);
        return view == null ? null : view.getText().toString();
    }
}
