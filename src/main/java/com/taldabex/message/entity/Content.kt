/*
 * Non-null title, body and custom text of a Record's content.
 */
package com.taldabex.message.entity

data class Content(
    val content: String,
    val custom: String,
    val title: String
)
