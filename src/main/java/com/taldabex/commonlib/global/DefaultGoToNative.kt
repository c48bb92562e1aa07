/*
 * Sends a route string to a native screen. When the target needs house authority and the user's
 * profile is incomplete, it sends the user to the visitor route instead. The phone-call settings
 * path opens the call screen directly, either as a bare path or through a JSON payload's
 * androidRoute field. Any other string goes to ARouter, whose callback reports failures through
 * failed.
 */
package com.taldabex.commonlib.global

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import app.session.UserSession
import app.common.util.RouteNavigator
import com.blankj.utilcode.util.Utils

internal object DefaultGoToNative {

    fun routeUrl(routerUrl: String, isNeedHouseAuth: Boolean, failed: (() -> Unit)) {

        if (isNeedHouseAuth && UserSession.isProfileIncomplete) {
            // 如果当前页面需要房屋权限，但是房屋权限未通过进行游客跳转
            RouteNavigator.routeByFromType("from_type_visitor")
        } else {
            if (routerUrl.contains(RouterByUrl.CLOUD_TALK_SETTING_PATH, true)) {
                // Only the part before '?' is compared, so the path followed by "?x=1" still opens
                // the call screen; any other string containing the path is read as JSON.
                if (RouterByUrl.CLOUD_TALK_SETTING_PATH == routerUrl.substringBefore('?')) {
                    RouterByUrl.gotoPhoneCallActivity()
                } else {
                    val push = try {
                        // Text that is not JSON makes this throw, so failed runs and nothing
                        // navigates.
                        JSON.parseObject(routerUrl)
                    } catch (e: Exception) {
                        failed()
                        return
                    }
                    val androidRoute = "androidRoute"
                    if (push.containsKey(androidRoute)) {
                        // If androidRoute is absent or holds another value, nothing opens and
                        // failed is not called.
                        if (RouterByUrl.CLOUD_TALK_SETTING_PATH == push.getString(androidRoute)) {
                            RouterByUrl.gotoPhoneCallActivity()
                        }
                    }
                }
            } else {
                val uri = Uri.parse(routerUrl)
                ARouter.getInstance()
                    .build(uri)
                    .navigation(
                        Utils.getApp(),
                        GoToNativeNavCallback(failed = failed)
                    )
            }
        }

    }

}
