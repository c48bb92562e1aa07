/*
 * Callback contract for global status and notify events as integer type/status pairs, plus a
 * cloud-start signal.
 */
package com.taldabex.qtalk.sdk.mxtalk.interfaces;

public interface INativeGlobalCallBack {
    void remoteCallStatus(int type, int status);

    void remoteCloudStart();

    void remoteCallNotify(int type, int status);
}
