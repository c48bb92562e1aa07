/*
 * Drives the owner app's main screen under Robolectric against the in-process test backend,
 * building real activities and checking views, view models and backend state. setUp resets
 * AppRobot's router and the app's process-wide singletons before each test. The skin and update
 * tests also call resetAppStatics between two MainActivity launches, so the second start fetches
 * its data again. logIn, PHONE and the view-search helpers are package-visible, and
 * MessageJobsTest reuses them. Asynchronous results are waited for by polling with AppRobot.await,
 * and the download test also advances the main looper by time.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common2.MmkvHelper;
import app.download.AppUpdater;
import app.launcher.AppCache;
import app.session.ResourceQueue;
import app.session.UserSession;
import app.skin.SkinManager;
import app.update.dialog.ProgressDialog;
import app.update.dialog.UpdateDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.commonlib.webview.QdWebViewActivity;
import com.taldabex.login.activity.LoginActivity;
import com.taldabex.login.activity.VerificationCodeActivity;
import com.taldabex.main.activity.ChangeCommunityActivity;
import com.taldabex.main.activity.EditAppActivity;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.main.fragment.HomeFragment;
import com.taldabex.scanning.activity.ScanActivity;
import f.t.n.fragments.FragmentHolder;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendState;

/** Main screen jobs: tabs, home, edit apps, change community, app update; all against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class MainJobsTest {
    /**
     * The backend's lookups in these tests (memberByPhone, lastCode) key on this exact string, and
     * MessageJobsTest logs in with it too.
     */
    static final String PHONE = "13800000001"; // seed member m1, house h101 in c1 (湖畔花园)

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same router state and empty
        // singletons whatever the previous test left behind.
        AppRobot.resetRouter();
        resetAppStatics();
    }

    /** The app's process-wide objects outlive Robolectric's Application between tests: start them empty. */
    static void resetAppStatics() {
        // Without this clear, home() could return a fragment registered by an earlier test's
        // MainActivity instead of the one about to be built.
        FragmentHolder.INSTANCE.clear();
        // The cache and its requesting flag are both reset, so the next MainActivity start behaves
        // like a first start, which the second launch in the skin and update tests relies on.
        AppCache.INSTANCE.clearCache();
        AppCache.INSTANCE.setRequesting(false);
        ResourceQueue.INSTANCE.getQueue().clear();
        // Dropping every bus channel means a channel such as the one resourceShown reads holds no
        // value left over from an earlier test.
        LiveBus.getInstance().getBusMap().clear();
    }

    /** Logs in through the app's login screen with the SMS code the stand-in sent. */
    static void logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone and the agreement tick are both set before the login button is clicked, and
        // the click is expected to start the code screen, checked just below.
        login.findViewById(R.id.cb_agreement_status).performClick();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        login.findViewById(R.id.login_login_bt).performClick();
        Intent toCode = AppRobot.nextStarted(login);
        assertNotNull("code screen", toCode);
        VerificationCodeActivity code = AppRobot.open(toCode);
        EditText box = AppRobot.find(code.findViewById(R.id.vciv_code), EditText.class);
        // The backend records the code it sent for this phone when login was clicked. No submit
        // button is pressed, so typing the code alone is expected to log in, and the next line
        // waits for the session to show it.
        box.setText(TestOwnerApplication.backend.lastCode(phone));
        assertTrue("logged in", AppRobot.await(() -> !UserSession.INSTANCE.isNotLoggedIn()));
        // MainActivity is only expected after the session is set, so the intent is read after the
        // wait, not before.
        Intent toMain = AppRobot.nextStarted(code);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
    }

    static MainActivity openMain() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static HomeFragment home() {
        // Reads the app-wide holder, so this is the fragment of whichever MainActivity registered
        // last since resetAppStatics cleared it.
        return FragmentHolder.INSTANCE.getHomeFragment();
    }

    /** The guest's main screen: three tabs from the tab config, a tap shows that tab's fragment. */
    @Test
    public void mainShellShowsThreeTabsAndSwitches() throws Exception {
        MainActivity main = openMain();
        TabLayout tabs = AppRobot.find(main.getWindow().getDecorView(), TabLayout.class);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页", tabText(tabs, 0));
        assertEquals("我的", tabText(tabs, 2));
        assertTrue(AppRobot.await(() -> home().isVisible()));
        // The result is ignored: this only gives the community name time to load before the
        // screenshot, and a timeout does not fail the test.
        AppRobot.await(() -> home().viewModel.getCommunityName().getValue() != null);
        AppRobot.screenshot(main, "main");

        // Selecting tab 2 and then tab 0 checks the switch in both directions, with both
        // fragments' visibility checked after the return.
        tabs.getTabAt(2).select();
        assertTrue(AppRobot.await(() -> FragmentHolder.INSTANCE.getMineFragment().isVisible()));
        assertFalse(home().isVisible());
        tabs.getTabAt(0).select();
        assertTrue(AppRobot.await(() -> home().isVisible() && !FragmentHolder.INSTANCE.getMineFragment().isVisible()));
    }

    /** A guest's home: the nearest community (fixed start position) and its banners and notice from the stand-in. */
    @Test
    public void homeListShowsTheCommunitysItems() throws Exception {
        openMain();
        HomeFragment home = home();
        RecyclerView list = home.getBinding().rlHome;
        // The notice row's text being drawn is the sign that the first answers have reached the
        // list, so the values below are read only after it.
        assertTrue(AppRobot.await(() -> hasText(list, "停水通知")));
        assertEquals("湖畔花园", home.viewModel.getCommunityName().getValue());
        assertEquals("c1", UserSession.INSTANCE.getCommunityId());
        assertTrue(codes(home).containsAll(List.of("banner_list", "notice", "property")));
        // Takes the first home item as the banners, so it relies on banner_list being first in the
        // item order.
        com.taldabex.main.entity.BannerBean banners = (com.taldabex.main.entity.BannerBean) home.viewModel.getHomeItems().get(0);
        assertEquals(2, banners.getContents().size()); // the common banner and c1's own
        // The function list arrives after the banners and notice, so it is awaited separately
        // instead of being part of the containsAll check above.
        assertTrue(AppRobot.await(() -> codes(home).contains("FUNC_LIST")));
    }

    /** The home's app tiles: a web app opens its page, an app route its screen. */
    @Test
    public void homeTilesOpenTheirPageOrScreen() throws Exception {
        logIn(PHONE);
        MainActivity main = openMain();
        RecyclerView list = home().getBinding().rlHome;
        tapApp(list, "报事报修");
        Intent page = AppRobot.started(main, QdWebViewActivity.class);
        assertNotNull(page);
        // The web screen gets its page through the "url" extra, which carries the tile's
        // configured address.
        assertEquals("https://h5.qa.example/repair", page.getStringExtra("url"));
        tapApp(list, "扫一扫");
        assertNotNull(AppRobot.started(main, ScanActivity.class));
    }

    /** Edit apps: drop one, add one (not an 8th), save: the stand-in keeps the new list in order. */
    @Test
    public void editAppsSavesTheNewList() throws Exception {
        logIn(PHONE);
        EditAppActivity edit = Robolectric.buildActivity(EditAppActivity.class).setup().get();
        assertTrue(AppRobot.await(() -> edit.viewModel.getGroups().size() == 3));
        RecyclerView groups = edit.findViewById(R.id.rl_app);
        // The result is ignored, but the three group rows must be laid out before getChildAt(0),
        // (1) and (2) are used.
        AppRobot.await(() -> groups.getChildCount() == 3);
        assertEquals(7, edit.viewModel.getUserApps().size()); // nothing saved yet: the first 7

        // Count trace: 7 chosen, minus this tile gives 6, plus the next tile gives 7 again, so the
        // third tap finds the list full and the count stays 7.
        tapApp(groups.getChildAt(0), "报事报修");          // remove from mine
        tapApp(groups.getChildAt(2), "智能门禁");          // add from its group
        tapApp(groups.getChildAt(1), "报事报修");          // 7 chosen already: refused
        assertEquals(7, edit.viewModel.getUserApps().size());
        edit.findViewById(R.id.tv_save).performClick();

        BackendState.Member me = TestOwnerApplication.backend.state.memberByPhone(PHONE);
        // The member's appIds stay null until the save request reaches the backend, so the wait
        // ends exactly when it is stored.
        assertTrue(AppRobot.await(() -> me.appIds != null));
        // The expected order keeps the remaining six tiles where they were and puts the added tile
        // last.
        assertEquals(List.of("a2", "a3", "a4", "a5", "a6", "a7", "a8"), me.appIds);
        assertTrue(edit.isFinishing());
    }

    /** Change community: the title opens the member's communities; a tap switches tenant and the home follows. */
    @Test
    public void changeCommunitySwitchesTenant() throws Exception {
        BackendState st = TestOwnerApplication.backend.state;
        // The extra occupant must be added before logIn, so the community list the app later
        // fetches already has two entries.
        BackendState.Occupant second = new BackendState.Occupant(); // m1 also owns h301 in c3 (other tenant)
        second.occupantId = "o9"; second.houseId = "h301"; second.personId = "p1";
        st.occupants.add(second);
        logIn(PHONE);
        MainActivity main = openMain();
        assertTrue(AppRobot.await(() -> "湖畔花园".equals(home().viewModel.getCommunityName().getValue())));

        home().getBinding().tvTitle.performClick();
        Intent toChange = AppRobot.nextStarted(main);
        assertEquals(ChangeCommunityActivity.class.getName(), toChange.getComponent().getClassName());
        ChangeCommunityActivity change = AppRobot.open(toChange);
        // Two communities are expected: c1 from the seed and the one added above.
        assertTrue(AppRobot.await(() -> change.viewModel.getCommunities().size() == 2));
        RecyclerView list = AppRobot.find(change.getWindow().getDecorView(), RecyclerView.class);
        AppRobot.await(() -> list.getChildCount() == 2);
        // Rows are matched by a part of their first TextView's text, so the row's other text does
        // not matter.
        rowWithText(list, "浦江苑").performClick();

        // Checked without waiting, because the change screen is expected to finish inside the
        // click itself.
        assertTrue(change.isFinishing());
        assertTrue(AppRobot.await(() -> "浦江苑".equals(home().viewModel.getCommunityName().getValue())));
        assertEquals("c3", UserSession.INSTANCE.getCommunityId());
        // The switch is also checked at the backend, where the member's tenant id must now be the
        // second tenant's.
        assertEquals("2000000000000000002", st.memberByPhone(PHONE).tenantId);
    }

    /** Main's start fetches the server skin: its colours reach the skin and the stored config; a changed skin applies on the next start. */
    @Test
    public void mainStartAppliesTheServerSkin() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The stored skin is a JSON array of colour strings, so its prefix shows the first colour
        // arrived. The default "" keeps the check false until the config is written.
        assertTrue(AppRobot.await(() -> storedSkin().startsWith("[\"#FF6A00\",")));
        assertEquals(Integer.valueOf(Color.parseColor("#FF6A00")), SkinManager.getInstance().getColor(com.taldabex.main.R.color.qd_base_c1));
        // The first screen is destroyed before the second launch, so only one MainActivity is
        // alive at a time.
        first.pause().stop().destroy();

        // Worked example: mainColor "#0066CC,#3399FF" is split at the comma. The stored array then
        // starts with "#0066CC", and the second colour, #3399FF, is expected in qd_base_c10.
        TestOwnerApplication.backend.state.seed.getAsJsonObject("skin").addProperty("mainColor", "#0066CC,#3399FF");
        // Clears the cache and the holder, so the next launch fetches the changed skin instead of
        // reusing the first start's data.
        resetAppStatics();
        openMain();
        assertTrue(AppRobot.await(() -> storedSkin().startsWith("[\"#0066CC\",")));
        assertEquals(Integer.valueOf(Color.parseColor("#3399FF")), SkinManager.getInstance().getColor(com.taldabex.main.R.color.qd_base_c10));
    }

    private static String storedSkin() {
        // Reads the app's MMKV config file; the empty default means "not stored yet".
        return MmkvHelper.getString("com.taldabex.owner_APP_CONFIG_FILE", "com.taldabex.owner_key_skin_config_app", "");
    }

    /** Update check at start: no dialog for the current version; a newer one shows it; "don't notify" keeps it away. */
    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the resource-show channel to hold "1" gives the start sequence time to run;
        // asserting the dialog type right after launch would pass trivially.
        assertTrue(AppRobot.await(() -> "1".equals(resourceShown())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        first.pause().stop().destroy();

        // A version above the installed one makes the next start's check show the dialog.
        TestOwnerApplication.backend.state.latestVersion = "9.9.9";
        resetAppStatics();
        MainActivity main = openMain();
        assertTrue(AppRobot.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The label shows the backend's version with a "V" in front.
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        AppRobot.screenshot(main, "update");
        dialog.getNoNotifyButton().performClick();
        assertFalse(dialog.isShowing());
        // The choice is stored under "key_update_apk" followed by the version, here
        // "key_update_apk9.9.9", with value 1.
        assertEquals(1, SPUtils.getInstance().getInt("key_update_apk9.9.9", 0));
    }

    /** Update dialog -> download: FileDownloader fetches the package from the stand-in, the progress dialog closes, the install starts. */
    @Test
    public void updateDownloadStartsTheInstall() throws Exception {
        TestOwnerApplication.backend.state.latestVersion = "9.9.9";
        MainActivity main = openMain();
        assertTrue(AppRobot.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        ((UpdateDialog) ShadowDialog.getLatestDialog()).getDownloadButton().performClick();
        // The download click is expected to replace the update dialog with the progress dialog at
        // once, so the latest dialog is read with no wait.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The downloader runs as a service, which Robolectric does not start by itself, so the
        // test runs it here.
        AppRobot.runStartedService();   // FileDownloader's download service

        assertTrue("downloaded", AppRobot.await(() -> {   // FileDownloader hands its messages to the screen every 10 ms
            // Each poll moves the main looper 10 ms ahead, so the downloader's timed messages are
            // delivered and the progress dialog can close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return !progress.isShowing();
        }));
        Intent install = AppRobot.nextStarted(main);
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = AppRobot.nextStarted(main);
        assertNotNull("install", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(AppUpdater.INSTANCE.getApkPath(main));
        // The file on disk must hold exactly the body the backend served for that download path,
        // so this checks both where it was saved and what was written.
        assertEquals("stand-in package /download/owner-9.9.9.apk", new String(Files.readAllBytes(apk.toPath())));
    }

    private static Object resourceShown() {
        // The channel is typed String; the value is returned as Object and compared with "1" by
        // the caller.
        return LiveBus.getInstance().getChannel("com.taldabex.ownerkey_resource_show", String.class).getValue();
    }

    private static String tabText(TabLayout tabs, int i) {
        // Tabs use a custom view, so the text comes from its tab_content_text view, not from the
        // tab's own text.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text)).getText().toString();
    }

    private static List<String> codes(HomeFragment home) {
        List<String> out = new ArrayList<>();
        // Walks a copy of the home items, so the returned codes are a snapshot taken when the call
        // starts.
        for (com.taldabex.main.entity.HomeBaseBean b : new ArrayList<>(home.viewModel.getHomeItems())) out.add(b.getCode());
        return out;
    }

    static boolean hasText(View root, String text) {
        return viewWithText(root, text) != null;
    }

    static TextView viewWithText(View root, String text) {
        // Depth-first search in child order with an exact text match; it returns the first match,
        // or null when nothing in the tree matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = viewWithText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowWithText(RecyclerView list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = AppRobot.find(list.getChildAt(i), TextView.class);
            // Only each row's first TextView is checked, by substring; a list with no such row
            // fails with an AssertionError naming the text.
            if (t != null && t.getText().toString().contains(part)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + part);
    }

    /** Taps the app tile named so under a group row or the home list (the tile's click area is ll_item_menu). */
    private static void tapApp(View groupRow, String name) throws InterruptedException {
        // The result is ignored; if the tile never appears, the assertNotNull below fails with the
        // tile's name as its message.
        AppRobot.await(() -> hasText(groupRow, name));
        View v = viewWithText(groupRow, name);
        assertNotNull(name, v);
        while (v.getId() != R.id.ll_item_menu) v = (View) v.getParent();
        v.performClick();
        // The condition is always true, so this ends on its first check; it is only there to pass
        // once through AppRobot.await before the caller goes on.
        AppRobot.await(() -> true);
    }
}
