/*
 * ARouter provider contract for signing in through an activity. Results come back through
 * callbacks: a string map on success, or a message string on failure.
 */
package com.taldabex.commonlib.service.auth

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface AuthService : IProvider {
    fun login(
        activity: AppCompatActivity,
        onSuccess: (Map<String, String>) -> Unit,
        onFailure: (String) -> Unit
    )

    /**
     * Unlike login, the caller must supply the client key and secret itself.
     */
    fun authorize(
        activity: AppCompatActivity,
        clientKey: String,
        clientSecret: String,
        onSuccess: (Map<String, String>) -> Unit,
        onFailure: (String) -> Unit
    )
}
