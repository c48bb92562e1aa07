/*
 * Runs the app's repositories and route guard end to end under Robolectric against the test
 * backend. Each network test calls a repository method with a Kotlin callback that stores the
 * result in an AtomicReference. It then polls with AppRobot.await until the result arrives and
 * checks both the ApiResult and the backend's recorded state. Logging in goes through the real
 * LoginRepository with the SMS code the backend recorded, so later calls carry a token the backend
 * issued. The router is reset before every test, and ShadowUmengEvents collects the analytics
 * event ids that the logout test compares.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.common.util.RouteNavigator;
import app.login.repository.LoginRepository;
import app.mine.repository.MineUserInfoRepository;
import app.session.UserSession;
import com.qd.base.http.entity.ApiResult;
import com.taldabex.login.activity.LoginActivity;
import com.taldabex.login.request.LoginReq;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.mine.activity.MineSettingAct;
import com.taldabex.mine.activity.MineUserInfoActivity;
import com.taldabex.mine.entity.MineData;
import com.umeng.analytics.MobclickAgent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import stubs.backend.BackendServer;

/**
 * The shared network layer and route guard as the screens use them: the app's repositories call its Retrofit
 * services (ServiceFactory2: HttpClientHolder, ResponseCallAdapter, ApiResponseConverter) against the backend
 * stand-in; ARouter navigations from RouteNavigator pass the app's interceptors.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreNetworkTest {
    /**
     * Eleven digits. The backend keeps the last code it sent per phone, so lastCode(PHONE) gives
     * the code the login step needs.
     */
    private static final String PHONE = "13900002222";

    @Before
    public void setUp() throws Exception {
        // Clears routing state left by an earlier test, so each test's started-activity checks
        // begin from a clean router.
        AppRobot.resetRouter();
    }

    /** Code 0 answers become Success with the data; any other code becomes Failure with the server's code and message. */
    @Test
    public void converterSuccessAndErrorCode() throws Exception {
        LoginRepository repo = new LoginRepository();

        // A valid phone: the answer has code 0, so the converter yields Success.
        Object sent = sendCode(repo, PHONE);
        assertTrue("" + sent, sent instanceof ApiResult.Success);
        // a String result is the data field's JSON text, as the converter hands it on
        assertEquals("\"验证码已发送\"", ((ApiResult.Success<?>) sent).getData());
        // A stored code shows the request reached the backend and was not stopped on the client.
        assertNotNull(TestOwnerApplication.backend.lastCode(PHONE));

        // An empty phone makes the backend answer with a nonzero code, so the Failure branch is
        // taken. Both 1001 and the message come from the server's answer, not from the app.
        Object refused = sendCode(repo, "");
        assertTrue("" + refused, refused instanceof ApiResult.Failure);
        assertEquals("1001", ((ApiResult.Failure) refused).getErrorCode());
        assertEquals("请输入手机号", ((ApiResult.Failure) refused).getErrorMsg());
        // A refused send leaves the session logged out.
        assertTrue(UserSession.INSTANCE.isNotLoggedIn());
    }

    /** With a token the server accepts, calls succeed; once the server answers 406 the Application logs out: session gone, main shown, one logout event. */
    @Test
    @Config(shadows = ShadowUmengEvents.class)
    public void loggedOutAnswerClearsSession() throws Exception {
        // A plain host activity, so that AppRobot.nextStarted can report the screen logOut starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String token = login(PHONE);
        // Drops any events recorded during login, so that only the logout event remains to
        // compare.
        ShadowUmengEvents.events.clear();
        // Putting "406" in a field of a normal answer checks that only the answer code triggers
        // the logout, not those digits in a successful body.
        TestOwnerApplication.backend.state.members.values().stream()
                .filter(m -> PHONE.equals(m.phone)).forEach(m -> m.nickname = "Room 406");   // the digits, in a normal answer

        Object info = userInfo();
        assertTrue("" + info, info instanceof ApiResult.Success);
        assertEquals(PHONE, ((MineData) ((ApiResult.Success<?>) info).getData()).getPhone());

        // Without its token the backend rejects the next call and answers with
        // BackendServer.LOGGED_OUT.
        TestOwnerApplication.backend.state.tokens.remove(token); // the account was signed in elsewhere
        Object expired = userInfo();
        assertTrue("" + expired, expired instanceof ApiResult.Failure);
        // The Failure carries the server's code as a string, so LOGGED_OUT is compared through
        // String.valueOf.
        assertEquals(String.valueOf(BackendServer.LOGGED_OUT), ((ApiResult.Failure) expired).getErrorCode());
        assertTrue(UserSession.INSTANCE.isNotLoggedIn());
        assertNull(UserSession.INSTANCE.getLoginData());
        Intent next = AppRobot.nextStarted(host);
        assertNotNull("logOut opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Equality with a one-element list also proves the event was recorded exactly once.
        assertEquals(List.of("qd_user_login_out"), ShadowUmengEvents.events);
    }

    /** Umeng's SDK keeps its events to itself: a shadow of MobclickAgent takes the app's calls. */
    @Implements(MobclickAgent.class)
    public static class ShadowUmengEvents {
        /**
         * Static, so the shadow's static onEvent and the test share one list. A copy-on-write list
         * lets the test read it while another thread appends.
         */
        static final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Keeps only the event id; the context and params are dropped.
         */
        @Implementation protected static void onEvent(Context context, String id, Map<String, String> params) { events.add(id); }
    }

    /** A logged-out user sent to a /mine/* page lands on login, other pages open; once logged in the page opens. */
    @Test
    public void loginInterceptorGuardsMinePaths() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Not logged in yet: the interceptor sends this /mine page to login instead.
        RouteNavigator.INSTANCE.goToMineUserInfo(host);
        assertStarted(host, LoginActivity.class);

        // The settings screen opens without a login, so the guard does not cover every page
        // reached this way.
        RouteNavigator.INSTANCE.goToMineSetting();
        assertStarted(host, MineSettingAct.class);

        // After logging in, the same guarded navigation now reaches its page.
        login(PHONE);
        RouteNavigator.INSTANCE.goToMineUserInfo(host);
        assertStarted(host, MineUserInfoActivity.class);
    }

    /**
     * Takes the next intent the host started and compares its component's class name. If nothing
     * started, it fails with a message naming the expected screen.
     */
    private static void assertStarted(Activity host, Class<?> screen) throws InterruptedException {
        Intent next = AppRobot.nextStarted(host);
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Turns the callback API into a blocking call. The lambda returns Unit.INSTANCE because it
     * implements a Kotlin function type. The await fails with "no answer" if the callback never
     * runs.
     */
    private static Object sendCode(LoginRepository repo, String phone) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        repo.sendVerifyCode2("+86", phone, "1", r -> { result.set(r); return Unit.INSTANCE; });
        assertTrue("no answer", AppRobot.await(() -> result.get() != null));
        return result.get();
    }

    /**
     * The same blocking pattern for getUserInfo. The call relies on the token currently held in
     * UserSession.
     */
    private static Object userInfo() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        new MineUserInfoRepository().getUserInfo(r -> { result.set(r); return Unit.INSTANCE; });
        assertTrue("no answer", AppRobot.await(() -> result.get() != null));
        return result.get();
    }

    /** The app's login repository with the SMS code the stand-in sent; returns the token the session stores. */
    public static String login(String phone) throws InterruptedException {
        // Public and static, so other test classes can reuse this login.
        LoginRepository repo = new LoginRepository();
        sendCode(repo, phone);
        String code = TestOwnerApplication.backend.lastCode(phone);
        // The route callback is ignored; success is judged by the session instead.
        repo.startLogin(new LoginReq(31, "+86", phone, "1461586377449517056", code, "", "", "", "YOUR_WECHAT_APP_ID"),
                route -> Unit.INSTANCE);
        // startLogin answers asynchronously, so the test waits until the session reports a login.
        assertTrue("not logged in", AppRobot.await(() -> !UserSession.INSTANCE.isNotLoggedIn()));
        String token = UserSession.INSTANCE.getAuth();
        // An empty token would mean the session recorded a login without one.
        assertFalse(token.isEmpty());
        return token;
    }
}
