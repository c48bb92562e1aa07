/*
 * Java face of the native intercom library. Instance methods call native code for calls,
 * monitoring, unlock, slave-device setup and logging. Static handlers take status events, keep the
 * current call and monitor state in two shared static ints, and pass each event to the registered
 * callbacks. The callbacks are held in a copy-on-write set, so registration can change from any
 * thread while a dispatch loop runs over a snapshot. getLogFile and setLogDir convert between Java
 * strings and the byte buffers that the native log calls take.
 */
package com.taldabex.qtalk.jni;

import com.taldabex.qtalk.sdk.old.control.CallStatus;
import com.taldabex.qtalk.sdk.old.control.MediaType;
import com.taldabex.qtalk.sdk.old.control.interfaces.INativeQtalkCallBack;
import com.taldabex.qtalk.sdk.old.utils.DeviceConfigCompat;
import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

public class NativeQtalk {
    private static final String TAG = "NativeQtalk";
    private static NativeQtalk sInstance = new NativeQtalk();
    public native int init(String json_config);
    public native int init(String json_config, int lcdWidth, int lcdHeight);
    public native void destroy();
    public native int callInvite(String uuid);
    public native int callAccept(String uuid);
    public native int callQuit();
    public native int monitorInvite(String uuid);
    public native int monitorAccept(String uuid);
    public native int monitorQuit();
    public native int unlock();
    public native int nativeSetLogLevel(byte logLevel);//日志级别
    public native String getSipLibVersion(); //sip module 版本号
    public native int discoveryIPbyUUID(String uuid);
    public  native int nativeSetCfgDevSlave(int deviceType);
    public  native int nativeFindSlaveCfgDev();
    public  native int nativeSetSlaveUUID(String uuid, String ip);
    public  native int nativeClearSlaveUUID(String uuid, String ip);
    public  native int nativeSetLogDir(byte[] logDir, int logdirlen);
    public  native int nativeGetLogFile(byte[] logFile, int BufferLen, int[] logfileLen);

    public static NativeQtalk getInstance() {
        return sInstance;
    }

    /**
     * Both states start as free; callStatus and monitorStatus store the raw status value, and the
     * two error handlers reset it to free.
     */
    private static  int    sCallState =  CallStatus.CALL_FREE_STATUS.getValue();
    private static  int    sMonitorState =  CallStatus.CALL_FREE_STATUS.getValue();

    public static CallStatus getCallSatus(){
        return  CallStatus.valueOf(sCallState);
    }

    /**
     * True for any stored monitor value other than the free value.
     */
    public static boolean isBeingMonitored(){
        return sMonitorState !=  CallStatus.CALL_FREE_STATUS.getValue();
    }

    /**
     * Because this is a set, registering the same callback twice (by equals) keeps one entry, so
     * that callback is notified once per event.
     */
    private static CopyOnWriteArraySet<INativeQtalkCallBack> sCallBacks = new CopyOnWriteArraySet<INativeQtalkCallBack>();
    public static void registCallback(INativeQtalkCallBack callBack)
    {
        sCallBacks.add(callBack);
    }
    public static void unregistCallback(INativeQtalkCallBack callBack)
    {
        sCallBacks.remove(callBack);
    }

    private static  void startMedia(final int media_type)
    {
        LogDeal.D(TAG, "media_type == "+media_type);
        for (INativeQtalkCallBack callBack : sCallBacks) {
            // Each callback gets the current call state, read again on every iteration, together
            // with the media type decoded from the int.
            callBack.onMediaStatus(getCallSatus(), MediaType.valueOf(media_type));
        }
    }

    // 状态改变消息
    private static  void callStatus(final int  status, final String srcUuid, final String tgtUuid)
    {
        LogDeal.D(TAG, "callStatus " + "" + CallStatus.valueOf(status).toString() + " srcUuid == " + srcUuid+ " tgtUuid == " + tgtUuid);

        // Stored before dispatch, so a callback that calls getCallSatus already sees the new
        // state.
        sCallState = status;
        for (INativeQtalkCallBack callBack : sCallBacks) {
            callBack.callStatus(status, srcUuid, tgtUuid);
        }
    }

    // 状态改变消息
    private static  void callError(final int status, final int error, final String srcUuid, final String tgtUuid)
    {
        LogDeal.D(TAG, " callError state = " + CallStatus.valueOf(status).toString() + " err == " + error + " srcUuid == " + srcUuid+ " tgtUuid == " + tgtUuid);

        // Resets to free whatever status was reported, so after any error getCallSatus returns the
        // free state.
        sCallState = CallStatus.CALL_FREE_STATUS.getValue();
        for (INativeQtalkCallBack callBack : sCallBacks) {
            callBack.callError(status, error, srcUuid, tgtUuid);
        }
    }

    private static void monitorStatus(final int  status, final String srcUuid, final String tgtUuid)
    {
        LogDeal.D(TAG, "monitorStatus " + CallStatus.valueOf(status).toString() + " srcUuid == " + srcUuid+ " tgtUuid == " + tgtUuid);

        sMonitorState = status;
        for (INativeQtalkCallBack callBack : sCallBacks) {
            callBack.monitorStatus(status, srcUuid, tgtUuid);
        }
    }

    private static void monitorError(final int  status, final int error, final String srcUuid, final String tgtUuid)
    {
        // Cleared before logging and dispatch, so isBeingMonitored is already false while
        // callbacks handle the error.
        sMonitorState = CallStatus.CALL_FREE_STATUS.getValue();
        LogDeal.D(TAG, " monitorError state = " + CallStatus.valueOf(status).toString() + " err == " + error + " srcUuid == " + srcUuid+ " tgtUuid == " + tgtUuid);
        for (INativeQtalkCallBack callBack : sCallBacks) {
            callBack.monitorError(status, error, srcUuid, tgtUuid);
        }
    }

    private static void discoveryDeviceIP(final String uuid, final String ipAddress) {
        LogDeal.D(TAG, "discoveryDeviceUUID  uuid == " + uuid+" ip == "+ipAddress);
    }

    private static void discoveryDeviceUUID(final String uuid) {
        LogDeal.D(TAG, "discoveryDeviceUUID == " + uuid);
        // Writes the stored UUID only when a non-null value differs from it, which skips redundant
        // writes when the same UUID is reported again.
        if (null != uuid && !uuid.equals(DeviceConfigCompat.getDeviceUUID()))
        {
            DeviceConfigCompat.setDeviceUUID(uuid);
        }
    }

    private  static void onSlaveConfigStatus(final int status, final String uuid, final String configSlaveIp) {
        LogDeal.D(TAG, "onSlaveConfigStatus state == " + status+" uuid == "+uuid+ " ip == "+configSlaveIp);
    }

    private  static void  clearSlaveConfigStatus(final int status, final String uuid, final String SlaveIp){
        LogDeal.D(TAG, "clearSlaveConfigStatus state == " + status+" uuid == "+uuid+ " ip == "+SlaveIp);

    }

    public  static  void discoverySlaveDevice(int deviceType, String slavedeviceIp, String slaveMac, String internalUUID ){
        LogDeal.D(TAG, "discoverySlaveDevice deviceType == " + deviceType+", ip == "+slavedeviceIp+", mac == "+slaveMac);
    }

    public String[] getLogFile()
    {
        try{
            // The native side fills at most 2048 bytes and writes the length it used into
            // logfilePathlen[0].
            byte[] logfilePath = new byte[2048];
            int[] logfilePathlen= new int[1];
            int res = nativeGetLogFile(logfilePath, logfilePath.length, logfilePathlen);
            int pathlen = logfilePathlen[0];
            // The length must be between 1 and 2048; a non-zero result, a zero length or a larger
            // reported length gives an empty array.
            if (res == 0 && pathlen > 0 && pathlen <= logfilePath.length)
            {
                byte[] dest = Arrays.copyOfRange(logfilePath, 0, pathlen);
                // Decoded with the platform default charset, unlike setLogDir, which encodes
                // UTF-8.
                String logfile = new String(dest);
                LogDeal.D("kbtest", "logFilePath == "+logfile);
                // Paths are separated by single spaces, so "a.log b.log" gives ["a.log", "b.log"];
                // a path that contains a space is split as well.
                String[] logfiles_paths = logfile.split(" ");
                return logfiles_paths;
            }
            return new String[0];
        } catch (Exception ee )
        {    ee.printStackTrace();
             return new String[0];}
    }

    public  void  setLogDir(String logDir){
        // Passes the UTF-8 byte count, not the character count: "/log/日志" is 7 characters but 11
        // bytes.
        byte[] bytes = logDir.getBytes(Charset.forName("UTF-8"));
        NativeQtalk.getInstance().nativeSetLogDir(bytes, bytes.length);
    }

}
