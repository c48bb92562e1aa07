/*
 * Keeps one overlay flag under a fixed store name through MmkvHelper; it reads true until disable
 * stores false, and clear targets that whole store name.
 */
package app.main.home

import app.common2.MmkvHelper

object OverlayConfig {

    private const val overlayKey = "overlay_config"

    @Synchronized
    fun disable() {
        MmkvHelper.putBoolean("com.taldabex.owner_overlay_config", overlayKey, false)
    }

    fun isEnabled(): Boolean = MmkvHelper.getBoolean("com.taldabex.owner_overlay_config", overlayKey, true)

    fun clear() {
        MmkvHelper.clear("com.taldabex.owner_overlay_config")
    }

}
