/*
 * Adds nullable notice text to HomeBaseBean's index, code and name.
 */
package com.taldabex.main.entity

/**
 * Generated equals, hashCode and copy use only content, not the inherited fields.
 */
data class NoticeBean(
    val content: String?
) : HomeBaseBean()
