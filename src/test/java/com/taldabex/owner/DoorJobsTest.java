/*
 * Drives door opening end to end. setUp reopens the door SDKs' storage on the current test
 * Application and turns on BLE and location in Robolectric's shadows. start logs in through
 * MainJobsTest, launches MainActivity and waits until the stored door list matches what the sync
 * should give. Each test sets BleTask.doorsInRange to the names the scan should find and taps
 * main's door button through openFromMain. It then waits for OpenDoorActivity's view model to
 * reach state 1 (opened, shown with the success text) or 2 (refused, shown with the error text),
 * and checks the backend's recorded passes and the local pass logs. tearDown clears the scan list
 * and destroys main.
 */
package com.taldabex.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import app.config2.DoorManager;
import app.door.data.DoorDatabase;
import app.door.data.DoorDeviceInfo;
import app.door.data.UserDoorDeviceInfoManager2;
import app.door.data.UserPassLogEntry;
import app.door.data.UserPassLogManager;
import app.door.model.DoorVisitInfoData;
import app.door.model.OpenDoorResult;
import app.session.UserSession;
import com.welvetec.door.v1.opendoor.sp.SharedPreTools;
import com.welvetec.door.v1.sqldatabase.DBManager;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCardManager;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfoManager;
import com.welvetec.door.v1.sqldatabase.UserPassLogV4;
import com.welvetec.door.v1.sqldatabase.UserPasslogManager;
import com.google.gson.JsonObject;
import com.taldabex.main.activity.MainActivity;
import com.taldabex.qddoor.activity.OpenDoorActivity;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.VisitReason;
import com.welvetec.opendoor.storage.KeyValueStore;
import com.welvetec.opendoor.task.BleTask;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.BackendState;

/**
 * Door opening: the resident logs in and the main screen starts; the home tab logs him in to the door service
 * and syncs his doors from the door cloud stand-in. Main's door button opens /door/OpenDoorActivity (through its login
 * and location interceptors), whose OpenDoorViewModel runs DoorManager.openDoorByBle against the stand-in door.
 * A member moved from the old account system (login answers migrate + oldAccountId) goes through the old SDK
 * (DoorSdkManager, com.welvetec.door.v1) instead. The phone has BLE and location on, as a phone does (the host's default has neither).
 */
@RunWith(RobolectricTestRunner.class)
public class DoorJobsTest {
    /**
     * The tenant id the sync stores doors under; the remote-open test checks that the backend
     * received it.
     */
    private static final String TENANT = "1461586377449517056";
    private static final String DOOR = "A1B2C3D4E5F6", DOOR2 = "A1B2C3D4E5F7"; // seed.json doorCloud: m1's doors in c1
    private static final String STRANGER = "0A0B0C0D0E0F";                        // a door in no list of his
    private static final String MIGRATED = "13800000002", OLD_ID = "70001";       // seed m2, old account 70001 (V4 id 61001)
    private static final String V2_DOOR = "B1C2D3E4F5A6", V4_DOOR = "B1C2D3E4F5A7"; // seed.json doorCloudV1: its doors

    /**
     * Set once per test through RuntimeEnvironment, so storage is reopened on this test's own
     * Application files.
     */
    private Application app;
    /**
     * tearDown always calls pause on this controller, so every test must call start before it
     * ends.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Resets the router and the app's static state, so a login or navigation from an earlier
        // test does not leak into this one.
        AppRobot.resetRouter();
        MainJobsTest.resetAppStatics();
        // The SDK opens its database and key-value store once per process (UserManager.init), on the first
        // Application: a new Application per test needs them opened again on its own files.
        DoorDatabase.getInstance().init(app);
        KeyValueStore.getInstance().init(app);
        DBManager.getInstance().init(app);      // the same for the old SDK's
        SharedPreTools.getInstance().init(app);
        // The location interceptor and the BLE open see a phone with Bluetooth LE present.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Location needs both the global switch and the GPS provider turned on in the shadow.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Logs the member in through the app and starts main, whose home tab syncs his doors. */
    private void start(String phone, BooleanSupplier synced) throws Exception {
        // Logs in through the app's own screens and repositories, so the session holds a real
        // token before main starts.
        MainJobsTest.logIn(phone);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // The home tab syncs the doors asynchronously after main is set up, so the caller's
        // condition is polled until the doors appear.
        assertTrue("doors synced", AppRobot.await(synced));
    }

    @After
    public void tearDown() {
        // The scan list is static, so clearing it keeps one test's doors out of the next test's
        // scan.
        BleTask.doorsInRange = null;
        // Destroying main before the next test's setUp keeps its observers from reacting to the
        // next test's events.
        mainScreen.pause().stop().destroy(); // its observers leave the process-wide buses
    }

    /** Sync stored the stand-in's doors; the door near the phone opens from main's button; the pass is stored and uploaded. */
    @Test
    public void syncedDoorOpensFromMainAndThePassIsUploaded() throws Exception {
        // The seed gives this member two doors in the tenant, so the wait ends once both are
        // stored.
        start(MainJobsTest.PHONE, () -> doors().size() == 2);
        List<String> sns = new ArrayList<>();
        // The check compares deviceSn/deviceCode pairs in the order the store returns them.
        for (DoorDeviceInfo d : doors()) sns.add(d.deviceSn + "/" + d.deviceCode);
        assertEquals(List.of(DOOR + "/QC205", DOOR2 + "/QC202"), sns);

        // A door advertises as "QD_" followed by its serial, for example "QD_A1B2C3D4E5F6".
        BleTask.doorsInRange = List.of("QD_" + DOOR);
        OpenDoorActivity screen = openFromMain();
        // Integer.valueOf(1).equals(...) tolerates the null state the LiveData holds before the
        // open finishes.
        assertTrue(AppRobot.await(() -> Integer.valueOf(1).equals(screen.viewModel.getDoorState().getValue())));
        assertEquals(app.getString(com.taldabex.qddoor.R.string.qd_door_open_success), screen.binding.tipText.getText().toString());
        assertEquals(View.GONE, screen.binding.errorText.getVisibility());

        // The pass is uploaded after the door opens, asynchronously, so the test waits for the
        // backend to record it.
        assertTrue("uploaded", AppRobot.await(() -> !TestOwnerApplication.backend.state.doorPasses.isEmpty()));
        JsonObject pass = TestOwnerApplication.backend.state.doorPasses.get(0);
        assertEquals(UserSession.INSTANCE.getUserId(), BackendState.str(pass, "personId"));
        assertEquals(DOOR, BackendState.str(pass, "deviceSn"));
        assertEquals("QC205", BackendState.str(pass, "deviceCode"));
        assertEquals("1", BackendState.str(pass, "passType"));        // BLE
        assertEquals("1", BackendState.str(pass, "operationResult")); // opened
        // The local log holds the one pass, so the open was stored before it was uploaded.
        List<UserPassLogEntry> stored = UserPassLogManager.getInstance().getRecentLogs(10);
        assertEquals(1, stored.size());
        assertEquals(DOOR, stored.get(0).deviceSn);
        // getNewLogs lists passes still awaiting upload; it becomes empty only once the upload is
        // marked done.
        assertTrue("marked uploaded", AppRobot.await(() -> UserPassLogManager.getInstance().getNewLogs(10).isEmpty()));
    }

    /** Only a door of the synced list is looked for: a door near the phone that is not in it gives "no authorised door". */
    @Test
    public void doorNotInTheSyncedListIsRefused() throws Exception {
        start(MainJobsTest.PHONE, () -> doors().size() == 2);
        // This door advertises nearby but is not in the synced list, so it must be refused.
        BleTask.doorsInRange = List.of("QD_" + STRANGER);
        OpenDoorActivity screen = openFromMain();
        assertTrue(AppRobot.await(() -> Integer.valueOf(2).equals(screen.viewModel.getDoorState().getValue())));
        assertEquals(app.getString(com.taldabex.qddoor.R.string.qd_door_open_error), screen.binding.tipText.getText().toString());
        // The message shown is the userTips of the not-authorised result.
        assertEquals(QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE.userTips, screen.viewModel.getErrorMessage().getValue());
        assertEquals(View.VISIBLE, screen.binding.errorText.getVisibility());
        // A refused door writes no pass log.
        assertTrue(UserPassLogManager.getInstance().getRecentLogs(10).isEmpty());
    }

    /**
     * A remote open asks the door cloud to open one of his doors (pass type 5); a door outside his list is refused there.
     * A visitor password comes back with no message; a visitor link the cloud refuses comes back with its message and no link.
     */
    @Test
    public void remoteOpenReachesTheStandIn() throws Exception {
        start(MainJobsTest.PHONE, () -> doors().size() == 2);
        // No BLE scan here: the open request goes over the network, and the backend records it in
        // doorOpens.
        assertEquals(QDAccessResult.OK, remoteOpen(DOOR).getResult());
        assertEquals(1, TestOwnerApplication.backend.state.doorOpens.size());
        JsonObject open = TestOwnerApplication.backend.state.doorOpens.get(0);
        assertEquals(UserSession.INSTANCE.getUserId(), BackendState.str(open, "personId"));
        assertEquals(TENANT, BackendState.str(open, "tenantId"));
        assertEquals(DOOR, BackendState.str(open, "deviceSn"));
        assertEquals("QC205", BackendState.str(open, "deviceCode"));
        assertEquals("5", BackendState.str(open, "passType"));

        // The cloud refuses a door outside his list. doorOpens still holds one entry, so the
        // refused request was not recorded as an open.
        assertEquals(QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE, remoteOpen(STRANGER).getResult());
        assertEquals(1, TestOwnerApplication.backend.state.doorOpens.size());

        String me = UserSession.INSTANCE.getUserId();
        // runBlocking bridges the suspend function to Java: done is the continuation passed as its
        // last argument, and runBlocking returns the result.
        DoorVisitInfoData password = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                DoorManager.INSTANCE.getVisitorPassword2(me, TENANT, "h101", true, 0L, VisitReason.PYLF, done));
        // A successful password is six digits, and its message is null.
        assertTrue(password.getData().matches("\\d{6}"));
        assertNull(password.getMsg());
        // The second time, 1000, is earlier than the first, 2000, so the cloud refuses the window.
        // Its message comes back and the link stays null.
        DoorVisitInfoData link = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                DoorManager.INSTANCE.getVisitorLinkUrl2(me, TENANT, "h101", 2000L, 1000L, VisitReason.PYLF, done));
        assertNull(link.getData());
        assertEquals("结束时间须晚于开始时间", link.getMsg());
    }

    /**
     * A migrated member: the old SDK syncs his old account's V2 and V4 doors from the old servers; main's door button
     * opens one through the old SDK, which stores the pass in its own table and uploads it (V4: it carries a pass id);
     * a door near the phone that is not his is refused as not authorised.
     */
    @Test
    public void migratedMemberOpensThroughTheOldSdk() throws Exception {
        // A migrated member: the old SDK stores the synced doors under the old account id, so the
        // wait polls v1Doors instead of doors().
        start(MIGRATED, () -> v1Doors().size() == 2);
        assertTrue(UserSession.INSTANCE.isMigrate());
        Set<String> synced = new java.util.HashSet<>();
        // A Set, because the order in which the old SDK returns the two doors is not checked.
        for (UserDoorDeviceInfo d : v1Doors()) synced.add(d.getDeviceMAC() + "/" + d.getDeviceSource());
        assertEquals(Set.of(V2_DOOR + "/V2", V4_DOOR + "/V4"), synced);
        // Cards sync separately from doors and may finish later, so they get their own wait. A
        // null list counts as not yet synced.
        assertTrue("cards synced", AppRobot.await(() -> {
            List<?> cards = OpendoorRFCardManager.getInstance().getAllOpendoorRFCards(OLD_ID);
            return cards != null && cards.size() == 2;
        }));

        BleTask.doorsInRange = List.of("QD_" + V2_DOOR);
        OpenDoorActivity screen = openFromMain();
        assertTrue(AppRobot.await(() -> Integer.valueOf(1).equals(screen.viewModel.getDoorState().getValue())));
        assertEquals(app.getString(com.taldabex.qddoor.R.string.qd_door_open_success), screen.binding.tipText.getText().toString());

        assertTrue("uploaded", AppRobot.await(() -> !TestOwnerApplication.backend.state.doorV1Passes.isEmpty()));
        JsonObject pass = TestOwnerApplication.backend.state.doorV1Passes.get(0);
        assertEquals(V2_DOOR, BackendState.str(pass, "mac"));
        // The V4 id of the old account, taken from the seed.
        assertEquals("61001", BackendState.str(pass, "inner_app_user_id"));
        assertEquals("0", BackendState.str(pass, "pass_type"));         // BLE, in the old SDK's codes
        assertEquals("0", BackendState.str(pass, "pass_result_code"));  // opened
        List<UserPassLogV4> stored = UserPasslogManager.getInstance().queryByCreatetimeAsc(10);
        assertEquals(1, stored.size());
        assertEquals(V2_DOOR, stored.get(0).getDeviceMac());
        // This query lists passes still awaiting upload, with the limit given as a string; it is
        // empty once the upload is marked done.
        assertTrue("marked uploaded", AppRobot.await(() -> UserPasslogManager.getInstance().queryTopPassLogOrderByCreatetime("10").isEmpty()));
        assertTrue(UserPassLogManager.getInstance().getRecentLogs(10).isEmpty()); // the new SDK took no part
        // No pass reached the new SDK's upload either.
        assertTrue(TestOwnerApplication.backend.state.doorPasses.isEmpty());

        // Closes the first door screen before the second tap opens a new one.
        screen.finish();
        // Only the scan list changes, so the refusal comes from the old SDK's own door list.
        BleTask.doorsInRange = List.of("QD_" + STRANGER); // a door near the phone that is none of his old doors
        OpenDoorActivity refused = openFromMain();
        assertTrue(AppRobot.await(() -> Integer.valueOf(2).equals(refused.viewModel.getDoorState().getValue())));
        assertEquals(QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE.userTips, refused.viewModel.getErrorMessage().getValue());
    }

    /** Main's door button, as a resident of a community with the door service (the flag nothing in the app sets). */
    private OpenDoorActivity openFromMain() throws Exception {
        // Set before every tap, since nothing in the app sets the flag.
        UserSession.INSTANCE.setOpenDoorEnabled(true);
        // tv_door is a ViewGroup and the tap goes to its first child. MineAccountTest.tap returns
        // the OpenDoorActivity that the tap started.
        return MineAccountTest.tap(main, ((ViewGroup) main.findViewById(com.taldabex.main.R.id.tv_door)).getChildAt(0));
    }

    private static OpenDoorResult remoteOpen(String mac) throws InterruptedException {
        // The same runBlocking bridge as above, for a single remote open by MAC.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DoorManager.INSTANCE.remoteOpenDoor2(mac, done));
    }

    /** The old account's doors as the old SDK stored them. */
    private static List<UserDoorDeviceInfo> v1Doors() {
        return UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(OLD_ID);
    }

    /** The resident's doors as the SDK stored them for this tenant. */
    private static List<DoorDeviceInfo> doors() {
        String me = UserSession.INSTANCE.getUserId();
        // Before login the user id is null. Returning an empty list then lets start's wait poll
        // safely until the session has a user.
        return me == null ? List.of() : UserDoorDeviceInfoManager2.getInstance().getDeviceInfos(me, TENANT);
    }
}
