/*
 * String keys that name the home page modules, such as banners, notices, payment and the function
 * list.
 */
package app.config

object HomeModuleKeys {
        const val BANNER_LIST: String = "banner_list"
        const val NOTICE: String = "notice"
        const val ACTIVE_PREPAID: String = "active_prepaid"
        const val PAY: String = "pay"
        const val FUNCTION_LIST: String = "FUNC_LIST"
        const val PROPERTY: String = "property"
        const val ACTIVE_LIST: String = "active_list"
}
