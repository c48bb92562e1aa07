/*
 * Plays a 16-bit PCM audio file through an AudioTrack on its own thread, once, a set number of
 * times, or repeatedly. The object is handed to a Thread. run raises the thread's priority and
 * calls audioLoop. For each pass, audioLoop builds a new track in initPlay, streams the whole file
 * in writeData, then stops and releases the track. The caller and the play thread share shouldRun,
 * which stop clears. The loop, count and timeout settings are first read when a pass ends, so
 * callers may set them just after starting the thread.
 */
package com.taldabex.qtalk.sdk.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/*
 * 音频播放器
 */
public class AudioTrackPlayer implements Runnable {
	private static final String TAG = "AudioTrackPlayer";
	private PlayComplete mComplete;
	private Context mContext;
	/**
	 * Any path without either prefix is opened as a plain file.
	 */
	private String filePath;// 播放音频文件路径:开头"/assets/"表示assets目录,"/raw/"表示raw目录
	private boolean loop;	// ture循环播放
	private int mStream;	// 音频播放设备类型：AudioManager.STREAM_MUSIC...
	private int mSampleRateInHz;// 音频播放采样率：11025,22050...
	private int mChannelConfig;// 音频播放声道：AudioFormat.CHANNEL_OUT_STEREO...
	private static final String RAW_PATH = "/raw/";
	private AudioTrack audioTrack;
	private int minBufferSize;
	private final int bufferSize = 4096;
	private Thread mPlayThread;
	private boolean shouldRun;
	/**
	 * Total passes when loop is false; the default of 1 plays the file once.
	 */
	private int playCount = 1;
	private static int SAMPLERATEINHZ_DEFALUT = 11025;
	/**
	 * -1 means no custom volume; initPlay applies these only when both are above zero, otherwise
	 * the track keeps its default gain.
	 */
	private float leftVol = -1, rightVol = -1;

	private int playTimeout = -1;// 毫秒，-1表示不限时

	public AudioTrackPlayer(Context context, int streamType, int sampleRateInHz, int channelConfig, int rawId) {
		mContext = context;
		mStream = streamType;
		mSampleRateInHz = sampleRateInHz;
		mChannelConfig = channelConfig;
		// Stores the id as "/raw/<id>" so that writeData can parse it back and open it with
		// openRawResource.
		filePath = RAW_PATH + rawId;
		shouldRun = true;
	}

	public AudioTrackPlayer(Context context, String filePath) {
		this(context, 3, SAMPLERATEINHZ_DEFALUT,
				AudioFormat.CHANNEL_OUT_MONO, filePath);
	}

	public AudioTrackPlayer(Context context, int sampleRateInHz, String filePath) {
		this(context, 3, sampleRateInHz,
				AudioFormat.CHANNEL_OUT_MONO, filePath);
	}

	public AudioTrackPlayer(Context context, int streamType, int sampleRateInHz, int channelConfig, String filePath) {
		mStream = streamType;
		mContext = context;
		mSampleRateInHz = sampleRateInHz;
		mChannelConfig = channelConfig;
		this.filePath = filePath;
		shouldRun = true;
	}

	private void audioLoop() throws InterruptedException {
		LogDeal.D(TAG ,"playTimeout == " +playTimeout);
		long startTime = System.currentTimeMillis();
		int curNum = 0;
		boolean shoudStop = false;
		while (shouldRun) {
			initPlay(mContext);
			audioTrack.play();
			writeData();
			audioTrack.stop();
			audioTrack.release();
			// The timeout is checked only after a whole pass, so it never cuts a pass short; it
			// only stops further repeats once the time since the loop began exceeds playTimeout.
			if(playTimeout != -1 && (System.currentTimeMillis()-startTime)>playTimeout){
				shoudStop = true;
			}
			curNum ++;
			// Example: with playCount 2 and loop false, pass 1 ends with curNum 1 < 2 and pauses 1
			// s; pass 2 ends with curNum 2 and exits.
			if(loop || curNum<playCount){
				if(shoudStop){
					break;
				}
				// An interrupt from stop during this pause throws out to run, so the completion
				// callback below is skipped.
				Thread.sleep(1000);
			}else{
				break;
			}
		}
		shouldRun = false;
		LogDeal.D(TAG, "play end");
		if (mComplete != null) {
			mComplete.onPlayComplete();
		}
	}

	/**
	 * @todo 初始化AudioTrack播放参数
	 */
	private void initPlay(Context context) {
		this.mContext = context;
		// 获取最小缓冲大小，该大小与采样率、声道数、位深有关
		minBufferSize = AudioTrack.getMinBufferSize(mSampleRateInHz,
				mChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
		LogDeal.D(TAG, "get minBufferSize : " + minBufferSize);
		// Each pass gets a new stream-mode track sized to the minimum buffer, so the stored volume
		// is reapplied every pass.
		audioTrack = new AudioTrack(mStream, mSampleRateInHz, mChannelConfig,
				AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
				AudioTrack.MODE_STREAM);
		int curVol = ((AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(mStream);
		LogDeal.D(TAG, "curVol == " + curVol);
		if (leftVol > 0 && rightVol > 0) {
			LogDeal.D(TAG, "setStereoVolume ");
			audioTrack.setStereoVolume(leftVol, rightVol);
		}
	}

	/**
	 * 播放音频
	 * @throws InterruptedException
	 */
	private void writeData() throws InterruptedException {
		byte[] audioData = new byte[bufferSize];
		int read = 0;
		DataInputStream dataInputStream;
		try {
			InputStream mStreamInput;
			if (filePath.startsWith("/assets/")) {
				mStreamInput = getClass().getResourceAsStream(filePath);
			} else if (filePath.startsWith(RAW_PATH)) {
				int rawId = Integer
						.valueOf(filePath.replace(RAW_PATH, ""));
				mStreamInput = mContext.getResources().openRawResource(rawId);
			} else {
				mStreamInput = new FileInputStream(filePath);
			}
			dataInputStream = new DataInputStream(mStreamInput);
			// Reads 4096-byte chunks until end of stream; shouldRun is tested after each read, so
			// stop ends writing within one chunk.
			while ((read = dataInputStream.read(audioData, 0, bufferSize)) > -1
					&& shouldRun) {
				audioTrack.write(audioData, 0, read);
			}
			dataInputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isLoop() {
		return loop;
	}

	/**
	 * True from construction until the loop ends or stop is called, so it is already true before
	 * the thread runs.
	 */
	public boolean isPlaying() {
		return shouldRun;
	}

	/**
	 * @todo 播放完毕调用
	 */
	public void registsPlayComplete(PlayComplete complete) {
		mComplete = complete;
	}

	@Override
	public void run() {
		LogDeal.D(TAG, "start");
		mPlayThread = Thread.currentThread();
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		try {
			audioLoop();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}
    public void setPlayCount(int count){
    	this.playCount = count;
    }
	/**
	 * @todo 毫秒，播放超时停止
	 * @param playTimeout
	 */
	public void setPlayTimeout(int playTimeout){
		this.playTimeout = playTimeout;
	}
	/**
	 * @todo 设置自定义播放给音量
	 * @param left
	 * @param right
	 */
	public void setVolume(float left, float right) {
		leftVol = left;
		rightVol = right;
		// Stored values are reapplied in later passes; the current track, if any, changes at once.
		if (audioTrack != null) {
			audioTrack.setStereoVolume(left, right);
		}
	}
	public void stop() {
		LogDeal.D(TAG, "stop");
		loop = false;
		shouldRun = false;
		if (mPlayThread != null) {
			mPlayThread.interrupt();
		}
		// Clearing the callback means a stopped player never reports completion.
		mComplete = null;
	}
	/**
	 * @todo 音频文件播放完毕
	 */
	public interface PlayComplete {
		public void onPlayComplete();
	}
}
