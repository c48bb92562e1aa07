/*
 * Plays the SDK's bundled raw-resource tones and keeps at most one current AudioTrackPlayer. Each
 * public play method first calls stop. startPlay then creates a player on stream type 3 and starts
 * it on a new thread, and the method sets looping afterwards; the player first reads that flag
 * when its first pass ends. isStop is true while idle. stop and startPlay flip it in opposite
 * directions, and the completion callback sets it back when a player finishes by itself.
 */
package com.taldabex.qtalk.sdk.media;

import android.content.Context;
import android.media.AudioFormat;

import com.taldabex.qtalk.sdk.R;
import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 音频播放类
 *
 */
public class MediaPlay {
    private final static String TAG = QtalkRingPlayer.class.getSimpleName();
    private AudioTrackPlayer mPlayer;
    private Context mContext;
    /**
     * True means no player is active; startPlay proceeds only on the true-to-false switch and
     * otherwise returns null.
     */
    private AtomicBoolean isStop = new AtomicBoolean(true);

    public MediaPlay(Context context) {
        mContext = context;
    }

    private AudioTrackPlayer startPlay(int sampleRateInHZ, int style, int source) {
        // Passes no volume, so the player keeps its default gain.
        return startPlay(sampleRateInHZ, style, source, null);
    }

    public AudioTrackPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isPlaying() {
        // Becomes false after a natural finish, because the completion callback clears mPlayer.
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void play(int sampleRateInHZ, int style, int source, Float volume) {
        stop();
        mPlayer = startPlay(sampleRateInHZ, style, source, volume);
        mPlayer.setLoop(false);
    }


    /**
     * 报警音循环播放
     */
    public void playAlarm() {
        stop();
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, R.raw.alarm);
        mPlayer.setLoop(true);
    }


    public void playAlarmDelay(boolean isLoop) {
        stop();
        mPlayer = startPlay(8000, AudioFormat.CHANNEL_OUT_MONO, R.raw.alarm_delay);
        mPlayer.setLoop(isLoop);
    }

    /**
     * 一次
     */
    public void playAlarmDisable() {
        stop();
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, R.raw.alarm_disable);
        mPlayer.setLoop(false);
    }

    /**
     * 一次
     */
    public void playAlarmEnable() {
        stop();
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, R.raw.alarm_enable);
        mPlayer.setLoop(false);
    }

    public void playAlarmStartDelay(boolean loop) {
        stop();
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, R.raw.infrared_countdown);
        mPlayer.setLoop(loop);
    }

    /**
     * 门铃(播放2次)
     */
    public void playDoorRingBell() {
        stop();
        mPlayer = startPlay(22050, AudioFormat.CHANNEL_OUT_STEREO, R.raw.ring_door_bell);
        // With loop false, this gives two passes with a one-second pause between them.
        mPlayer.setPlayCount(2);
        mPlayer.setLoop(false);
    }

    /**
     * stop
     */
    public void stop() {
        LogDeal.D(TAG, "stop");
        // Acts only when a player is marked active, so repeated calls do nothing.
        if (isStop.compareAndSet(false, true)) {
            if (mPlayer != null) {
                LogDeal.D(TAG, "stop");
                mPlayer.stop();
            }
        }
    }

    private synchronized AudioTrackPlayer startPlay(int sampleRateInHZ, int style, int source, Float volume) {
        LogDeal.D(TAG, "startPlay");
        if (isStop.compareAndSet(true, false)) {
            final AudioTrackPlayer player = new AudioTrackPlayer(mContext,
                    3, sampleRateInHZ, style, source);
            player.registsPlayComplete(new AudioTrackPlayer.PlayComplete() {
                @Override
                public void onPlayComplete() {
                    // Runs on the play thread after a natural finish; if this is still the
                    // current player, mPlayer is cleared so isPlaying returns false.
                    synchronized (MediaPlay.this) {
                        if (mPlayer == player) {
                            isStop.set(true);
                            mPlayer = null;
                        }
                    }
                }
            });
            if (volume != null) {
                player.setVolume(volume, volume);
            }
            // Assigned before the thread starts, so the completion callback can match this player
            // against mPlayer.
            mPlayer = player;
            new Thread(player).start();
            return player;
        } else {
            return null;
        }
    }
}
