/*
 * Wraps a single ring player behind a lazily held singleton and decides, per call event, whether
 * to play a tone. init must run first: it builds the player and loads the persisted mute flag.
 * Until then every play, volume and stop call finds a null player and does nothing. Each play
 * method checks the cached mute flag unless the caller passes ignore=true, and the mute flag is
 * written to settings as 1 or 0 under KEY_CALL_SILENCE.
 */
package com.taldabex.qtalk.sdk.utils;

import android.content.Context;

import com.taldabex.qtalk.sdk.media.QtalkRingPlayer;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 语音播放控制器
 *
 */
public class AudioPlayerControl {
    private static final String TAG = "AudioPlayerControl";

    private Context mContext;

    private QtalkRingPlayer mQtalkRingPlay;

    /**
     * Cached mute flag read by the play methods; it is refreshed by init(), isRingSilent() and
     * setRingSilent().
     */
    private boolean isRingMute = false;

    /**
     * Holder class whose static field is created when getInstance first touches it, so JVM class
     * initialisation yields one shared instance.
     */
    public static class Inner {
        public static AudioPlayerControl instance = new AudioPlayerControl();

        private Inner() {
        }
    }

    public static AudioPlayerControl getInstance() {
        return Inner.instance;
    }


    /**
     * Guards init so only the first call creates the player; later calls, even with a different
     * Context, are ignored.
     */
    private final AtomicBoolean bInit = new AtomicBoolean(false);

    private static void log(String msg) {
        LogDeal.D(TAG, msg);
    }

    public void init(Context context) {
        if (bInit.compareAndSet(false, true)) {
            log("init()");
            mQtalkRingPlay = new QtalkRingPlayer(context);
            // Set before isRingSilent below, which reads settings through mContext.
            mContext = context.getApplicationContext();
            isRingSilent();
        }
    }

    /**
     * 判断振铃是否静音。
     */
    public boolean isRingSilent() {
        // Only a stored value of 1 means muted; a missing key reads as the default 0, so sound is
        // on.
        isRingMute = (1 == SettingUtils.getInt(mContext, SettingUtils.KEY_CALL_SILENCE, 0));
        return isRingMute;
    }


    /**
     * 播放呼叫音效
     *
     * @param ignore 是否忽略语音静音配置的状态
     */
    public void playCallInAudio(boolean ignore) {
        // Plays when not muted or when the caller overrides the mute setting; the null check
        // covers calls made before init.
        if (!isRingMute || ignore) {
            if (mQtalkRingPlay != null) {
                mQtalkRingPlay.startCallInPlayer();
            }
        }
    }

    /**
     * 播放去电音效
     *
     * @param ignore 是否忽略语音静音配置的状态
     */
    public void playCallOutAudio(boolean ignore) {
        if (!isRingMute || ignore) {
            if (mQtalkRingPlay != null) {
                mQtalkRingPlay.startCallOutPlayer();
            }
        }
    }


    /**
     * 播放挂断音效
     *
     * @param ignore 是否忽略语音静音配置的状态
     */
    public void playHangupAudio(boolean ignore) {
        if (!isRingMute || ignore) {
            if (mQtalkRingPlay != null) {
                mQtalkRingPlay.startHangupPlayer();
            }
        }
    }

    /**
     * 通话结束时播放
     *
     * @param error  结束通话时的原因，如果是E_C_OK说明是正常结束。
     * @param ignore 是否忽略语音静音配置的状态
     */
    public void playTermAudio(RCallError error, boolean ignore) {
        // Chooses the tone from the end reason: E_C_BUSY plays the busy tone, E_C_OK and
        // E_C_REJECT play the hangup tone, and any other reason or a null reason stops playback
        // instead. For example, a muted ring with ignore false and E_C_BUSY reaches the outer else
        // and only stops.
        if (!isRingMute || ignore) {
            if (mQtalkRingPlay != null) {
                if (error != null) {
                    switch (error) {
                        case E_C_BUSY:
                            mQtalkRingPlay.startCallBusyPlayer();
                            break;
                        case E_C_OK:
                        case E_C_REJECT:
                            mQtalkRingPlay.startHangupPlayer();
                            break;
                        default:
                            stopAudioPlayer(true);
                            break;
                    }
                } else {
                    stopAudioPlayer(true);
                }

            } else {
                stopAudioPlayer(true);
            }
        } else {
            //铃音静音的时候，停止播放忙音。和挂断音。
            stopAudioPlayer(true);
        }
    }

    /**
     * 播放开锁音效
     *
     * @param ignore 是否忽略语音静音配置的状态
     */
    public void playUnlockAudio(boolean ignore) {
        if (!isRingMute || ignore) {
            if (mQtalkRingPlay != null) {
                mQtalkRingPlay.startUnlockPlayer();
            }
        }
    }


    /**
     * 设置是否静音
     *
     * @param silent
     */
    public void setRingSilent(boolean silent) {
        log("setRingSilent(" + silent + ")");
        // The cache is updated before persisting so the play methods see the new state right away.
        isRingMute = silent;
        SettingUtils.putInt(mContext, SettingUtils.KEY_CALL_SILENCE, silent ? 1 : 0);
    }

    /**
     * 设置铃音音量
     *
     * @param volume [0.0 - 1.0]
     */
    public void setRingVolume(float volume) {
        log("setRingVolume(" + volume + ")");
        // Values outside 0.0 to 1.0 are dropped without error; NaN also fails both comparisons and
        // is dropped.
        if (volume >= 0.0f && volume <= 1.0f) {
            if (mQtalkRingPlay != null) {
                mQtalkRingPlay.setVolume(volume);
            }
        }
    }

    /**
     * 停止播放当前音频
     */
    public void stopAudioPlayer(boolean ignore) {
        if (mQtalkRingPlay != null) {
            mQtalkRingPlay.stop(ignore);
        }
    }
}
