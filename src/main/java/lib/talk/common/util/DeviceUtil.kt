package lib.talk.common.util

import android.content.Context
import com.taldabex.qtalk.sdk.old.utils.DeviceConfigCompat

object DeviceUtil {
    /**
     * The category of this device in the intercom engine's configuration, the tens of its DEVICE_TYPE: 1 indoor unit,
     * 2 outdoor unit, 3 management, 0 when none is configured (a phone).
     */
    fun getDeviceType(context: Context?): Int {
        // Integer division drops the units digit, so 23 gives 2; a null type gives 0.
        return (DeviceConfigCompat.getDeviceType()?.value ?: 0) / 10
    }
}
