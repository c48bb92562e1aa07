/*
 * Lists the three server environments that can be passed to setHost.
 */
package com.taldabex.faceaccess.talk.common;

public enum Host {
    API, QA, DEV;

}
