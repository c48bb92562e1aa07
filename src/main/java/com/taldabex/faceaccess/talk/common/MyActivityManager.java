package com.taldabex.faceaccess.talk.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the Activity last resumed (set from RongTaldeZaService's lifecycle callbacks), so an incoming call can be
 * shown from it. Held weakly, so a finished Activity is not kept alive.
 */
public class MyActivityManager {
    private static final MyActivityManager INSTANCE = new MyActivityManager();
    /**
     * Null until first set. get() also gives null once the Activity has been collected.
     */
    private WeakReference<Activity> currentActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        // Each call replaces the reference, and passing null clears it.
        currentActivity = new WeakReference<>(activity);
    }
}
