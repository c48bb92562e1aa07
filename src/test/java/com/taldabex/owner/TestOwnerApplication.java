package com.taldabex.owner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import stubs.backend.BackendServer;

/**
 * Host set-up for Robolectric, which takes this class in place of OwnerApplication by its name: before the real
 * onCreate runs, it starts the backend stand-in and gives the app the settings that lead it there, as the test
 * configuration screen would (environment qa, log switch on: the HTTP client then uses the JVM's proxy).
 */
public class TestOwnerApplication extends OwnerApplication {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        try {
            if (backend != null) backend.stop();
            backend = new BackendServer();
            backend.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.useAsHttpProxy();
        // the event buses outlive an Application: screens that earlier tests left open would still observe them
        com.taldabex.base.livebus.LiveBus.getInstance().getBusMap().clear();
        com.taldabex.ktbase.livebus.LiveBus.getInstance().getLiveDataMap().clear();
        Utils.init(this);
        SPUtils.getInstance().put("key_env", "qa");
        SPUtils.getInstance().put("key_log_switch", 1);
        // the phone's user has allowed location (the manifest asks for it: the door route checks it, the home tab locates)
        org.robolectric.Shadows.shadowOf(this).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // FileDownloader's download service runs in its own process (:filedownloader) on a phone, here in the app's one JVM:
        // FileDownloader is told so, as its properties file would (process.non-separate)
        FileDownloadHelper.holdContext(this);
        try {
            Field shared = FileDownloadProperties.class.getField("processNonSeparate");
            shared.setAccessible(true);
            shared.setBoolean(FileDownloadProperties.getImpl(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Robolectric ends the Application after each test: the AMap client that the home tab or a project list started
     * stops with it, as a process's end stops its thread (left running, it would meet the next test's host set-up).
     */
    @Override
    public void onTerminate() {
        app.core.common.util.LocationHelper.INSTANCE.stop();
        super.onTerminate();
    }

    /** The app finds logOut by reflection on the running class's own methods: hand it on. */
    @Override
    public void logOut(String code) {
        super.logOut(code);
    }
}
