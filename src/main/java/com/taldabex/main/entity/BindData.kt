/*
 * Carries a single nullable openId, and equality depends only on it.
 */
package com.taldabex.main.entity

data class BindData(
    val openId: String?
)
