/*
 * Plays call-progress and notification tones from WAV files under /assets/media, one at a time, on
 * a configurable stream that defaults to the ring stream. Each start method calls stop(true), then
 * startPlay builds and starts an AudioTrackPlayer with the current stream and volume and a
 * 45-second timeout. The caller stores the returned player in mPlayer and sets looping. isStop
 * guards start and stop. The empty completion callback leaves isStop false after a tone ends by
 * itself, so it is reset only by the stop(true) at the next start or by an explicit stop.
 */
package com.taldabex.qtalk.sdk.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;

import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频播放器
 * 点对点视频/音频播放提示音
 */
public class QtalkRingPlayer {
    private static final String TAG = QtalkRingPlayer.class.getSimpleName();
    private Context mContext;
    private AudioTrackPlayer mPlayer;
    private AtomicBoolean isStop = new AtomicBoolean(true);
    /**
     * Read at each start, so setStream affects only the next tone.
     */
    private int mStream = AudioManager.STREAM_RING;
    /**
     * Defaults to 0. AudioTrackPlayer applies only volumes above zero, so tones keep the track
     * default until setVolume is given a positive value.
     */
    private float mVolume;

    public QtalkRingPlayer(Context context) {
        this.mContext = context;
    }

    private AudioTrackPlayer startPlay(int sampleRateInHz, int channelConfig, String filePath) {
        if (isStop.compareAndSet(true, false)) {
            AudioTrackPlayer player = new AudioTrackPlayer(this.mContext, mStream, sampleRateInHz, channelConfig, filePath);
            player.setVolume(mVolume, mVolume);
            // Looping tones stop repeating after the first pass that ends more than 45 s after
            // playback began.
            player.setPlayTimeout(45 * 1000);
            player.registsPlayComplete(new AudioTrackPlayer.PlayComplete() {
                @Override
                public void onPlayComplete() {
                }
            });
            new Thread(player).start();
            // startPlay does not set mPlayer; each caller assigns this return value.
            return player;
        } else {
            // Returned when a tone is already marked active.
            return null;
        }
    }

    public AudioTrackPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * @param streamType {@link AudioManager#STREAM_MUSIC}
     * @desc 设置播放器释放设备类型
     */
    public void setStream(int streamType) {
        this.mStream = streamType;
    }

    /**
     * 调节播放音量
     */
    public void setVolume(float volume) {
        this.mVolume = volume;
        if (mPlayer != null) {
            // Also changes the tone that is already playing.
            mPlayer.setVolume(volume, volume);
        }
    }

    /**
     * 呼叫忙提示音
     */
    public void startCallBusyPlayer() {
        stop(true);
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/busy.wav");
        mPlayer.setLoop(false);
    }

    public void startCallInPlayer() {
        stop(true);
        mPlayer = startPlay(22050, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/call_in.wav");
        // Set after the thread starts; the player first reads it when its first pass ends.
        mPlayer.setLoop(true);
    }

    public void startCallOutPlayer() {
        LogDeal.D(TAG, "startCallOutPlayer");
        stop(true);
        mPlayer = startPlay(8000, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/call_out.wav");
        mPlayer.setLoop(true);
    }

    /**
     * 紧急呼叫（物业）提示音
     */
    public void startCallWyPlayer() {
        stop(true);
        mPlayer = startPlay(44100, AudioFormat.CHANNEL_OUT_STEREO, "/assets/media/call_wy.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 挂断
     */
    public void startHangupPlayer() {
        stop(true);
        mPlayer = startPlay(44100, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/hangup.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 消息提示音
     */
    public void startMesagePlayer() {
        stop(true);
        mPlayer = startPlay(44100, AudioFormat.CHANNEL_OUT_STEREO, "/assets/media/message.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 新呼叫提示音
     */
    public void startNewCallPlayer() {
        stop(true);
        mPlayer = startPlay(8000, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/new_call.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 不应答
     */
    public void startNoAnswerPlayer() {
        stop(true);
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/no_answer.wav");
        mPlayer.setLoop(false);
    }

    public void startTaldabexPlayer() {
        stop(true);
        mPlayer = startPlay(44100, AudioFormat.CHANNEL_OUT_STEREO, "/assets/media/taldabex.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 线路繁忙
     */
    public void startRingBusyPlayer() {
        stop(true);
        mPlayer = startPlay(8000, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/ring_busy.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 无法连接
     */
    public void startUnConnectPlayer() {
        stop(true);
        mPlayer = startPlay(16000, AudioFormat.CHANNEL_OUT_MONO, "/assets/media/unabletoconnect.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 成功解锁
     */
    public void startUnlockPlayer() {
        stop(true);
        mPlayer = startPlay(44100, AudioFormat.CHANNEL_OUT_STEREO, "/assets/media/unlock.wav");
        mPlayer.setLoop(false);
    }

    /**
     * 关闭
     *
     * @param force true :即刻停止播放
     *              false: 仅循环播放时停止，单次播放继续播完
     */
    public void stop(boolean force) {
        LogDeal.D(TAG, "stop atNow == " + force);
        // The flag is reset even when a one-shot tone is left playing, so a new tone can start
        // while that one finishes.
        if (isStop.compareAndSet(false, true)) {
            if (mPlayer != null) {
                LogDeal.D(TAG, "stop");
                LogDeal.D(TAG, "isLoop == " + mPlayer.isLoop());
                if (force) {
                    mPlayer.stop();
                } else {
                    // With force false, a one-shot tone plays to its end on its own thread.
                    if (mPlayer.isLoop()) {
                        mPlayer.stop();
                    }
                }
            }
        } else {
            LogDeal.D(TAG, "already stop ");
        }
    }
}
