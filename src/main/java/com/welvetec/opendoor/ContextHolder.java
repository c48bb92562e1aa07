package com.welvetec.opendoor;

import android.content.Context;

/**
 * The application context of the door SDKs, set by {@link OpenDoorManager#init}.
 */
public class ContextHolder {
    /**
     * Null until assigned. Being static, it outlives every activity.
     */
    public static Context appContext;
}
