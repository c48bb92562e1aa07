/*
 * Groups three required, non-null strings (title, content and custom) into one immutable value.
 */
package com.taldabex.main.entity

data class Content(
    val content: String,
    val custom: String,
    val title: String
)
