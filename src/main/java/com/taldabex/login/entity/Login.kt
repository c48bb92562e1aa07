/*
 * Holds login data paired with a nullable result string.
 */
package com.taldabex.login.entity

import com.taldabex.commonlib.entity.LoginData

data class Login(
    val data: LoginData,
    val result: String?
)
