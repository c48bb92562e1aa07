package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import app.door.data.DoorDatabase;
import app.door.data.DoorDeviceInfo;
import app.door.data.UserPassLogEntry;
import app.door.data.UserPassLogManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taldabex.commonlib.global.ServiceHelper;
import com.taldabex.commonlib.service.qddoor.DoorService;
import com.taldabex.qddoor.activity.OpenDoorActivity;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.helper.UserDoorDeviceHelper2;
import com.welvetec.opendoor.storage.KeyValueStore;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One-tap door opening (issue 12): the door service the Application starts, the open screen (/door/OpenDoorActivity)
 * running OpenDoorViewModel.openDoor -> DoorManager.openDoorByBle against the stand-in door, and the pass record.
 * The host has no BLE feature by default: the test gives the device one, as a phone has.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorJobsTest {
    private static final String PERSON = "person-7";
    private static final String TENANT = "tenant-7";
    private static final String MAC = "A1B2C3D4E5F6";

    private Application app;
    private DoorService door;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppRobot.resetRouter();
        // The SDK opens its database and key-value store once per process (UserManager.init), on the first
        // Application: a new Application per test needs them opened again on its own files.
        DoorDatabase.getInstance().init(app);
        KeyValueStore.getInstance().init(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        door = ServiceHelper.INSTANCE.getDoorService();          // started by the Application (initSdk, qa host, debug log)
        door.openDoor(PERSON, TENANT);                            // the SDK login for this resident
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        door.logout();
        AppRobot.await(() -> true);
    }

    /** With no door synced for the resident, the screen shows the error and the SDK's reason; nothing is recorded. */
    @Test
    public void openWithoutDoorsShowsTheReason() throws Exception {
        OpenDoorActivity screen = openScreen();
        assertTrue(AppRobot.await(() -> Integer.valueOf(2).equals(screen.viewModel.getDoorState().getValue())));

        assertEquals(app.getString(com.taldabex.qddoor.R.string.qd_door_open_error), screen.binding.tipText.getText().toString());
        assertEquals(QDAccessResult.ERROR_BLEDEVICE_NULL.userTips, screen.viewModel.getErrorMessage().getValue());
        assertEquals(View.VISIBLE, screen.binding.errorText.getVisibility());
        assertEquals(0, passLogs().size());
    }

    /** With the resident's door stored, the stand-in door opens: success state, the animation, a pass record row. */
    @Test
    public void openSyncedDoorSucceedsAndRecordsThePass() throws Exception {
        UserDoorDeviceHelper2.getInstance().save(TENANT, PERSON, Collections.singletonList(
                new DoorDeviceInfo(PERSON, TENANT, "project-1", "QC205", MAC, "-80", 4)));

        OpenDoorActivity screen = openScreen();
        assertTrue(AppRobot.await(() -> Integer.valueOf(1).equals(screen.viewModel.getDoorState().getValue())));

        assertEquals(app.getString(com.taldabex.qddoor.R.string.qd_door_open_success), screen.binding.tipText.getText().toString());
        assertEquals(Boolean.TRUE, screen.viewModel.getProgressVisible().getValue());
        assertEquals(View.GONE, screen.binding.errorText.getVisibility());
        assertTrue(AppRobot.await(() -> !passLogs().isEmpty()));
        UserPassLogEntry pass = passLogs().get(0);
        assertEquals(PERSON, pass.personId);
        assertEquals(MAC, pass.deviceSn);
    }

    /** The open screen by its route, as the main screen's door button goes (its login/location interceptors aside). */
    private OpenDoorActivity openScreen() throws Exception {
        ARouter.getInstance().build("/door/OpenDoorActivity").greenChannel().navigation(home);
        Intent started = AppRobot.nextStarted(home);
        assertNotNull(started);
        return AppRobot.open(started);
    }

    private static List<UserPassLogEntry> passLogs() {
        return UserPassLogManager.getInstance().getRecentLogs(10);
    }
}
