// Stand-in for the call engine's native library (libnative_qtalk), its cloud SIP side: a door station that calls the app and answers its accept, hang-up and unlock.
package stubs.qtalk;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import com.taldabex.qtalk.sdk.jni.NativeCTalk;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs NativeCTalk's native methods here. A door station's call starts with {@link #ring}; the app's
 * accept, hang-up and unlock are answered as the native library answers them, through the static callbacks it calls
 * by name (sipCallStatus, sipCallNotify) on the cloud channel.
 */
@Implements(NativeCTalk.class)
public class ShadowNativeCTalk {
    /** The door station's call: its call id and SIP user, null when there is none. */
    private static String callId, peer;
    /** How often the door station opened its door at the app's request. */
    public static int unlocks;

    /** The door station calls the app's cloud account. */
    public static void ring(String callId, String peer) {
        ShadowNativeCTalk.callId = callId;
        ShadowNativeCTalk.peer = peer;
        status(RCallState.CALL_IN_RING);
    }

    @Resetter
    public static void reset() {
        callId = peer = null;
        unlocks = 0;
    }

    @Implementation
    protected int nativeSipCallInit() { return 0; }

    @Implementation
    protected int nativeSipCallStart() { return 0; }

    @Implementation
    protected int nativeSipCallAccept() {
        status(RCallState.CALLING);
        return 0;
    }

    @Implementation
    protected int nativeSipCallBye() {
        status(RCallState.FREE);
        callId = peer = null;
        return 0;
    }

    @Implementation
    protected int nativeSipUnlock() {
        unlocks++;
        ReflectionHelpers.callStaticMethod(NativeCTalk.class, "sipCallNotify",
                from(int.class, RCallNotifyType.REMOTE_CALL_UNLOCK_NOTIFY.ordinal()), from(int.class, RCallNotifyState.REMOTE_UNLOCK_OK.ordinal()),
                from(int.class, RSipType.SIP_CLOUD.ordinal()), from(String.class, callId), from(String.class, peer));
        return 0;
    }

    /** The call's new state, as sipCallStatus(state, error, SIP type, call type, call id, user) reports it. */
    private static void status(RCallState state) {
        ReflectionHelpers.callStaticMethod(NativeCTalk.class, "sipCallStatus",
                from(int.class, state.ordinal()), from(int.class, RCallError.E_C_OK.ordinal()), from(int.class, RSipType.SIP_CLOUD.ordinal()),
                from(int.class, RCallType.NORMAL_CALL.ordinal()), from(String.class, callId), from(String.class, peer));
    }
}
