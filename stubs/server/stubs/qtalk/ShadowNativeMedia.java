// Stand-in for the call engine's native library (libnative_qtalk), its media side: the media engine starts.
package stubs.qtalk;

import com.taldabex.qtalk.jni.NativeMedia;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric runs NativeMedia's native methods here. */
@Implements(NativeMedia.class)
public class ShadowNativeMedia {
    @Implementation
    protected int nativeMediaInit() { return 0; }
}
