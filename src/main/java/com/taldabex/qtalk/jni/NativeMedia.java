/*
 * Single shared entry point to native media functions for surface setup, video size, video and
 * audio start and stop, and frame reads, each returning an int status.
 */
package com.taldabex.qtalk.jni;

public class NativeMedia {

    private static final NativeMedia sInstance = new NativeMedia();

    public static NativeMedia getInstance() {
        return sInstance;
    }

    public native int nativeMediaInit();

    public native int nativeMediaSetVideoRenderer(Object surface);

    public native int nativeMediaSetVideoSize(int width, int height);

    public native int nativeMediaVideoStart();

    public native int nativeMediaVideoStop();

    public native int nativeMediaAudioStart();

    public native int nativeMediaAudioStop();

    public native int nativeMediaGetOneFrame(byte[] data, int dataLen, int[] outLen);

}
