/*
 * Carries one nullable content string as a HomeBaseBean subtype.
 */
package com.taldabex.main.entity

data class PayBean(val content: String?) : HomeBaseBean()
