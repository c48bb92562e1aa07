/*
 * Update details: version, content text, the isFore flag and upDateUrl.
 */
package com.taldabex.function.downloadapk.bean

data class UpdateBean(
    val version: String,
    val content: String,
    val isFore: Boolean,
    val upDateUrl: String
)
