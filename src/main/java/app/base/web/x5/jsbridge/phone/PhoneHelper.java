/*
 * Static helpers the JS bridge uses for phone features: a confirm dialog before opening the
 * dialler, a SIM readiness check, and raw Build fields that describe the device.
 */
package app.base.web.x5.jsbridge.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PhoneUtils;

/** Phone facts and the confirm-then-dial dialog of the JS bridge. */
public final class PhoneHelper {
    private PhoneHelper() {
    }

    /** Asks "title: phone" and, on OK, opens the dialler with the number. */
    public static void showCallDialog(Activity activity, String title, String phone) {
        // Nothing happens on cancel; the number reaches PhoneUtils.dial only from the OK button.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(phone)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PhoneUtils.dial(phone))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so a missing card, a PIN-locked card or an unavailable
        // telephony service all give false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
