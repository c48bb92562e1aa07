package com.taldabex.owner;

import static com.taldabex.owner.TestOwnerApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.session.UserSession;
import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.taldabex.login.activity.LoginActivity;
import com.taldabex.login.activity.VerifyPhoneActivity;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.mine.activity.LogoutReasonActivity;
import com.taldabex.mine.activity.MineUserInfoActivity;
import com.taldabex.mine.viewmodel.MineUserInfoViewModel;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Mine tab, account half: profile, nickname, phone change, settings and logout, test config, deletion, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {
    static final String PHONE = "13800000001";

    /** The main screen of the running test: its fragments are app-wide singletons (FragmentHolder) until it is destroyed. */
    static ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    static void closeMain() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        mainScreen = null;
    }

    /** Logs in as the seed's owner through the login screens and shows the main screen's mine tab. */
    static MainActivity loginToMineTab() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(PHONE);
        login.findViewById(R.id.cb_agreement_status).performClick();
        login.findViewById(R.id.login_login_bt).performClick();
        Activity code = AppRobot.open(AppRobot.nextStarted(login));
        AppRobot.find(code.findViewById(R.id.vciv_code), EditText.class).setText(backend.lastCode(PHONE));
        mainScreen = Robolectric.buildActivity(MainActivity.class, AppRobot.nextStarted(code)).setup();
        MainActivity main = mainScreen.get();
        assertFalse(UserSession.INSTANCE.isNotLoggedIn());
        TabLayout tabs = main.findViewById(R.id.tl_bottom);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if ("mine".equals(tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_image).getTag())) tabs.getTabAt(i).select();
        assertTrue(AppRobot.await(() -> main.findViewById(R.id.ll_house) != null && main.findViewById(R.id.ll_house).isShown()));
        return main;
    }

    /** Clicks the view and opens the screen the app starts for it. */
    static <T extends Activity> T tap(Activity from, View view) throws Exception {
        view.performClick();
        Intent next = AppRobot.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        return AppRobot.open(next);
    }

    static <T extends Activity> T tap(Activity from, int id) throws Exception {
        return tap(from, from.findViewById(id));
    }

    /** Clicks the view with that text in the dialog showing now (the kit's dialogs have no ids). */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        View v = withText(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Lets the app's pending answers arrive (half a second of main-looper polling). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static View row(RecyclerView list, int i) throws InterruptedException {
        assertTrue(AppRobot.await(() -> list.getChildCount() > i));
        return list.getChildAt(i);
    }

    /** Profile loads memberInfo; the nickname screen's save and the gender sheet are saved by update/memberInfo and shown again. */
    @Test
    public void profileEditIsSavedAndShownAgain() throws Exception {
        MainActivity main = loginToMineTab();
        MineUserInfoActivity info = tap(main, R.id.cl_top);
        MineUserInfoViewModel vm = info.viewModel;
        assertTrue(AppRobot.await(() -> "老张".equals(vm.getNickname().get())));
        assertEquals(PHONE, vm.getPhone().get());

        Activity nick = tap(info, R.id.mine_user_nickName);
        assertEquals("老张", ((EditText) nick.findViewById(R.id.et_change_phone)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_change_phone)).setText("张师傅");
        nick.findViewById(R.id.tv_save).performClick();
        assertTrue(AppRobot.await(() -> "张师傅".equals(backend.state.memberByPhone(PHONE).nickname)));
        assertTrue(nick.isFinishing());

        info.findViewById(R.id.mine_user_gender).performClick();
        RecyclerView genders = AppRobot.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        row(genders, 1).performClick();                      // 女
        clickInDialog("确定");
        assertTrue(AppRobot.await(() -> Integer.valueOf(2).equals(backend.state.memberByPhone(PHONE).gender)));

        MineUserInfoActivity again = tap(main, R.id.cl_top);
        assertTrue(AppRobot.await(() -> "张师傅".equals(again.viewModel.getNickname().get())));
        assertEquals("女", again.viewModel.getGenderText().get());
    }

    /** Security -> phone row -> new phone -> code (type 3): a wrong code changes nothing; the right one moves session and member, the old token ends. */
    @Test
    public void phoneChangeWithCode() throws Exception {
        MainActivity main = loginToMineTab();
        String oldToken = UserSession.INSTANCE.getAuth();
        Activity settings = tap(main, R.id.iv_setting);
        Activity security = tap(settings, R.id.bt_security);
        Activity detail = tap(security, row(AppRobot.find(security.getWindow().getDecorView(), RecyclerView.class), 1));
        assertEquals("138****0001", ((com.taldabex.mine.activity.MinePhoneDetail) detail).viewModel.getHint().get());
        Activity change = tap(detail, R.id.bt_phone_change);
        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000009");
        Activity getCode = tap(change, R.id.bt_get_code);
        String code = backend.lastCode("13900000009");
        assertNotNull(code);

        EditText box = getCode.findViewById(R.id.et_change_phone);
        box.setText("000000");                                                     // a wrong code is refused, and the screen stays
        org.robolectric.shadows.ShadowToast.reset();
        getCode.findViewById(R.id.bt_save).performClick();
        assertTrue(AppRobot.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        assertEquals(PHONE, UserSession.INSTANCE.getPhone());
        Thread.sleep(1100);                                                         // the save button takes one click a second
        box.setText(code);
        getCode.findViewById(R.id.bt_save).performClick();
        assertTrue(AppRobot.await(() -> "13900000009".equals(UserSession.INSTANCE.getPhone())));
        assertNotEquals(oldToken, UserSession.INSTANCE.getAuth());
        assertNull(backend.state.memberByToken(oldToken));
        assertEquals("13900000009", backend.state.memberByToken(UserSession.INSTANCE.getAuth()).phone);
        assertEquals(MineUserInfoActivity.class.getName(), AppRobot.nextStarted(getCode).getComponent().getClassName());
    }

    /** Settings: the privacy row opens a page; logout after the confirm ends the token at the backend, clears the session and opens main. */
    @Test
    public void settingsLogoutClearsSession() throws Exception {
        MainActivity main = loginToMineTab();
        String token = UserSession.INSTANCE.getAuth();
        Activity settings = tap(main, R.id.iv_setting);
        settings.findViewById(R.id.bt_private).performClick();
        assertNotNull(AppRobot.nextStarted(settings));

        assertEquals(View.VISIBLE, settings.findViewById(R.id.bt_logout).getVisibility());
        settings.findViewById(R.id.bt_logout).performClick();
        clickInDialog("确定");
        assertTrue(AppRobot.await(() -> UserSession.INSTANCE.isNotLoggedIn()));
        assertNull(backend.state.memberByToken(token));
        assertEquals(MainActivity.class.getName(), AppRobot.nextStarted(settings).getComponent().getClassName());
    }

    /** Six taps on "about" open the test configuration; confirming stores the environment and log switch and logs out. */
    @Test
    public void testConfigStoresEnvironment() throws Exception {
        MainActivity main = loginToMineTab();
        Activity settings = tap(main, R.id.iv_setting);
        View about = settings.findViewById(R.id.tv_about_name);
        for (int i = 0; i < 5; i++) about.performClick();
        Activity config = tap(settings, about);
        config.findViewById(R.id.rb_pre).performClick();
        config.findViewById(R.id.rb_not_show).performClick();
        config.findViewById(R.id.qdb_sure).performClick();
        assertEquals("pre", SPUtils.getInstance().getString("key_env"));
        assertEquals(2, SPUtils.getInstance().getInt("key_log_switch"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(UserSession.INSTANCE.isNotLoggedIn());
    }

    /** Deletion: tips page (its asset in the web view, 5 s), code check (type 4), a reason -> cancel: the member is gone at the backend and the session cleared. */
    @Test
    public void accountDeletionWithReason() throws Exception {
        MainActivity main = loginToMineTab();
        Activity settings = tap(main, R.id.iv_setting);
        Activity security = tap(settings, R.id.bt_security);
        Activity tips = tap(security, row(AppRobot.find(security.getWindow().getDecorView(), RecyclerView.class), 2));
        String shown = shadowOf(AppRobot.find(tips.findViewById(R.id.wv_content), android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains(com.blankj.utilcode.util.AppUtils.getAppName()));     // the asset's tips, with this app's name
        View access = tips.findViewById(R.id.btn_access);
        assertFalse(access.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5400));
        assertTrue(access.isEnabled());
        Activity getCode = tap(tips, access);
        getCode.findViewById(R.id.tv_get_code).performClick();
        assertTrue(AppRobot.await(() -> backend.lastCode(PHONE) != null));
        ((EditText) getCode.findViewById(R.id.et_change_phone)).setText(backend.lastCode(PHONE));
        Activity reason = tap(getCode, R.id.bt_save);
        reason.findViewById(R.id.rb_5).performClick();   // an own reason, typed, then another choice and back
        AppRobot.find(reason.findViewById(R.id.mtl), EditText.class).setText("搬家了");
        reason.findViewById(R.id.rb_1).performClick();
        reason.findViewById(R.id.rb_5).performClick();
        assertEquals("搬家了", ((LogoutReasonActivity) reason).viewModel.getReason());
        reason.findViewById(R.id.btn_logout).performClick();
        assertTrue(AppRobot.await(() -> backend.state.memberByPhone(PHONE) == null));
        assertTrue(AppRobot.await(() -> UserSession.INSTANCE.isNotLoggedIn()));
    }

    /**
     * WeChat row of a bound member: unbinding after the confirm offers 去绑定; binding again through WeChat's answer binds the
     * new account. A WeChat login started later on the login screen, with this tab still open, gets its own answer.
     */
    @Test
    public void weChatUnbindAndBindAgain() throws Exception {
        backend.state.memberByPhone(PHONE).openId = "openid-old";
        MainActivity main = loginToMineTab();
        View row = main.findViewById(R.id.mine_wechat);
        TextView status = row.findViewById(R.id.qd_single_cell_right_tv);
        assertTrue(AppRobot.await(() -> "解除绑定".contentEquals(status.getText())));
        row.performClick();
        clickInDialog("确定");
        assertTrue(AppRobot.await(() -> "去绑定".contentEquals(status.getText())));
        assertNull(backend.state.memberByPhone(PHONE).openId);

        row.performClick();
        LoginJobsTest.weChatAnswers(main, "wx-code-9");
        assertTrue(AppRobot.await(() -> "解除绑定".contentEquals(status.getText())));
        assertEquals("openid-wx-code-9", backend.state.memberByPhone(PHONE).openId);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cb_agreement_status).performClick();
        login.findViewById(R.id.tv_weChat).performClick();
        LoginJobsTest.weChatAnswers(login, "wx-code-10");
        assertNotNull(AppRobot.started(login, VerifyPhoneActivity.class));
        assertEquals("openid-wx-code-9", backend.state.memberByPhone(PHONE).openId);
    }

    /** Customer service: property phones in the contact sheet; the chat gets the houses from my/query as its context. */
    @Test
    public void customerServiceSheetAndChat() throws Exception {
        MainActivity main = loginToMineTab();
        Activity guide = tap(main, R.id.mine_customer);
        Dialog before = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.tv_property).performClick();
        assertTrue(AppRobot.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));

        guide.findViewById(R.id.tv_customer).performClick();
        assertTrue(AppRobot.await(() -> chat() != null));
        assertEquals(PHONE, chat().defaultUserInfo.get("cellphone"));
        assertEquals("湖畔花园/业主,", chat().definedUserTextField.get("TextField_173321"));
    }

    /** The chat the app entered last (the Udesk stand-in keeps it). */
    private static UdeskConfig chat() {
        try {
            Field f = UdeskSDKManager.class.getDeclaredField("config");
            f.setAccessible(true);
            return (UdeskConfig) f.get(UdeskSDKManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
