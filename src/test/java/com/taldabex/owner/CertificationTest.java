/*
 * Walks the certification screens under Robolectric against a local backend server whose state the
 * assertions read back. Each test starts a route through RouteNavigator, takes the started Intent
 * with started, opens it with AppRobot.open and drives the screen through its views. click finds a
 * shown text and clicks its clickable ancestor, texts gathers all shown text, and search types and
 * fires the IME search action. Outcomes are checked in the next started activity, in the latest
 * toast and in the backend state. The helpers idle the main looper so posted work and network
 * answers reach the views before they are read.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import app.common.util.RouteNavigator;
import app.core.common.helper.CityRecordManager;
import app.session.UserSession;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.commonlib.bean.ProjectBean;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.owner.certification.activity.AddMemberActivity;
import com.taldabex.owner.certification.activity.SearchActivity;
import com.taldabex.owner.certification.activity.SelectCityActivity;
import com.taldabex.owner.certification.activity.SelectNameActivity;
import com.taldabex.owner.certification.activity.SelectProjectActivity;
import com.taldabex.owner.certification.activity.SelectRoleActivity;
import com.taldabex.owner.certification.activity.SelectRoomActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendState;

/** Certification: city, community, building and room, role, application, real name, search — on the stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private static final String OWNER = "13800000001";        // member m1, certified as 张三 (tenant 1461…)
    private static final String TWO_NAMES = "13900000003";    // no member yet; the tenant knows 王五 and 王小五 by this phone

    /**
     * Only the router is reset before each test; the tests that need a user log in themselves.
     */
    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
    }

    /** J13: "add house" (routeByFromType from mine) opens the city list (letters, history; the location row is not checked: see report); a city opens its communities (J14 list). */
    @Test
    public void addHouseListsCitiesThenCommunities() throws Exception {
        login(OWNER);
        // The route is called directly, and its fromType must arrive on the city screen unchanged.
        RouteNavigator.INSTANCE.routeByFromType("from_type_mine");   // what mine → houses → "add house" calls
        Intent toCity = started();
        assertEquals(SelectCityActivity.class.getName(), toCity.getComponent().getClassName());
        assertEquals("from_type_mine", toCity.getStringExtra("fromType"));

        SelectCityActivity city = AppRobot.open(toCity);
        // The seed holds three cities, and once they load the side letter bar must be visible.
        assertTrue(AppRobot.await(() -> city.viewModel.getCityAdapter().getData().size() == 3));
        assertEquals(View.VISIBLE, city.binding.citySideBar.getVisibility());

        click(city, "北京市");
        // Picking a city records it at the head of the city history, which the reopened screen at
        // the end depends on.
        assertEquals("北京市", CityRecordManager.INSTANCE.getRecordList().get(0).getCity());
        Intent toProject = started();
        assertEquals(SelectProjectActivity.class.getName(), toProject.getComponent().getClassName());
        // The chosen city is handed on by its code, not by its name.
        assertEquals("110100", toProject.getStringExtra("cityCode"));

        SelectProjectActivity project = AppRobot.open(toProject);
        assertTrue(AppRobot.await(() -> texts(project).contains("阳光小区")));
        assertTrue(texts(project).contains("湖畔花园"));
        // The list is filtered by the chosen city, so a community of another city must not appear.
        assertFalse(texts(project).contains("浦江苑"));
        // The community adapter holds the member's own communities, one in the seed.
        assertTrue(AppRobot.await(() -> project.viewModel.getCommunityAdapter().getData().size() == 1));   // m1's own community (relate/query)

        // Reopening the same Intent must now show the history list, since a city has been
        // recorded.
        SelectCityActivity again = AppRobot.open(toCity);
        assertTrue(AppRobot.await(() -> again.findViewById(R.id.city_history_list).getVisibility() == View.VISIBLE));
    }

    /** J14 → J15 → J16 → J18: a certified member picks community, building, room and role, then applies; a second application is refused. */
    @Test
    public void memberPicksRoomAndRoleThenApplies() throws Exception {
        login(OWNER);
        RouteNavigator.INSTANCE.goToSelectProject("110100", "北京市", "from_type_mine");
        SelectProjectActivity project = AppRobot.open(started());
        assertTrue(AppRobot.await(() -> texts(project).contains("阳光小区")));
        // For a member already certified, a community leads to room selection; in
        // newMemberPicksRealName the same step leads to name selection instead.
        click(project, "阳光小区");

        Intent toRoom = started();
        assertEquals(SelectRoomActivity.class.getName(), toRoom.getComponent().getClassName());
        SelectRoomActivity room = AppRobot.open(toRoom);
        assertTrue(AppRobot.await(() -> texts(room).contains("1号楼")));
        // Picking a building shows its rooms on the same screen.
        click(room, "1号楼");
        assertTrue(AppRobot.await(() -> texts(room).contains("2单元-101室")));
        click(room, "2单元-101室");

        Intent toRole = started();
        assertEquals(SelectRoleActivity.class.getName(), toRole.getComponent().getClassName());
        SelectRoleActivity role = AppRobot.open(toRole);
        // The member role must reach the apply screen as householderType 2.
        role.findViewById(R.id.role_member_ly).performClick();

        Intent toApply = started();
        assertEquals(AddMemberActivity.class.getName(), toApply.getComponent().getClassName());
        assertEquals(2, toApply.getIntExtra("householderType", 0));
        AddMemberActivity apply = AppRobot.open(toApply);
        // Submitting finishes the screen and stores exactly one application with the chosen house,
        // role, typed name, comment and the member's user id.
        fillAndSubmit(apply);
        assertTrue(AppRobot.await(apply::isFinishing));
        assertEquals(1, state().applies.size());
        BackendState.Apply a = state().applies.get(0);
        assertEquals("h201", a.houseId);
        assertEquals(2, a.householderType);
        assertEquals("张三", a.realName);
        assertEquals("朋友介绍", a.leaveComments);
        assertEquals(state().memberByPhone(OWNER).userId, a.userId);

        // Submitting the same Intent again is refused with the under-review toast; the screen
        // stays open and no second application is stored.
        AddMemberActivity twice = AppRobot.open(toApply);
        fillAndSubmit(twice);
        assertTrue(AppRobot.await(() -> "申请审核中，请勿重复提交".equals(toast())));
        assertFalse(twice.isFinishing());
        assertEquals(1, state().applies.size());
    }

    /** J14 → J17: a new member whose phone the property knows under two names picks one; confirming with none picked is refused. */
    @Test
    public void newMemberPicksRealName() throws Exception {
        login(TWO_NAMES);
        RouteNavigator.INSTANCE.goToSelectProject("110100", "北京市", "from_type_mine");
        SelectProjectActivity project = AppRobot.open(started());
        assertTrue(AppRobot.await(() -> texts(project).contains("湖畔花园")));
        click(project, "湖畔花园");

        Intent toName = started();
        assertEquals(SelectNameActivity.class.getName(), toName.getComponent().getClassName());
        SelectNameActivity name = AppRobot.open(toName);
        assertTrue(AppRobot.await(() -> texts(name).contains("王小五")));
        assertTrue(texts(name).contains("王五"));

        // Confirming before any name is picked only shows a toast.
        name.findViewById(R.id.select_name_confirm).performClick();
        assertEquals("请先选择姓名", toast());
        click(name, "王小五");
        name.findViewById(R.id.select_name_confirm).performClick();
        assertTrue(AppRobot.await(name::isFinishing));
        // The chosen person is linked to the member's user id, while the other person with the
        // same phone stays unlinked.
        BackendState.Member m = state().memberByPhone(TWO_NAMES);
        assertEquals("王小五", m.name);
        assertEquals("p4", m.personId);
        assertEquals(m.userId, state().persons.get("p4").userId);
        assertNull(state().persons.get("p3").userId);
    }

    /** J14 as a guest: the home's "change community" picks a city and a community; the choice is handed to the home and main opens. */
    @Test
    public void guestSwitchesCommunity() throws Exception {
        // This test never logs in and requires that no session is active.
        assertTrue(UserSession.INSTANCE.isNotLoggedIn());
        RouteNavigator.INSTANCE.goToSelectCity("from_type_change_community_only");
        SelectCityActivity city = AppRobot.open(started());
        assertTrue(AppRobot.await(() -> texts(city).contains("上海市")));
        click(city, "上海市");
        SelectProjectActivity project = AppRobot.open(started());
        assertTrue(AppRobot.await(() -> texts(project).contains("浦江苑")));
        click(project, "浦江苑");

        // A guest's pick does not go to room selection: main is started, and the choice travels on
        // a LiveBus channel as a ProjectBean carrying the community and tenant ids.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        ProjectBean chosen = LiveBus.getInstance().getChannel("key_unlogin_change_project_refresh", ProjectBean.class).getValue();
        assertEquals("c3", chosen.getCommunityId());
        assertEquals("2000000000000000002", chosen.getTenantId());
        assertTrue(AppRobot.await(project::isFinishing));
    }

    /** J19: search filters cities locally (by pinyin), finds communities by part of the name and rooms by part of the number. */
    @Test
    public void searchFindsCityCommunityAndRoom() throws Exception {
        login(OWNER);
        RouteNavigator.INSTANCE.goToSelectCity("from_type_mine");
        SelectCityActivity city = AppRobot.open(started());
        assertTrue(AppRobot.await(() -> city.viewModel.getCityAdapter().getData().size() == 3));
        city.findViewById(R.id.city_search).performClick();
        SearchActivity cities = AppRobot.open(started());
        // City search runs locally and matches pinyin; a query with no match empties the results.
        search(cities, "hang");
        assertTrue(AppRobot.await(() -> texts(cities).contains("杭州市")));
        assertFalse(texts(cities).contains("北京市"));
        search(cities, "xyz");
        assertFalse(texts(cities).contains("杭州市"));

        // Community search is opened directly with the project search type.
        RouteNavigator.INSTANCE.goToSearch("search_type_project", "from_type_mine", null);
        SearchActivity communities = AppRobot.open(started());
        search(communities, "阳光");
        assertTrue(AppRobot.await(() -> texts(communities).contains("阳光小区")));
        assertFalse(texts(communities).contains("湖畔花园"));
        click(communities, "阳光小区");
        Intent toRoom = started();
        assertEquals(SelectRoomActivity.class.getName(), toRoom.getComponent().getClassName());

        SelectRoomActivity room = AppRobot.open(toRoom);
        room.findViewById(R.id.room_search).performClick();
        SearchActivity rooms = AppRobot.open(started());
        // Room search matches part of the room number, and only among rooms of the community
        // chosen before.
        search(rooms, "10");
        assertTrue(AppRobot.await(() -> texts(rooms).contains("2单元-101室")));
        assertFalse(texts(rooms).contains("1单元-301室"));                         // another community's room
        // A room found by search leads to role selection, just as a picked room does.
        click(rooms, "2单元-101室");
        Intent toRole = started();
        assertEquals(SelectRoleActivity.class.getName(), toRole.getComponent().getClassName());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Logs in as the login screens do (LoginRepository: send the code, then log in with the code the "SMS" carried). */
    private static void login(String phone) throws Exception {
        CoreNetworkTest.login(phone);
    }

    /**
     * Fills the real name and comment fields and submits; every caller uses the same values.
     */
    private static void fillAndSubmit(AddMemberActivity apply) {
        ((EditText) apply.findViewById(R.id.add_member_real_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.name_edit)).setText("朋友介绍");
        apply.findViewById(R.id.btn_submit).performClick();
    }

    private static void search(SearchActivity s, String text) throws Exception {
        EditText edit = s.findViewById(R.id.search_edit);
        edit.setText(text);
        // Search runs on the IME search action, not on text change, and idling lets the results
        // post.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts from anywhere. */
    private static Intent started() throws Exception {
        // Polls up to 500 rounds of 10 ms, about five seconds plus idle time, and each round first
        // runs pending main-thread work. getNextStartedActivity takes the Intent off the queue, so
        // successive calls return successive activities.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent it = shadowOf(app()).getNextStartedActivity();
            if (it != null) return it;
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    /** Clicks the shown text's nearest clickable view (list rows are clickable as a whole). */
    private static void click(Activity a, String text) throws Exception {
        // The wait's result is not asserted; the lookup after it and assertNotNull report a
        // missing text.
        AppRobot.await(() -> shown(a.getWindow().getDecorView(), text) != null);
        View v = shown(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on " + a.getClass().getSimpleName(), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The walk up stops at the first clickable view or, if none is clickable, at the topmost
        // View ancestor, which is clicked anyway.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(View root, String text) {
        // Matches the exact text on shown views only, depth-first, and the first match in child
        // order wins.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(Activity a) {
        // Idles first so that text set by posted work is included.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // A plain toast reports its text directly, a toast with a custom view is searched for its
        // first TextView, and no toast gives null.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t != null) return t.toString();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        TextView tv = AppRobot.find(toast.getView(), TextView.class);
        return tv == null ? null : tv.getText().toString();
    }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    /**
     * The test application's backend server; state is its live data, read after each action.
     */
    private static stubs.backend.BackendServer backend() { return TestOwnerApplication.backend; }

    private static BackendState state() { return backend().state; }
}
