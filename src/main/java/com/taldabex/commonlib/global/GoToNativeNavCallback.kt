/*
 * An ARouter navigation callback that does nothing when a route is reached; when no route matches,
 * it shows a short toast and then runs the caller's failed action.
 */
package com.taldabex.commonlib.global

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.taldabex.commonlib.R

internal class GoToNativeNavCallback(private val failed: () -> Unit) : NavCallback() {
    override fun onArrival(postcard: Postcard?) {
    }

    /**
     * ARouter calls this when no route matches the postcard's path.
     */
    override fun onLost(postcard: Postcard) {
        ToastUtils.showShort(Utils.getApp().getString(R.string.common_scan_tips))
        failed.invoke()
    }
}
