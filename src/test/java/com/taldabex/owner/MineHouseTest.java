/*
 * Robolectric tests that drive the Mine tab's house screens end to end against the shared
 * in-process backend state. Each test seeds or edits `backend.state`, logs in through
 * MineAccountTest.loginToMineTab and taps into a screen. It then waits with AppRobot.await until
 * the adapter data or the backend records reach the expected values. setUp resets the router
 * before every test and tearDown closes the main activity, so each test starts its own
 * MainActivity. Helpers write pending applications straight into the backend and find the
 * RecyclerView of a chosen tab of the houses screen.
 */
package com.taldabex.owner;

import static com.taldabex.owner.MineAccountTest.clickInDialog;
import static com.taldabex.owner.MineAccountTest.loginToMineTab;
import static com.taldabex.owner.MineAccountTest.row;
import static com.taldabex.owner.MineAccountTest.tap;
import static com.taldabex.owner.MineAccountTest.withText;
import static com.taldabex.owner.TestOwnerApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.mine.activity.MineApplyHouseDetailActivity;
import com.taldabex.mine.bean.MineHouseBean;
import com.taldabex.mine.fragment.MineHouseListFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendState;

/** Mine tab, house half: my houses, applications and reviews, application detail, house detail and occupants, parking. */
@RunWith(RobolectricTestRunner.class)
public class MineHouseTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that each one opens its screens from the same reset router.
        AppRobot.resetRouter();
    }

    @After
    public void tearDown() {
        // Closes the MainActivity the test opened, so the next test's login starts a fresh one.
        MineAccountTest.closeMain();
    }

    /** A pending application, as the certification screens would leave it at the backend. */
    private static BackendState.Apply apply(String phone, String houseId, String realName, int role) {
        // The application goes straight into the backend state without any screen. Tests call this
        // before logging in, so the lists fetch it on their first load.
        BackendState st = backend.state;
        BackendState.Member m = st.memberByPhone(phone);
        // A member is created only when none has this phone, so repeated calls for one phone share
        // a single member and its userId.
        if (m == null) m = st.newMember(phone, "+86", "1461586377449517056");
        BackendState.Apply a = new BackendState.Apply();
        // Ids come from the state's counter and ctime from the clock, so later calls make newer
        // applications. The review tab relies on this and lists the second one before the first.
        a.id = st.nextId();
        a.ctime = System.currentTimeMillis();
        a.houseId = houseId; a.userId = m.userId; a.phone = phone; a.countryCode = "+86"; a.realName = realName;
        // The role is stored unchanged as householderType. Passing a role-2 application is later
        // expected to create a type-2 occupant.
        a.householderType = role;
        st.applies.add(a);
        return a;
    }

    /** The list of a tab of the houses screen, after selecting the tab. */
    private static RecyclerView list(FragmentActivity houses, int tab) throws InterruptedException {
        ((ViewPager) houses.findViewById(R.id.vp_house_list)).setCurrentItem(tab, false);
        // A one-element array lets the lambda hand the fragment out, since a lambda may only
        // capture effectively final locals.
        Fragment[] found = new Fragment[1];
        assertTrue(AppRobot.await(() -> {
            // Fragments are matched by their tabType argument and only once their view exists,
            // because several tabs' fragments can be alive at once. If none matches, the await
            // fails the test.
            for (Fragment f : houses.getSupportFragmentManager().getFragments())
                if (f instanceof MineHouseListFragment && f.getView() != null && f.requireArguments().getInt("tabType") == tab) found[0] = f;
            return found[0] != null;
        }));
        // Every tab's fragment has a view with the same house_list id, so the list is looked up
        // inside the matched fragment's own view.
        return found[0].requireView().findViewById(R.id.house_list);
    }

    private static List<?> data(RecyclerView list) {
        // Returns the adapter's current data, which the tests poll while the screen loads. A list
        // whose adapter is not a BaseQuickAdapter throws ClassCastException here.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Bound houses from my/query; the owner gets the review tab; cancel own, pass one and refuse one (with reason) reviewed application. */
    @Test
    public void housesApplicationsAndReviews() throws Exception {
        // The application on h201 is expected in the applied tab (1). The two on h101 are expected
        // in the review tab (2).
        BackendState.Apply own = apply("13800000001", "h201", "张三", 2);
        BackendState.Apply first = apply("13900000007", "h101", "钱七", 2);
        BackendState.Apply second = apply("13900000008", "h101", "孙八", 3);
        MainActivity main = loginToMineTab();
        FragmentActivity houses = tap(main, R.id.ll_house);

        RecyclerView bound = list(houses, 0);
        assertTrue(AppRobot.await(() -> data(bound).size() == 1));
        assertEquals("湖畔花园 1号楼 1单元 3层 301室", ((TextView) row(bound, 0).findViewById(R.id.house_info)).getText().toString());
        TabLayout tabs = houses.findViewById(R.id.house_tab);
        // The tab count is awaited rather than read once, because the third tab can appear after
        // the screen has opened.
        assertTrue(AppRobot.await(() -> tabs.getTabCount() == 3));

        RecyclerView applied = list(houses, 1);
        assertTrue(AppRobot.await(() -> data(applied).size() == 1));
        row(applied, 0).findViewById(R.id.house_dark_btn).performClick();          // cancel
        // The cancel is checked at the backend: the seeded record must reach status 3.
        assertTrue(AppRobot.await(() -> own.applyStatus == 3));

        RecyclerView review = list(houses, 2);
        assertTrue(AppRobot.await(() -> data(review).size() == 2));                 // newest first: second, first
        row(review, 1).findViewById(R.id.house_light_btn).performClick();          // pass
        assertTrue(AppRobot.await(() -> first.applyStatus == 1));
        // Passing must also add an occupant of h101 with the application's type 2, whose person
        // carries the application's real name.
        assertTrue(backend.state.occupants.stream().anyMatch(o -> o.houseId.equals("h101") && o.type == 2
                && backend.state.persons.get(o.personId).personName.equals("钱七")));

        row(review, 0).findViewById(R.id.house_dark_btn).performClick();           // refuse
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit)).setText("信息不符");
        // getLatestDialog must be the refuse dialog, because the reason is typed into its edit
        // field before confirming. The reason then has to reach the backend unchanged.
        clickInDialog("确定");
        assertTrue(AppRobot.await(() -> second.applyStatus == 2));
        assertEquals("信息不符", second.reason);
    }

    /** Application detail (review mode): refuse with a reason, then the primary button deletes it from the reviewer's list. */
    @Test
    public void applicationDetailRefuseThenDelete() throws Exception {
        BackendState.Apply a = apply("13900000007", "h101", "钱七", 4);
        MainActivity main = loginToMineTab();
        FragmentActivity houses = tap(main, R.id.ll_house);
        // Waiting for three tabs makes sure tab 2, the review list, exists before its first row is
        // tapped.
        assertTrue(AppRobot.await(() -> ((TabLayout) houses.findViewById(R.id.house_tab)).getTabCount() == 3));
        MineApplyHouseDetailActivity detail = tap(houses, row(list(houses, 2), 0));
        // The view model's reviewing flag turns true only after the application has loaded, so the
        // visibility checks come after this wait.
        assertTrue(AppRobot.await(() -> Boolean.TRUE.equals(detail.viewModel.getReviewing().get())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reject_button).getVisibility());
        assertEquals("钱七", detail.viewModel.getHouse().get().getRealName());

        // In review mode agree_button opens the refuse dialog. After the refusal the same button
        // deletes instead.
        detail.findViewById(R.id.agree_button).performClick();                      // refuse
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit)).setText("不是本户");
        clickInDialog("确定");
        // The backend status and the reviewing flag are awaited together, because the button's
        // second action depends on reviewing having turned false.
        assertTrue(AppRobot.await(() -> a.applyStatus == 2 && Boolean.FALSE.equals(detail.viewModel.getReviewing().get())));

        detail.findViewById(R.id.agree_button).performClick();                      // now: delete
        // Deleting does not remove the record; it only sets hiddenForReviewer, and the detail
        // screen then finishes.
        assertTrue(AppRobot.await(() -> a.hiddenForReviewer));
        assertTrue(AppRobot.await(detail::isFinishing));
    }

    /** House detail: tenant token, then house/get lists the occupants and house/ext/list the banner; the owner removes one after the confirm. */
    @Test
    public void houseDetailRemovesOccupant() throws Exception {
        MainActivity main = loginToMineTab();
        FragmentActivity houses = tap(main, R.id.ll_house);
        RecyclerView bound = list(houses, 0);
        // tap returns the activity started by tapping the first bound house's row.
        Activity detail = tap(houses, row(bound, 0));
        RecyclerView occupants = detail.findViewById(R.id.detail_list);
        // The seeded house has two occupants; the banner's visibility is awaited because it loads
        // separately.
        assertTrue(AppRobot.await(() -> data(occupants).size() == 2));
        assertTrue(AppRobot.await(() -> detail.findViewById(R.id.detail_banner).getVisibility() == View.VISIBLE));
        View owner = row(occupants, 0), other = row(occupants, 1);
        assertNotNull(withText(other, "赵六 138****0005"));
        // The first row, the owner, has no delete icon, while other occupants' rows do.
        assertEquals(View.GONE, owner.findViewById(R.id.iv_delete).getVisibility());

        other.findViewById(R.id.iv_delete).performClick();
        clickInDialog("确定");
        // The removed row is seeded occupant o3. Removal sets its disableStatus to 1 rather than
        // deleting it, and the list then shrinks to one row.
        BackendState.Occupant o3 = backend.state.occupants.stream().filter(o -> o.occupantId.equals("o3")).findFirst().get();
        assertTrue(AppRobot.await(() -> o3.disableStatus == 1));
        assertTrue(AppRobot.await(() -> data(occupants).size() == 1));
    }

    /** Parking: page 1 (10) from my/parking/query, load more appends the rest. */
    @Test
    public void parkingListPages() throws Exception {
        // Eleven parkings are appended to a seed that already holds one (B1-018, shown first),
        // making 12. Page one shows 10 of them, and load more must fetch the remaining 2.
        for (int i = 1; i <= 11; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("personId", "p1"); p.addProperty("communityId", "c1"); p.addProperty("communityName", "湖畔花园");
            p.addProperty("parkingYardName", "地下车库"); p.addProperty("parkingPartName", "B2区"); p.addProperty("parkingName", "B2-" + i);
            backend.state.seed.getAsJsonArray("parkings").add(p);
        }
        MainActivity main = loginToMineTab();
        Activity parking = tap(main, R.id.ll_car);
        RecyclerView list = parking.findViewById(R.id.parking_list);
        assertTrue(AppRobot.await(() -> data(list).size() == 10));
        assertNotNull(withText(row(list, 0), "湖畔花园"));
        assertEquals("B1-018", ((MineHouseBean) data(list).get(0)).getParkingName());
        assertEquals("京A12345", ((MineHouseBean) data(list).get(0)).getLicenceList().get(0));

        ((SmartRefreshLayout) parking.findViewById(R.id.parking_refresh)).autoLoadMore();
        // The two remaining entries are appended after the first ten, so index 11 is the last one
        // seeded, B2-11.
        assertTrue(AppRobot.await(() -> data(list).size() == 12));
        assertEquals("B2-11", ((MineHouseBean) data(list).get(11)).getParkingName());
    }
}
