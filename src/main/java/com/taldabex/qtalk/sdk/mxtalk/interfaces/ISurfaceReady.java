/*
 * Single-method callback signalling that a surface is ready.
 */
package com.taldabex.qtalk.sdk.mxtalk.interfaces;

public interface ISurfaceReady {
    void onSurfaceReady();
}
