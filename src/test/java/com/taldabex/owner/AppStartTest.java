/*
 * Robolectric tests of the first launch: the welcome screen shows the privacy dialog, and agreeing
 * leads through the guide to the main screen. NATIVE graphics mode makes the screenshot draw real
 * pixels. Each test restarts the router first so that screen starts go through routing bound to
 * this test's Application.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import app.session.AppConfig;
import app.session.UserSession;
import com.taldabex.login.activity.LoginGuideActivity;
import com.taldabex.login.activity.WelcomeActivity;
import com.taldabex.main.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the README's start command runs {@link #start}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
    }

    /** The launcher from the manifest shows the privacy dialog; the screen goes to target/screenshots/start.png. */
    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The latest dialog right after the welcome screen's setup is the privacy one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        AppRobot.screenshot(welcome, "start");
    }

    /** Agreeing stores the consent and opens the guide; the guide's last page marks it seen and opens the main screen. */
    @Test
    public void agreeThenGuideThenMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Clicking the view with id dialog_cancel is what stores consent, as the next assertion
        // checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(UserSession.INSTANCE.isAgreed());

        Intent toGuide = AppRobot.nextStarted(welcome);
        assertEquals(LoginGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        LoginGuideActivity guide = AppRobot.open(toGuide);
        ViewPager2 pages = AppRobot.find(guide.getWindow().getDecorView(), ViewPager2.class);
        // Jumps straight to the third page (index 2) with no animation.
        pages.setCurrentItem(2, false);
        // The guide's button shows only once the page change has settled, so the test polls for
        // it.
        AppRobot.await(() -> visibleButton(guide) != null);
        // Asserting the flag is still false here proves that the click below sets it.
        assertFalse(AppConfig.INSTANCE.isGuideShown());
        visibleButton(guide).performClick();

        assertTrue(AppConfig.INSTANCE.isGuideShown());
        Intent toMain = AppRobot.nextStarted(guide);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
    }

    private static View visibleButton(LoginGuideActivity guide) {
        // isShown skips any view with id bt that is in the tree but not on screen, so only the
        // button on the visible page is returned.
        for (View v : guide.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.bt && v.isShown()) return v;
        }
        return null;
    }
}
