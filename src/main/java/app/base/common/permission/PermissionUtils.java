/*
 * Wraps utilcode's PermissionUtils request flow: the given permissions are requested once, and the
 * result goes to a two-method PermissionCallback with the denied lists reduced to a single flag.
 */
package app.base.common.permission;

import android.app.Activity;

import java.util.List;

/** Asks for runtime permissions (through utilcode's PermissionUtils) and reports granted or denied. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(boolean doNotAskAgain);
    }

    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        com.blankj.utilcode.util.PermissionUtils.permission(permissions)
                .callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // doNotAskAgain is true as soon as any permission was denied permanently:
                        // deniedForever [CAMERA] gives true, and an empty deniedForever gives
                        // false.
                        callback.onDenied(!deniedForever.isEmpty());
                    }
                })
                .request();
    }
}
