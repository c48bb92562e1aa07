/*
 * Reports the outcome of a login attempt as a success flag plus a message.
 */
package com.taldabex.faceaccess.talk.callback;

public interface ILoginCallback {
    void onLogin(boolean success, String msg);
}
