/*
 * Java side of the native call library: a singleton that exposes native methods for SIP call
 * control, video frames and account setup. Listeners register per RSipType into cloud, PBX or
 * local sets, or into a separate global set. The native layer calls sipCallNotify and
 * sipCallStatus, which map its callType to an RSipType and fan the event out to the matching set.
 * CopyOnWriteArraySet lets listeners be added or removed during a notification. A loop already
 * running still sees the set as it began, and a listener registered twice is stored once.
 */
package com.taldabex.qtalk.sdk.jni;

import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.INativeCTalkCallBack;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.INativeGlobalCallBack;
import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.CopyOnWriteArraySet;

public class NativeCTalk
{
    private static final String TAG = "NativeCTalk";

    /**
     * Created eagerly. The native methods are instance methods, so callers reach them through
     * getInstance.
     */
    private static NativeCTalk sInstance = new NativeCTalk();

    public static NativeCTalk getInstance()
    {
        return sInstance;
    }

    public native int nativeSipCallStart();

    public native int nativeSipCallInit();

    public native int nativeSipCallAccept();

    public native int nativeSipCallInvite(String sipUserName,int Calltype,int companyId,int sipAccountType,int uuid);

    public native int nativeSipCallBye();

    public native int nativeSipCallUnInit();

    public native int nativeSipSetCallTimes(int maxTerminalBusyTime,int maxPendingTime,int maxAdStartTime,int maxCallBackTime);

    public native int nativeSipSetCallsMax(int maxCalls);

    public native int nativeSipUnlock();

    public native int nativeSipGetOneFrame(byte[] data,int type,int[] width,int[] height,int[] videoAttach);

    public native int nativeSipSetVideoParameter(int width,int height,int frameRate,int max_bitrate);

    public native int nativeSipSetVideoRenderer(Object videoRenderer);

    public native int nativeSipNotifyUnlock(int unlockId);

    public native int nativeSipCallSetAccount(int serverType,String serverAddr,String serverKey,String licenseKey);

    /**
     * The sets are static, so a registration is process-wide and stays until unregistered, holding
     * the listener reachable.
     */
    private static CopyOnWriteArraySet<INativeCTalkCallBack> sCloudCallBacks = new CopyOnWriteArraySet<>();

    private static CopyOnWriteArraySet<INativeCTalkCallBack> sPbxCallBacks = new CopyOnWriteArraySet<>();

    private static CopyOnWriteArraySet<INativeCTalkCallBack> sLocalCallBacks = new CopyOnWriteArraySet<>();

    private static CopyOnWriteArraySet<INativeGlobalCallBack> sGlobalCallBacks = new CopyOnWriteArraySet<INativeGlobalCallBack>();

    public static void registerCallback(RSipType rSipType, INativeCTalkCallBack callBack)
    {
        if (callBack == null)
        {
            return;
        }

        // A null rSipType throws NullPointerException at this switch. Constants other than the
        // three listed, such as SIP_LAST, register nothing; global listeners use
        // registerGlobalCallback.
        switch (rSipType)
        {
            case SIP_CLOUD:
                sCloudCallBacks.add(callBack);
                break;
            case SIP_PBX:
                sPbxCallBacks.add(callBack);
                break;
            case SIP_LOCAL:
                sLocalCallBacks.add(callBack);
                break;
        }
    }

    public static void registerGlobalCallback(INativeGlobalCallBack callBack)
    {
        if (callBack == null)
        {
            return;
        }

        sGlobalCallBacks.add(callBack);
    }

    // called from native code
    private static void sipCallNotify(int onlineCnt,int globalPrivStatus,int callType,String callName,String clientName){

        LogDeal.D(TAG, "sipCallNotify(" + onlineCnt + "," + globalPrivStatus + "," + callType + "," + callName + "," + clientName + ")");
        // If valueOf returns null for the native callType, the event is dropped after being
        // logged.
        RSipType rSipType = RSipType.valueOf(callType);

        if(rSipType == null)
        {
            return;
        }

        switch (rSipType)
        {
            case SIP_CLOUD:
                // Listeners run synchronously on the thread that made the native call. An
                // exception from one stops the loop and propagates back to native code, so later
                // listeners are skipped.
                for (INativeCTalkCallBack callBack: sCloudCallBacks)
                {
                    callBack.remoteCallNotify( onlineCnt, globalPrivStatus, callName, clientName);
                }
                break;
            case SIP_PBX:
                for (INativeCTalkCallBack callBack: sPbxCallBacks)
                {
                    callBack.remoteCallNotify( onlineCnt, globalPrivStatus, callName, clientName);

                }
                break;
            case SIP_LOCAL:
                for (INativeCTalkCallBack callBack: sLocalCallBacks)
                {
                    callBack.remoteCallNotify(onlineCnt, globalPrivStatus, callName, clientName);
                }
                break;
            // Only SIP_LAST events reach global listeners, and they receive just the online count
            // and privilege status, without the names.
            case SIP_LAST:
                for (INativeGlobalCallBack callBack: sGlobalCallBacks)
                {
                    callBack.remoteCallNotify(onlineCnt, globalPrivStatus);
                }
                break;
            default:
                break;
        }
    }

    // called from native code
    private static void sipCallStatus(int type,int subType,int callType,int state,String callName,String clientName)
    {
        LogDeal.D(TAG, "sipCallStatus(" + type + "," + subType + "," + callType + "," + state + "," + callName + "," + clientName + ")");
        // Status events go only to typed listeners. SIP_LAST falls to the default branch, so
        // global listeners never see status changes.
        RSipType rSipType = RSipType.valueOf(callType);

        if(rSipType == null)
        {
            return;
        }

        switch (rSipType)
        {
            case SIP_CLOUD:
                for (INativeCTalkCallBack callBack: sCloudCallBacks)
                {
                    callBack.remoteCallStatus( type, subType, state, callName, clientName);
                }
                break;
            case SIP_PBX:
                for (INativeCTalkCallBack callBack: sPbxCallBacks)
                {
                    callBack.remoteCallStatus( type, subType, state, callName, clientName);

                }
                break;
            case SIP_LOCAL:
                for (INativeCTalkCallBack callBack: sLocalCallBacks)
                {
                    callBack.remoteCallStatus( type, subType, state, callName, clientName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors registerCallback: null is ignored, a null type throws, and unlisted types do
     * nothing. Removing a listener that is not present is harmless.
     */
    public static void unregisterCallback(RSipType rSipType, INativeCTalkCallBack callBack)
    {
        if (callBack == null)
        {
            return;
        }

        switch (rSipType)
        {
            case SIP_CLOUD:
                sCloudCallBacks.remove(callBack);
                break;
            case SIP_PBX:
                sPbxCallBacks.remove(callBack);
                break;
            case SIP_LOCAL:
                sLocalCallBacks.remove(callBack);
                break;
        }
    }

    public static void unregisterGlobalCallback(INativeGlobalCallBack callBack)
    {
        if (callBack == null)
        {
            return;
        }

        sGlobalCallBacks.remove(callBack);
    }

}
