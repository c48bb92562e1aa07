/*
 * Exercises the message centre as the seed member. setUp resets the router and singletons, logs in
 * through MainJobsTest's helpers, and keeps the backend state and the member's userId. The tests
 * open InformationActivity either from the home bell or directly, find its unread and read
 * fragments through the fragment manager, and compare view-model records, row views, the unread
 * tab's count label and the backend's message list. The message helper filters the backend's list
 * by the member's userId, so other members' messages never match.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.main.fragment.HomeFragment;
import com.taldabex.message.activity.InformationActivity;
import com.taldabex.message.activity.InformationDetailsActivity;
import com.taldabex.message.fragment.AlreadyReadFragment;
import com.taldabex.message.fragment.WaitReadFragment;
import f.t.n.fragments.FragmentHolder;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendState;

/** Message centre jobs, logged in as the seed member, who starts with two unread welcome messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest {
    /**
     * BILL is the newer of the two seed messages, so it is row 0 in the unread list and the one
     * the delete test removes.
     */
    private static final String WELCOME = "欢迎使用", BILL = "物业费账单";
    /**
     * Both fields are set in setUp after the login, so the member exists and its userId is known
     * when the tests run.
     */
    private BackendState st;
    private String me;

    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
        MainJobsTest.resetAppStatics();
        // The login must come after the singleton reset, or the reset would wipe state the login
        // just set up.
        MainJobsTest.logIn(MainJobsTest.PHONE);
        st = TestOwnerApplication.backend.state;
        me = st.memberByPhone(MainJobsTest.PHONE).userId;
    }

    /** Home bell (red dot from the unread count) -> unread list; a tap marks the message read and moves it to the read tab. */
    @Test
    public void unreadListTapMarksReadAndMovesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = FragmentHolder.INSTANCE.getHomeFragment();
        // The red dot is the bell layout's second child, and it shows only when the unread count
        // is above zero.
        View redDot = home.getBinding().tvBells.getChildAt(1);
        assertTrue("red dot", AppRobot.await(() -> redDot.getVisibility() == View.VISIBLE));
        home.getBinding().tvBells.performClick();
        Intent toList = AppRobot.nextStarted(main);
        assertEquals(InformationActivity.class.getName(), toList.getComponent().getClassName());

        InformationActivity act = AppRobot.open(toList);
        WaitReadFragment unread = frag(act, WaitReadFragment.class);
        AlreadyReadFragment read = frag(act, AlreadyReadFragment.class);
        RecyclerView rows = unread.getBinding().recyclerView;
        assertTrue(AppRobot.await(() -> rows.getChildCount() == 2));
        assertEquals(List.of(BILL, WELCOME), List.of(title(rows, 0), title(rows, 1))); // newest first
        // The count is shown in parentheses, here "(2)" for the two unread messages.
        assertEquals("(2)", unreadCount(act));
        AppRobot.screenshot(act, "message-unread");

        rows.getChildAt(1).performClick();                       // no link: the detail opens
        Intent toDetail = AppRobot.nextStarted(act);
        assertEquals(InformationDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        // One tap updates both tabs: unread goes from 2 to 1 and read from 0 to 1.
        assertTrue(AppRobot.await(() -> unread.viewModel.getRecords().size() == 1 && read.viewModel.getRecords().size() == 1));
        assertEquals(WELCOME, read.viewModel.getRecords().get(0).getTitle());
        // The message is also marked read at the backend, not just moved in the app's lists.
        assertTrue(message(WELCOME).read);
        assertTrue(AppRobot.await(() -> "(1)".equals(unreadCount(act))));
    }

    /** Delete asks first: cancel keeps the message, confirm deletes it on the stand-in and from the list. */
    @Test
    public void deleteAfterConfirm() throws Exception {
        // Opened directly rather than from the bell, because these tests do not need the main
        // screen.
        InformationActivity act = Robolectric.buildActivity(InformationActivity.class).setup().get();
        WaitReadFragment unread = frag(act, WaitReadFragment.class);
        RecyclerView rows = unread.getBinding().recyclerView;
        assertTrue(AppRobot.await(() -> rows.getChildCount() == 2));

        // Row 0 is BILL, the newer message, so cancelling here must leave both records and the
        // backend message in place.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        button(ShadowDialog.getLatestDialog(), "取消").performClick();
        AppRobot.await(() -> true);
        assertEquals(2, unread.viewModel.getRecords().size());
        assertNotNull(message(BILL));

        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        assertTrue(AppRobot.await(() -> unread.viewModel.getRecords().size() == 1));
        assertEquals(WELCOME, unread.viewModel.getRecords().get(0).getTitle());
        // message() returns null once the backend no longer holds a message with that title for
        // this member.
        assertEquals(null, message(BILL));
    }

    /** The title's right text marks every unread message read: the unread tab empties, the read tab gets them. */
    @Test
    public void clearAllUnread() throws Exception {
        InformationActivity act = Robolectric.buildActivity(InformationActivity.class).setup().get();
        WaitReadFragment unread = frag(act, WaitReadFragment.class);
        AlreadyReadFragment read = frag(act, AlreadyReadFragment.class);
        assertTrue(AppRobot.await(() -> unread.viewModel.getRecords().size() == 2));
        // The right text is visible only while unread messages exist, so the test waits for it to
        // appear before clicking.
        assertTrue(AppRobot.await(() -> act.toolbarViewModel.rightVisibility.get() == View.VISIBLE));

        act.findViewById(R.id.right_text).performClick();   // the title's right text
        assertTrue(AppRobot.await(() -> unread.viewModel.getRecords().isEmpty() && read.viewModel.getRecords().size() == 2));
        assertTrue(st.messages.stream().filter(m -> m.userId.equals(me)).allMatch(m -> m.read));
        // With no unread messages the label is empty, not "(0)".
        assertEquals("", unreadCount(act));
        // With nothing unread left, the right text is hidden again.
        assertTrue(AppRobot.await(() -> act.toolbarViewModel.rightVisibility.get() == View.GONE));
    }

    /** The detail screen shows the message the tapped row names. */
    @Test
    public void detailShowsTheMessage() throws Exception {
        // The added message is newer than both seed messages, so it is expected at row 0 of the
        // three.
        st.addMessage(me, "停电通知", "12月22日8:00-10:00 2号楼停电。", "");
        InformationActivity act = Robolectric.buildActivity(InformationActivity.class).setup().get();
        RecyclerView rows = frag(act, WaitReadFragment.class).getBinding().recyclerView;
        assertTrue(AppRobot.await(() -> rows.getChildCount() == 3));
        rows.getChildAt(0).performClick();

        InformationDetailsActivity detail = AppRobot.open(AppRobot.nextStarted(act));
        assertTrue(AppRobot.await(() -> "停电通知".contentEquals(detail.binding.tvTitle.getText())));
        assertEquals("12月22日8:00-10:00 2号楼停电。", detail.binding.tvContent.getText().toString());
        // Only a non-empty time is checked; its format is not fixed here.
        assertTrue(detail.binding.tvTime.getText().length() > 0);
        AppRobot.screenshot(detail, "message-detail");
    }

    private BackendState.Message message(String title) {
        // Returns the first of this member's messages with that exact title, or null when there is
        // none.
        for (BackendState.Message m : st.messages) if (m.userId.equals(me) && m.title.equals(title)) return m;
        return null;
    }

    private static <T extends Fragment> T frag(InformationActivity a, Class<T> c) {
        // Searches the activity's fragments for the first one of the class; it fails if that
        // fragment has not been added yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    private static String title(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    private static String unreadCount(InformationActivity act) {
        // The unread count lives in tab 0's custom view, which is where the "(n)" label is read
        // from.
        TextView count = act.binding.tabInformation.getTabAt(0).getCustomView().findViewById(R.id.tv_order_count);
        return count.getText().toString();
    }

    private static View button(Dialog dialog, String text) {
        assertNotNull(dialog);
        // Dialog buttons are found by their exact text anywhere in the dialog's view tree.
        TextView b = MainJobsTest.viewWithText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, b);
        return b;
    }
}
