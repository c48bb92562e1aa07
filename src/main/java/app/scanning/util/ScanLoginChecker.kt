/*
 * Checks a scan result for a fixed login prefix. On a match it opens the login screen and returns
 * true.
 */
package app.scanning.util

import app.common.util.RouteNavigator

object ScanLoginChecker {

    private const val LOGIN_PREFIX = "SCAN_LOGIN:"

    fun isLoginScan(result: String): Boolean {
        return if (result.startsWith(LOGIN_PREFIX)) {
            RouteNavigator.goToLoginScreen()
            true
        } else {
            false
        }
    }
}
