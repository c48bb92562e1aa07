/*
 * Preference keys, and the integer values stored under them, for ignoring updates, showing debug
 * logs and choosing the environment.
 */
package com.taldabex.commonlib.global

object SpConstant {

    const val UPDATE_KEY: String = "key_update_apk"
    const val UPDATE_IGNORE: Int = 1

    const val LOG_KEY: String = "key_log_switch"
    const val LOG_SHOW_DEBUG: Int = 1
    const val LOG_NOT_SHOW_DEBUG: Int = 2

    const val ENV_KEY: String = "key_env"
}
