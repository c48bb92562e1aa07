/*
 * Callback run when the user accepts the privacy prompt: it opens the start route, then stores
 * consent as true.
 */
package com.taldabex.login.activity

import app.session.UserSession
import app.common.util.RouteNavigator

// 同意回调
object PrivacyAgreedAction : () -> Unit {
    /**
     * Navigation is requested before the consent flag is written, so code reached through
     * gotoStartApp may still see the old value.
     */
    override fun invoke() {
        RouteNavigator.gotoStartApp()
        UserSession.setAgreed(true)
    }
}
