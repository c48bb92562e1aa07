package com.taldabex.owner;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowInstrumentation;
import stubs.backend.BackendServer;

/**
 * Host set-up for Robolectric, which takes this class in place of OwnerApplication by its name: before the real
 * onCreate runs, it starts the backend stand-in and gives the app the settings that lead it there, as the test
 * configuration screen would (environment qa, log switch on: the HTTP client then uses the JVM's proxy).
 */
public class TestOwnerApplication extends OwnerApplication {
    public static BackendServer backend;
    /** The screens created and not destroyed, in order, with how far each has come: 0 created, 1 started, 2 resumed. */
    private final Map<Activity, Integer> screens = new LinkedHashMap<>();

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
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity screen, Bundle state) { screens.put(screen, 0); }
            @Override public void onActivityStarted(Activity screen) { screens.put(screen, 1); }
            @Override public void onActivityResumed(Activity screen) { screens.put(screen, 2); }
            @Override public void onActivityPaused(Activity screen) { screens.put(screen, 1); }
            @Override public void onActivityStopped(Activity screen) { screens.put(screen, 0); }
            @Override public void onActivitySaveInstanceState(Activity screen, Bundle state) { }
            @Override public void onActivityDestroyed(Activity screen) { screens.remove(screen); }
        });
        super.onCreate();
    }

    /**
     * Robolectric ends the Application after each test: the screens the test left open end with it, as at a process's
     * end, so that work still under way in them (a reload, a location fix) can't lay out or observe during the next
     * test's host set-up.
     */
    @Override
    public void onTerminate() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        List<Activity> open = new ArrayList<>(screens.keySet());
        Collections.reverse(open);
        for (Activity screen : open) {
            int state = screens.get(screen);
            if (state > 1) instrumentation.callActivityOnPause(screen);
            if (state > 0) instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
            View decor = screen.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) screen.getWindowManager().removeViewImmediate(decor);
        }
        super.onTerminate();
    }

    /** The app finds logOut by reflection on the running class's own methods: hand it on. */
    @Override
    public void logOut(String code) {
        super.logOut(code);
    }
}
