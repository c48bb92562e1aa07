/*
 * Styles the status bar through the caller's ImmersionBar. Each method sets its options first and
 * then calls init(), which applies them, so init() must stay last.
 */
package app.common.util

import com.gyf.immersionbar.ImmersionBar
import com.taldabex.commonlib.R

object StatusBarHelper {
    /**
     * 设置浅色状态栏
     */
    fun applyLightStatusBar(immersionBar: ImmersionBar) {
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.qd_base_white)
        immersionBar.init()
    }

    /**
     * 重置状态栏为默认
     */
    fun resetStatusBar(immersionBar: ImmersionBar) {
        immersionBar.reset()
        immersionBar.init()
    }
}
