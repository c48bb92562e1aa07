/*
 * Wraps the native call library as a process-wide singleton that places, answers and ends intercom
 * calls, monitor sessions and unlock requests, and reports them to registered listeners. Outgoing
 * actions go through synchronized methods that do nothing, or return -1, until init has run. The
 * native layer reports back through callStatus, monitorStatus, callError and monitorError, which
 * repost to a main-looper handler so state changes and listener callbacks happen there in arrival
 * order. Audio and video start and stop are posted to a separate media handler thread and tracked
 * with started flags. A registered VideoSurfaceView supplies the render surface, and its lifecycle
 * callbacks restart or stop video.
 */
package com.taldabex.qtalk.sdk.old.implement;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.taldabex.qtalk.jni.NativeMedia;
import com.taldabex.qtalk.jni.NativeQtalk;
import com.taldabex.qtalk.sdk.old.control.CallError;
import com.taldabex.qtalk.sdk.old.control.CallStatus;
import com.taldabex.qtalk.sdk.old.control.MediaType;
import com.taldabex.qtalk.sdk.old.control.interfaces.INativeQtalkCallBack;
import com.taldabex.qtalk.sdk.old.utils.DeviceConfigCompat;
import com.taldabex.qtalk.sdk.utils.AudioPlayerControl;
import com.taldabex.qtalk.sdk.utils.ConfigChangeObserver;
import com.taldabex.qtalk.sdk.utils.LogDeal;
import com.taldabex.qtalk.sdk.view.VideoSurfaceView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单例，不用管qtalk界面的生命周期随意去调用接口即可。
 */
public class QTalkImpl implements INativeQtalkCallBack, SurfaceHolder.Callback {
	private static final String TAG = QTalkImpl.class.getSimpleName();

	/**
	 * Gate for every public action and status query; set by init, cleared by destroy, and read on
	 * the caller, main and media threads, hence atomic.
	 */
	private AtomicBoolean bInit = new AtomicBoolean(false);

	/**
	 * Copy-on-write sets let a listener register or unregister from inside a callback without
	 * breaking the loops that iterate them, and adding the same listener twice has no effect.
	 */
	private CopyOnWriteArraySet<QTalkInterface> qTalkInterfaceList = new CopyOnWriteArraySet<>();
	private CopyOnWriteArraySet<QAssistantInterface> mAssistantInterfaceList = new CopyOnWriteArraySet<>();
	/**
	 * Runs media start and stop one task at a time on its own thread; null before init and after
	 * destroy.
	 */
	private Handler mediaHandler;
	/**
	 * Main-looper handler that created in init; every native callback is reposted here, as are the
	 * call wait timeout and the unlock reset.
	 */
	private Handler mHandler;

	private VideoSurfaceView surfaceView;

	/**
	 * Peer of the current call: set by callInvite, callAccept and callIn, cleared by callQuit and
	 * by onCallFree when no error was recorded; volatile because callers and the main thread both
	 * touch it.
	 */
	private volatile String mTargetUuid;
	/**
	 * Error from the last failed call; while non-null, onCallFree skips the hangup tone and leaves
	 * mTargetUuid alone. Reset to null when a new call starts.
	 */
	private CallError mCallError;

	private static final int VIDEO_WIDTH_DEFALUT = 640;
	private static final int VIDEO_HIGHT_DEFALUT = 480;
	/**
	 * Size handed to the native layer when video starts; 640 x 480 unless setVideoSize changed it.
	 */
	private int videoWidth = VIDEO_WIDTH_DEFALUT;
	private int videoHight = VIDEO_HIGHT_DEFALUT;

	/**
	 * True once a call or monitor connects or a video ring arrives, false after call free or
	 * monitor quit; surfaceCreated only restarts video while it is true.
	 */
	private boolean isVideoEnable;
	/**
	 * Blocks a second incoming ring from being reported while one is already being handled;
	 * cleared by onCallFree and by an error for the current target.
	 */
	private boolean isCallin;
	/**
	 * Set by callReject so the following call free stops the player instead of playing the hangup
	 * tone.
	 */
	private boolean isReject;
	/**
	 * Whether native audio and video are running. They are changed on the media thread so repeated
	 * start or stop requests reach the native layer once.
	 */
	private AtomicBoolean isAudioStart = new AtomicBoolean(false);
	private AtomicBoolean isVideoStart = new AtomicBoolean(false);

	/** 最后一次挂断时间戳 */
	private long lastFreeTimeStamp = 0l;

	/**
	 * Milliseconds isUnLocking stays true after an unlock request.
	 */
	private static final int UNLOCK_MSG_SHOW_TIME = 3 * 1000;

	private boolean isUnLocking;

	/**
	 * Listener for call, monitor and unlock events. Most methods are invoked on the main thread
	 * from mHandler; onCallOutStart runs on the thread that calls callInvite.
	 */
	public interface QTalkInterface {
		/**** 呼叫方法  ****/

		/**
		 * 连接语音呼叫
		 *
		 * @param tgtUuid 连接设备
		 */
		void onCallOutStart(String tgtUuid);


		/**
		 * 呼叫响铃
		 *
		 * @param tgtUuid 连接设备
		 * @return 是否成功
		 */
		boolean onCallOut(String tgtUuid);


		/**
		 * @param tgtUuid 呼叫进来的设备 拿通讯录设备名称
		 */
		void onCallIn(String tgtUuid);

		/**
		 * @param tgtUuid 呼叫进来的设备 拿通讯录设备名称
		 */
		void onCallInVideo(String tgtUuid);

		/**
		 * 通话连接成功
		 *
		 * @param tgtUuid 通讯设备UUID
		 */
		void onCallSuccess(String tgtUuid);

		/**
		 * 通话连接失败 拿通讯录设备名称
		 *
		 * @param tgtUuid 设备名称
		 * @param error   通话失败、呼叫超时。
		 */
		void onCallError(String tgtUuid, CallError error);

		/**
		 * 呼叫线程已挂断
		 *
		 * @param uuid 通讯设备UUID
		 */
		void onCallFree(String uuid);


		/**** 监视监控  ****/
		/**
		 * @param msg          通讯设备UUID
		 * @param monitorError 监控错误信息
		 */
		void onMonitorError(String msg, CallError monitorError);

		/**
		 * @param tgtUuid 通讯设备UUID
		 */
		void onMonitorReq(String tgtUuid);

		/**
		 * Reported after video start has been posted to the media thread, so video may not be
		 * running yet when this runs.
		 */
		void onMonitorSuccess(String tgtUuid);

		/**
		 * @param tgtUuid 通讯设备UUID
		 */
		void onMonitorFree(String tgtUuid);


		/**** 开锁  ****/

		/**
		 * @param tgtUuid 通讯设备UUID
		 */
		void onUnlockReq(String tgtUuid);

		/**
		 * @param tgtUuid 通讯设备UUID
		 */
		void onUnlockSuccess(String tgtUuid);

		/**
		 * @param tgtUuid 通讯设备UUID
		 */
		void onUnlockFail(String tgtUuid);
	}

	/**
	 * Listener for IP lookups keyed by device UUID, held in mAssistantInterfaceList.
	 */
	public interface QAssistantInterface {

		void onDiscoveryIpByUUID(String uuid, String ip);
	}


	/**
	 * Debug log shortcut that tags every message with the class name.
	 */
	private static void Log(String msg) {
		LogDeal.D(TAG, msg);
	}

	/**
	 * Registers this object as the native callback target; runs once because construction happens
	 * only in the holder class.
	 */
	private QTalkImpl() {
		Log("QTalkImpl create ");
		NativeQtalk.registCallback(this);
	}

	/**
	 * Starts the native library for the configured device UUID and then sets up native logging. An
	 * empty UUID skips the native init but still runs initQtalkLog. The third native argument is
	 * chosen by UUID prefix: 3 for indoor pad, indoor slave and indoor host prefixes, otherwise 1
	 * when the UUID starts with "2" and 2 for anything else.
	 */
	private void initLib() {


		if (!TextUtils.isEmpty(DeviceConfigCompat.getDeviceUUID())) {
			Log("qtalk_init " + DeviceConfigCompat.getDeviceUUID());
			if (DeviceConfigCompat.getDeviceUUID().startsWith(String.valueOf(DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_PAD.getValue()))
					|| DeviceConfigCompat.getDeviceUUID().startsWith(String.valueOf(DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_SLAVE.getValue())) ||
                    DeviceConfigCompat.getDeviceUUID().startsWith(String.valueOf(DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_HOST.getValue()))){
                NativeQtalk.getInstance().init(DeviceConfigCompat.getDeviceUUID(), 0, 3);
			} else {
				if (DeviceConfigCompat.getDeviceUUID().startsWith("2")) {
					NativeQtalk.getInstance().init(DeviceConfigCompat.getDeviceUUID(), 0, 1);
				} else {
					NativeQtalk.getInstance().init(DeviceConfigCompat.getDeviceUUID(), 0, 2);
				}
			}
		}
		/**初始化日志工具**/
		initQtalkLog();
	}

	/**
	 * 初始化QTALK LOG 路径
	 */
	private void initQtalkLog() {

		// If a plain file already sits at LOG_DIR it is deleted so the directory can be created in
		// its place; an existing directory is reused as is.
		File file = new File(LOG_DIR);
		if (!file.isDirectory()) {
			if (file.isFile()) {

				file.delete();
			}
			file.mkdirs();
		}
		// The absolute path is passed to the native logger together with level 1.
		NativeQtalk.getInstance().setLogDir(file.getAbsolutePath());
		NativeQtalk.getInstance().nativeSetLogLevel((byte) 1);
	}

	public static final String LOG_DIR = "/sdcard/qtalk_log/";


	/**
	 * Takes effect at the next startVideo while video is stopped; a running stream keeps its size.
	 */
	public void setVideoSize(int width, int hight) {
		this.videoWidth = width;
		this.videoHight = hight;
	}

	/**
	 * 获取当前日志轮转存放目录 <br>
	 */
	public String getLogFileDirPath() {


		return LOG_DIR;
	}

	/**
	 * 当前如果需要使用mediahandler，必须先调用初始化函数
	 */
	private void createMediaHandlerThread() {

		// Creates the thread once; later calls reuse the existing handler until
		// destroyMediaHandlerThread clears it.
		if (mediaHandler == null) {

			HandlerThread mediaThread = new HandlerThread("mediaThread");
			// Daemon so the thread does not keep the JVM alive on its own.
			mediaThread.setDaemon(true);
			mediaThread.start();
			mediaHandler = new Handler(mediaThread.getLooper());
		}
	}

	private void destroyMediaHandlerThread() {
		if (mediaHandler != null && mediaHandler.getLooper() != null) {

			// Quitting the looper ends the thread; tasks still queued are dropped, and the field
			// is cleared so start and stop calls post nothing afterwards.
			mediaHandler.getLooper().quit();
			mediaHandler = null;
		}
	}




	/**
	 * Holder class whose static field is built the first time getInstance touches it, giving lazy,
	 * class-loader-guarded creation of the singleton.
	 */
	public static class QTalkImplInner {
		private QTalkImplInner() {
		}

		public static QTalkImpl instance = new QTalkImpl();
	}

	public static QTalkImpl getInstance() {
		return QTalkImplInner.instance;
	}

	public boolean isVideoEnable() {
		return isVideoEnable;
	}


	@Override
	public void onMediaStatus(CallStatus callState, MediaType mediaType) {


	}

	public void registerQTalkInterface(final QTalkInterface qTalkInterface) {

		qTalkInterfaceList.add(qTalkInterface);
	}

	public void unRegisterQTalkInterface(final QTalkInterface qTalkInterface) {

		qTalkInterfaceList.remove(qTalkInterface);
	}

	public void registerQAssistantInterface(QAssistantInterface qAssistantInterface) {

		mAssistantInterfaceList.add(qAssistantInterface);
	}

	public void unRegisterQAssistantInterface(QAssistantInterface qAssistantInterface) {

		mAssistantInterfaceList.remove(qAssistantInterface);
	}


	/**
	 * 开锁
	 */
	public synchronized int unlock() {
		// Returns -1 before init, otherwise the native unlock result.
		if (!bInit.get()) {
			return -1;
		}
		Log("unlock()");

		return NativeQtalk.getInstance().unlock();
	}


	/**
	 * 根据DeviceID 发现IP
	 */
	public synchronized void discoveryLiftControlIP() {
		if (!bInit.get()) {
			return;
		}
		// Looks up the configured lift control UUID and asks the native layer to find its IP.
		String liftControlUUID = DeviceConfigCompat.getLiftControlUUID();
		Log("discoveryLiftControlUUID == " + liftControlUUID);
		NativeQtalk.getInstance().discoveryIPbyUUID(liftControlUUID);
	}



	/**
	 * 呼叫接听
	 */
	public synchronized int callAccept(String targetUuid) {
		if (!bInit.get()) {
			return -1;
		}
		Log("callAccept(" + targetUuid + ")");
		// Remembers the peer so later errors for this UUID are treated as errors of the current
		// call.
		mTargetUuid = targetUuid;

		return NativeQtalk.getInstance().callAccept(mTargetUuid);
	}

	/**
	 * 呼叫请求
	 *
	 * @param targetUuid 目标UUID
	 */
	public synchronized int callInvite(String targetUuid) {
		if (!bInit.get()) {
			return -1;
		}
		Log("callInvite(" + targetUuid + ")");
		// Clears the media started flags so the start requests of this call reach the native layer
		// even if a previous call left them set.
		reinit();

		mTargetUuid = targetUuid;
		mCallError = null;

		// Listeners hear about the outgoing call before the native invite is sent.
		for (QTalkInterface qti : qTalkInterfaceList) {

			qti.onCallOutStart(targetUuid);
		}

		return NativeQtalk.getInstance().callInvite(mTargetUuid);
	}

	private void reinit() {
		isAudioStart.set(false);
		isVideoStart.set(false);
	}

	/**
	 * 关闭呼叫请求
	 */
	public synchronized int callQuit() {
		if (!bInit.get()) {
			return -1;
		}
		Log("callQuit()");
		// Clearing the target here means the following call free plays no hangup tone, and the 40
		// second ring timeout is cancelled.
		mTargetUuid = null;
		clearCallWaitTimeout();
		return NativeQtalk.getInstance().callQuit();
	}

	public synchronized void callReject() {
		Log("callReject()");
		// Flag is read by onCallFree to stop the player instead of playing the hangup tone.
		isReject = true;
		callQuit();
	}

	/**
	 * 监视接听
	 */
	public synchronized int monitorAccept(String targetUuid) {
		if (!bInit.get()) {
			return -1;
		}
		Log("monitorAccept(" + targetUuid + ")");

		return NativeQtalk.getInstance().monitorAccept(targetUuid);
	}

	/**
	 * 监视请求
	 *
	 * @param targetUuid 目标UUID
	 */
	public synchronized int monitorInvite(String targetUuid) {
		if (!bInit.get()) {
			return -1;
		}
		Log("monitorInvite(" + targetUuid + ")");

		return NativeQtalk.getInstance().monitorInvite(targetUuid);
	}

	/**
	 * 关闭监视请求
	 */
	public synchronized int monitorQuit() {
		if (!bInit.get()) {
			return -1;
		}
		Log("monitorQuit()");

		// Only sends the native quit while a monitor session is active; otherwise reports 0
		// without touching the native layer.
		if (NativeQtalk.isBeingMonitored()) {

			return NativeQtalk.getInstance().monitorQuit();
		}
		return 0;
	}

	/**
	 * 销毁
	 */
	public synchronized void destroy() {
		// Does nothing unless initialized; afterwards init may run again because the flag is back
		// to false.
		if (!bInit.get()) {
			return;
		}
		bInit.set(false);
		destroyMediaHandlerThread();
		NativeQtalk.getInstance().destroy();
	}

	/**
	 * 初始化
	 */
	public synchronized void init(final Context context) {


		Log("init start");
		// Only the first caller gets past this check, so repeated init calls just log.
		if (bInit.compareAndSet(false, true)) {
			mHandler = new Handler(Looper.getMainLooper());
			createMediaHandlerThread();
			Log("init_lib");
			Log("registerContentObserver");
			// Re-runs initLib whenever the configuration key "deviceUUID_compat" changes, which
			// lets a UUID that arrives after init still start the library.
			DeviceConfigCompat.registerObserver(new ConfigChangeObserver() {
				@Override
				public void onChange(String key) {
					if ("deviceUUID_compat".equals(key)) {
						initLib();
					}
				}
			});
			// Leaves bInit true and the observer registered, so the later UUID change is what
			// triggers initLib.
			if (TextUtils.isEmpty(DeviceConfigCompat.getDeviceUUID())) {

				Log("deviceUUID isEmpty");
				return;
			}
			Log("init " + DeviceConfigCompat.getHostDeviceUUID());
			initLib();

		} else {
			Log("already init ");
		}
	}

	/**
	 * 获取库版本
	 */
	public String getSipLibVersion() {
		return NativeQtalk.getInstance().getSipLibVersion();
	}

	/**
	 * 返回呼叫状态
	 */
	public CallStatus getCallStatus() {
		// Before init this reports CALL_FREE_STATUS rather than querying native state.
		if (!bInit.get()) {
			return CallStatus.CALL_FREE_STATUS;
		}
		return NativeQtalk.getCallSatus();
	}

	public boolean isCallFree() {
		// Before init this returns false, unlike getCallStatus which reports free.
		if (!bInit.get()) {
			return false;
		}
		return NativeQtalk.getCallSatus() == CallStatus.CALL_FREE_STATUS;
	}

	/**
	 * 返回是否处于监视状态
	 */
	public boolean isBeingMonitored() {
		if (!bInit.get()) {
			return false;
		}
		return NativeQtalk.isBeingMonitored();
	}


	public boolean isCallSuccess() {
		if (!bInit.get()) {
			return false;
		}
		// True only while the native status is CALLING_STATUS.
		return NativeQtalk.getCallSatus() == CallStatus.CALLING_STATUS;
	}



	@Override
	public void callStatus(final int status, final String srcUuid, final String targetUuid) {
		LogDeal.D(TAG, "callStatus(" + status + "," + srcUuid + "," + targetUuid + ")");

		final CallStatus result = CallStatus.valueOf(status);

		if (CallStatus.CALLED_RING_STATUS.equals(result) || CallStatus.SIP_STATUS_VIDEOING_CALLED_RING.equals(result)) {
			// Wall-clock time of arrival, passed to callIn as its user label, which is only
			// logged.
			SimpleDateFormat debug_sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
			final String timeDesc = debug_sdf.format(System.currentTimeMillis());
			// Same clock as lastFreeTimeStamp, so the delayed task can tell whether a hangup came
			// after this ring.
			final long sendTime = SystemClock.elapsedRealtime();
			// 来电通知延后1秒处理，期间收到挂断则丢弃
			mHandler.postAtTime(new Runnable() {
				@Override
				public void run() {
					// A ring is dropped only when the last free came 0 to 1000 ms after it.
					// Example: ring at 5000, free at 5400 gives 400, dropped; a free at 3000,
					// before the ring, gives -2000, delivered.
					if (lastFreeTimeStamp - sendTime < 0 || lastFreeTimeStamp - sendTime > 1000) {
						switch (result) {
							case CALLED_RING_STATUS:
								// An audio ring from an outdoor video device is ignored unless
								// this device is a management slave or an indoor host.
								if (isVideoMkDevice(targetUuid)
										&& !isWySlaveDevice(DeviceConfigCompat.getDeviceUUID())
										&& DeviceConfigCompat.getDeviceType() != DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_HOST) {
									return;
								}
								callIn(targetUuid, timeDesc, false);
								break;
							case SIP_STATUS_VIDEOING_CALLED_RING:
								// A video ring enables video before callIn so a surface created
								// later starts rendering.
								isVideoEnable = true;
								callIn(targetUuid, timeDesc, true);
								break;
						}
					}
				}
			}, "token-" + result.getValue(), SystemClock.uptimeMillis() + 1000);
			// Ring statuses are fully handled by the delayed task and skip the dispatch below.
			return;
		} else if (result == CallStatus.CALL_FREE_STATUS) {
			// Timestamp taken before the pending ring tasks are removed so any ring task still
			// running sees it.
			lastFreeTimeStamp = SystemClock.elapsedRealtime();
			mHandler.removeCallbacksAndMessages("token-" + CallStatus.CALL_FREE_STATUS.getValue());
			mHandler.removeCallbacksAndMessages("token-" + CallStatus.SIP_STATUS_VIDEOING_CALLED_RING.getValue());
		}
		// Statuses not listed in the switch are ignored.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				switch (result) {
					case CALLER_RING_STATUS:
						callOutRing(srcUuid, targetUuid);
						break;
					case CALLING_STATUS:
						isVideoEnable = true;
						callSuccess(srcUuid, targetUuid);
						break;
					case CALL_FREE_STATUS:
						onCallFree(srcUuid, targetUuid);
						break;
					case SIP_STATUS_UNLOCK:
						unlockReq(srcUuid, targetUuid);
						break;
					case SIP_STATUS_UNLOCK_SUCESS:
						unlockSuccess(srcUuid, targetUuid);
						break;
					case SIP_STATUS_UNLOCK_FAILURE:
						unlockFail(srcUuid, targetUuid);
						break;
					case SIP_STATUS_VIDEOING_CALLER_RING:
						isVideoEnable = true;
						// On the calling side a video ring starts video before the call is
						// answered.
						startVideo();
						break;
				}
			}
		});
	}

	@Override
	public void monitorStatus(final int state, final String srcUuid, final String targetUuid) {
		Log("monitorStatus(" + state + "," + srcUuid + "," + targetUuid + ")");

		// Monitor states reuse CallStatus values; each is dispatched on the main thread to the
		// matching monitor or unlock handler.
		final CallStatus result = CallStatus.valueOf(state);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Log("result == " + result.toString());
				switch (result) {
					case CALLED_RING_STATUS:
						monitorReq(srcUuid, targetUuid);
						break;
					case CALLING_STATUS:
						// Connected monitor sessions enable video and start only video, with no
						// audio.
						isVideoEnable = true;
						monitorSuccess(srcUuid, targetUuid);
						break;
					case CALL_FREE_STATUS:
						monitorQuit(srcUuid, targetUuid);
						break;
					case SIP_STATUS_UNLOCK:
						unlockReq(srcUuid, targetUuid);
						break;
					case SIP_STATUS_UNLOCK_SUCESS:
						unlockSuccess(srcUuid, targetUuid);
						break;
					case SIP_STATUS_UNLOCK_FAILURE:
						unlockFail(srcUuid, targetUuid);
						break;
				}
			}
		});
	}

	@Override
	public void callError(final int cameraId, final int msg, final String srcUuid, final String tgtUuid) {
		Log("callError(" + cameraId + "," + msg + "," + srcUuid + "," + tgtUuid + ")");
		// Posted so error handling and listener callbacks run on the main thread with the other
		// status events.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onCallError(cameraId, msg, srcUuid, tgtUuid);
			}
		});
	}

	@Override
	public void monitorError(final int cameraId, final int errorId, final String user, final String UUID) {
		Log("monitorError(" + cameraId + "," + errorId + "," + user + "," + UUID + ")");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onMonitorError(cameraId, errorId, user, UUID);
			}
		});
	}

	/**
	 * Outdoor device types, lift control included; decided from the numeric UUID prefix.
	 */
	private boolean isMkDevice(String deviceUUID) {
		DeviceConfigCompat.DEVICE_TYPE dtype = getDevice_type(deviceUUID);
		return (dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_UNIT
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_VILLA
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_WALL || dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_LIFT_CONTROL);
	}

	/**
	 * Same as isMkDevice but without lift control, which starts no video.
	 */
	private boolean isVideoMkDevice(String deviceUUID) {
		DeviceConfigCompat.DEVICE_TYPE dtype = getDevice_type(deviceUUID);
		return (dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_UNIT
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_VILLA
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_WALL);
	}

	/**
	 * Peer types for which an outdoor device starts both audio and video on connect.
	 */
	private boolean isVideoRendererDevice(String targetUuid) {
		DeviceConfigCompat.DEVICE_TYPE dtype = getDevice_type(targetUuid);
		return (dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_MANAGEMENT_HOST
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_PAD
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_HOST
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_INDOOR_PAD_HOST
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_MANAGEMENT_SLAVE);
	}

	private boolean isWyDevice(String targetUuid) {
		DeviceConfigCompat.DEVICE_TYPE dtype = getDevice_type(targetUuid);
		return (dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_MANAGEMENT_HOST
				|| dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_MANAGEMENT_SLAVE);
	}

	private boolean isWySlaveDevice(String targetUuid) {
		DeviceConfigCompat.DEVICE_TYPE dtype = getDevice_type(targetUuid);
		return (dtype == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_MANAGEMENT_SLAVE);
	}

	/**
	 * Parses the UUID text before the first "-" as an integer, e.g. "7-abc" gives 7, and maps it
	 * to a device type; a non-numeric prefix throws NumberFormatException and a null UUID throws
	 * NullPointerException.
	 */
	private DeviceConfigCompat.DEVICE_TYPE getDevice_type(String deviceUUID) {
		String ss[] = deviceUUID.split("-");
		int d = Integer.valueOf(ss[0]);
		return DeviceConfigCompat.DEVICE_TYPE.valueof(d);
	}

	/****  监视呼叫  ****/

	/**
	 * @param monitorId 监视错误Id
	 * @param uuid      设备UUID
	 */
	private void onMonitorError(int cameraId, int monitorId, String msg, String uuid) {
		Log("onMonitorError(" + cameraId + "," + monitorId + "," + msg + "," + uuid);
		// Media is stopped before listeners are told, so they see the session already torn down.
		stopMedia();
		CallError monitorErr = CallError.valueOf(monitorId);
		Log("monitorErr == " + monitorErr);
		for (QTalkInterface qti : qTalkInterfaceList) {
			qti.onMonitorError(uuid, monitorErr);
		}

	}

	/**
	 * 监控请求
	 *
	 * @param srcUuid   源设备UUID
	 * @param targetUuid 目标设备UUID
	 */
	private void monitorReq(String srcUuid, String targetUuid) {
		Log("monitorReq(" + srcUuid + "," + targetUuid + ")");
		for (QTalkInterface qti : qTalkInterfaceList) {
			qti.onMonitorReq(targetUuid);
		}
	}

	private void monitorQuit(final String srcUuid, final String targetUuid) {
		Log("monitorQuit(" + srcUuid + "," + targetUuid);
		isVideoEnable = false;
		stopMedia();
		for (QTalkInterface qti : qTalkInterfaceList) {
			qti.onMonitorFree(targetUuid);
		}
	}

	private void monitorSuccess(String srcUuid, String targetUuid) {
		Log("monitorSuccess(" + srcUuid + "," + targetUuid);
		startVideo();
		for (QTalkInterface qti : qTalkInterfaceList) {
			qti.onMonitorSuccess(targetUuid);
		}
	}



	/**** 响铃呼叫  ****/

	/**
	 * 呼叫出错
	 */
	private void onCallError(int cameraId, int err, String user, String UUID) {
		Log("onCallError(" + cameraId + "," + err + "," + user + "," + UUID + ")");
		// An error for the current peer ends that call here; the listener's own onCallFree will
		// come from the following status.
		if (mTargetUuid != null && mTargetUuid.equals(UUID)) {
			isCallin = false;
			stopMedia();
			mCallError = CallError.valueOf(err);
			Log("CallError=" + mCallError + ", mTargetUuid=" + mTargetUuid);
			for (QTalkInterface qti : qTalkInterfaceList) {
				qti.onCallError(UUID, mCallError);
			}
		} else {
			Log("onCallError  mTargetUuid : " + mTargetUuid + " not equals tgtUuid " + UUID);
			// For any other UUID the error is recorded and listeners also get onCallFree at once,
			// since no call free for that peer will reach this object's state.
			mCallError = CallError.valueOf(err);
			Log("Not find device and CallError=" + mCallError + ", mTargetUuid=" + mTargetUuid);
			for (QTalkInterface qti : qTalkInterfaceList) {
				qti.onCallError(UUID, mCallError);
				qti.onCallFree(UUID);
			}
		}
	}


	private void callIn(String uuid, String user, boolean bVideoCallIn) {

		// Ignores a repeated ring while one incoming call is already active.
		if(isCallin){
			return;
		}
		Log("callIn(" + uuid + "," + user + "," + bVideoCallIn + ")");
		this.mTargetUuid = uuid;
		isCallin = true;
		mCallError = null;
		// Fresh started flags so this call's media start reaches the native layer.
		reinit();
		if (!bVideoCallIn) {

			for (QTalkInterface qti : qTalkInterfaceList) {

				qti.onCallIn(uuid);
			}
			// mTargetUuid was just set to uuid, so the ringtone is skipped only when uuid is null.
			if (mTargetUuid != null) {
				AudioPlayerControl.getInstance().playCallInAudio(false);
			} else {
				Log("disable " + uuid + " call");
			}
		} else {
			for (QTalkInterface qti : qTalkInterfaceList) {

				qti.onCallInVideo(uuid);
			}
		}
	}

	private void callOutRing(String user, String uuid) {
		Log("callOutRing(" + uuid + "," + user + ")");

		// Arms the 40 second timeout before listeners run, so a ring that is never answered ends
		// in ERROR_CALL_RING_TIMEOUT.
		sendCallWaitTimeout();

		boolean bCallOk = true;
		for (QTalkInterface qti : qTalkInterfaceList) {
			// The first listener that returns false stops the loop, so later listeners are not
			// asked and no ringback plays.
			if (!qti.onCallOut(uuid)) {
				bCallOk = false;
				break;
			}
		}
		if (bCallOk) {
			AudioPlayerControl.getInstance().playCallOutAudio(false);
		}
	}

	/**
	 * 呼叫成功
	 *
	 * @param user 源设备UUID
	 * @param uuid 目标设备UUID
	 */
	private void callSuccess(String user, String uuid) {

		// On an outdoor device, video starts only for a management slave or renderer-type peer;
		// any other peer gets audio with video stopped. Other devices always start both.
		if (isMkDevice(DeviceConfigCompat.getDeviceUUID())) {

			if (isWySlaveDevice(uuid)) {
				startMedia();

			} else if (isVideoRendererDevice(uuid)) {
				startMedia();
			} else {
				startAudio();
				stopVideo();
			}
		} else {

			startMedia();
		}
		// Stops the ring or ringback tone and cancels the ring timeout before listeners hear of
		// success.
		AudioPlayerControl.getInstance().stopAudioPlayer(true);
		clearCallWaitTimeout();
		for (QTalkInterface qti : qTalkInterfaceList) {

			qti.onCallSuccess(uuid);
		}
	}

	private Runnable callWaitTimeout = null;

	private void sendCallWaitTimeout() {
		LogDeal.D(TAG, "sendCallWaitTimeout()");
		// Any earlier timeout is cancelled first, so only the latest ring can fire one.
		clearCallWaitTimeout();
		// Runs on the main thread after 40 seconds: reports ERROR_CALL_RING_TIMEOUT for the
		// current target, then quits the call, which clears mTargetUuid and this runnable.
		callWaitTimeout = () -> {
			LogDeal.D(TAG, "call wait timeout effect during 40 second");

			for (QTalkInterface qti : qTalkInterfaceList) {
				qti.onCallError(mTargetUuid, CallError.ERROR_CALL_RING_TIMEOUT);
			}
			callQuit();
		};
		mHandler.postDelayed(callWaitTimeout, 40 * 1000);
	}

	private void clearCallWaitTimeout() {
		if (callWaitTimeout != null) {
			LogDeal.D(TAG, "clearCallWaitTimeout()");
			mHandler.removeCallbacks(callWaitTimeout);
			callWaitTimeout = null;
		}
	}

	/**
	 * 呼叫停止回调
	 */
	private void onCallFree(final String user, final String uuid) {
		Log("callFree(" + user + ", " + uuid + ")");



		// Same lock as startVideo and stopVideo so the media thread never sees a half-cleared
		// surface.
		synchronized (isVideoStart) {
			if (surfaceView != null) {
				surfaceView.getHolder().removeCallback(this);
				surfaceView = null;
			}
		}

		isCallin = false;
        isVideoEnable = false;

        stopMedia();

        // With no recorded error the tone depends on how the call ended: a rejected call stops the
        // player, a call still holding a target plays the hangup tone, and a target cleared by
        // callQuit plays nothing.
        if (mCallError == null) {

			AudioPlayerControl.getInstance().stopAudioPlayer(true);
			Log("callFree ,mTargetUuid = " + mTargetUuid + " ,isReject = " + this.isReject);
			if (mTargetUuid != null) {

				if (isReject) {
					AudioPlayerControl.getInstance().stopAudioPlayer(true);
					isReject = false;
				}
				else {
					AudioPlayerControl.getInstance().playHangupAudio(false);
				}
			}
			mTargetUuid = null;
		}

		// Cancels a pending ring timeout so it cannot quit a call that has already ended.
		clearCallWaitTimeout();

		for (QTalkInterface qti : qTalkInterfaceList) {

			qti.onCallFree(uuid);
		}
	}

	/**
	 * Resets isUnLocking when the unlock display time has passed.
	 */
	private Runnable unlockCallback = new Runnable() {
		@Override
		public void run() {
			isUnLocking = false;
		}
	};

	private void unlockReq(String user, String uuid) {
		LogDeal.D(TAG, "unlockReq(" + user + "," + uuid + ")");
		// Only outdoor and lift control devices act on unlock requests.
		if (isBeUnlockDevice()) {
			isUnLocking = true;
			// Removing the pending reset first means a repeated request restarts the 3 second
			// window instead of ending early.
			mHandler.removeCallbacks(unlockCallback);
			mHandler.postDelayed(unlockCallback, UNLOCK_MSG_SHOW_TIME);

			for (QTalkInterface qti : qTalkInterfaceList) {
				qti.onUnlockReq(uuid);
			}
		}
	}

	private boolean isBeUnlockDevice() {
		DeviceConfigCompat.DEVICE_TYPE deviceType = DeviceConfigCompat.getDeviceType();
		return deviceType == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_UNIT
				|| deviceType == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_VILLA
				|| deviceType == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_WALL
				|| deviceType == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_LIFT_CONTROL;
	}

	private void unlockSuccess(String user, String uuid) {
		Log("unlockSuccess(" + user + "," + uuid + ")");
		//非被开锁设备

		if (!isBeUnlockDevice()) {
			AudioPlayerControl.getInstance().playUnlockAudio(false);
		}
		for (QTalkInterface qti : qTalkInterfaceList) {

			qti.onUnlockSuccess(uuid);
		}
	}

	private void unlockFail(String msg, String uuid) {
		Log("unlockFail(" + msg + "," + uuid + ")");
		for (QTalkInterface qti : qTalkInterfaceList) {

			qti.onUnlockFail(uuid);
		}
	}

	/**
	 * Audio is posted before video, so on the media thread it always starts first.
	 */
	private void startMedia() {
		Log("startMedia");
		startAudio();
		startVideo();
	}

	private void startAudio() {

		Log("startAudio()");
		// Media start and stop run serially on mediaThread, so the started flags change in posting
		// order. Nothing is posted when the media handler has not been created by init or has been
		// removed by destroy.
		Handler handler = mediaHandler;
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {


				Log("startAudio  isAduioStart ==  " + isAudioStart.get());
				if (!isAudioStart.get()) {
					Log("startAudio  nativeMediaAudioStart ");
					NativeMedia.getInstance().nativeMediaAudioStart();
					isAudioStart.set(true);
				}
			}
		});
	}

	private void startVideo() {

		Log("startVideo()");
		// Copied to a local so a concurrent destroy cannot null it between the check and the post.
		Handler handler = mediaHandler;
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {


				// Lock shared with setSurfaceView, onCallFree and stopVideo because surfaceView is
				// changed from other threads.
				synchronized (isVideoStart) {
					if (!bInit.get()) {
						return;
					}
					// Lift control devices have no camera, so video is never started on them.
					if (DeviceConfigCompat.getDeviceType() == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_LIFT_CONTROL) {
						Log("liftcontrol device no camera");
						return;
					}
					// Non-outdoor devices need a valid surface before starting; otherwise this
					// returns and surfaceCreated retries once the surface exists.
					if (!isMkDevice(DeviceConfigCompat.getDeviceUUID())) {
						if (surfaceView == null || !surfaceView.getHolder().getSurface().isValid()) {
							Log("startVideo  not prepare ");
							return;
						}
					}
					Log("startVideo  isVideoStart == " + isVideoStart.get());
					if (!isVideoStart.get()) {
						Log("set nativeMediaSetVideoSize == " + videoWidth + " x " + videoHight);
						Log("surfaceView == " + surfaceView);
						// The size is set before the stream starts and only when video is not
						// already running.
						NativeMedia.getInstance().nativeMediaSetVideoSize(videoWidth, videoHight);
						Log("set nativeMediaSetVideoSize end ");

						// Outdoor devices may start video without a surface; a renderer is
						// attached only when a valid one exists.
						if (surfaceView != null && surfaceView.getHolder().getSurface().isValid()) {
							surfaceView.drawBackground();
							Log("set nativeMediaSetVideoSize end ");
							NativeMedia.getInstance().nativeMediaSetVideoRenderer(surfaceView.getHolder().getSurface());
						}
						NativeMedia.getInstance().nativeMediaVideoStart();
						isVideoStart.set(true);
						Log("startVideo end ");
					}
				}

			}
		});

	}

	private void stopAudio() {
		Log("stopAudio()");
		Handler handler = mediaHandler;
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {


				Log("stopAudio  isAudioStart ==  " + isAudioStart.get());
				if (isAudioStart.get()) {
					NativeMedia.getInstance().nativeMediaAudioStop();
					isAudioStart.set(false);
				}
			}
		});
	}

	public void stopVideo() {

		Log("#### stopVideo()");
		Handler handler = mediaHandler;
		if (handler == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {


				synchronized (isVideoStart) {
					if (!bInit.get()) {
						return;
					}
					if (isVideoStart.get()) {

						Log("nativeMediaVideoStop  start ");
						// Detaches the renderer before stopping the stream, then drops the surface
						// view and its callback so a later call must register a new one.
						NativeMedia.getInstance().nativeMediaSetVideoRenderer(null);
						NativeMedia.getInstance().nativeMediaVideoStop();
						Log("nativeMediaVideoStop end ");
						if (surfaceView != null) {
							Log("surfaceView removeCallback ");
							surfaceView.getHolder().removeCallback(QTalkImpl.this);
							surfaceView = null;
						}

						Log("stopVideo end ");
						isVideoStart.set(false);
					}
				}

			}
		});
	}

	/**
	 * Posts audio stop then video stop; both are no-ops if the media handler is gone.
	 */
	public void stopMedia() {
		stopAudio();
		stopVideo();
	}

	/**
	 * The view must be non-null; registering its holder callback lets surface creation start video
	 * and surface destruction stop it.
	 */
	public void setSurfaceView(VideoSurfaceView surfaceView) {

		synchronized (isVideoStart) {
			Log("setSurfaceView(" + surfaceView + ")");
			this.surfaceView = surfaceView;
			this.surfaceView.getHolder().addCallback(this);
			Log(" surfaceView.getHolder().getSurface() isValid  == " + surfaceView.getHolder().getSurface().isValid());
		}


	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Log("surfaceCreated()");
		// Restarts video when the surface appears after a call or monitor session has already
		// enabled video.
		if (isVideoEnable) {
			startVideo();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		Log("surfaceChanged(" + format + "," + width + "," + height + ")");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// Stopping video also removes this callback and clears surfaceView, since the destroyed
		// surface cannot be rendered to.
		stopVideo();
	}
}
