/*
 * Callback contract for startup: a begin signal and a state report carrying a cloud success flag.
 */
package com.taldabex.qtalk.sdk.mxtalk.interfaces;

public interface GlobalTalkInterface {
    void onReceiveStartBegin();//开机启动开始

    void onReceiveStartState(boolean cloudOk);
}
