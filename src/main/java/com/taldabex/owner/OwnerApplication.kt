package com.taldabex.owner

import app.mine.ui.UserAgeHelper
import com.taldabex.commonlib.app.BaseApplication

/**
 * The app's Application (the manifest names it). ApiResponseConverter (server codes 403/406) and the
 * web page's jsLogout find logOut(String) on it by reflection.
 */
open class OwnerApplication : BaseApplication() {

    /**
     * Callers find this method by its name and its single String parameter, so renaming it or
     * changing the signature breaks them without a compile error.
     */
    open fun logOut(code: String?) {
        UserAgeHelper.logout()
    }
}
