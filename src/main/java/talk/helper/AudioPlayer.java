/*
 * Plays one asset-backed sound at a time through a single MediaPlayer, looping or not. The
 * prepared flag ties play and stop together: play loads and prepares a source only when it can
 * flip the flag from false to true, stop tears the player down only when it can flip it back, and
 * the asynchronous onPrepared callback starts playback only if the flag is still set. Errors in
 * either method are printed and swallowed.
 */
package talk.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class AudioPlayer {
    private static final String TAG = "QMediaPlayer";

    private final AtomicBoolean prepared;
    private final MediaPlayer player;

    public AudioPlayer(Context context, int audioStreamType) {
        this.prepared = new AtomicBoolean(false);
        this.player = new MediaPlayer();
        // From API 21 the stream type travels inside AudioAttributes; older releases set it
        // directly on the player.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes aa = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(audioStreamType)
                    .build();
            player.setAudioAttributes(aa);
        } else {
            player.setAudioStreamType(audioStreamType);
        }
        // Holds a partial wake lock while playing so the CPU keeps running with the screen off;
        // the app needs the WAKE_LOCK permission for this.
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public void play(AssetFileDescriptor assetFileDescriptor, boolean isLooper) {
        try {
            stop();
            player.reset();
            if (this.prepared.compareAndSet(false, true)) {
                if (Build.VERSION.SDK_INT >= 24) {
                    this.player.setDataSource(assetFileDescriptor);
                } else {
                    this.player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                }
                // The caller's AssetFileDescriptor is closed here once it has been handed to the
                // player, so the caller must not reuse it.
                assetFileDescriptor.close();
                this.player.setLooping(isLooper);
                this.player.prepareAsync();
                this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // If stop ran while preparation was pending, the flag is false and the
                        // sound is not started.
                        if (AudioPlayer.this.prepared.get()) {
                            mp.start();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            // compareAndSet makes repeated or concurrent stop calls run stop and release at most
            // once per play.
            if (this.prepared.compareAndSet(true, false)) {
                this.player.stop();
                this.player.release();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
