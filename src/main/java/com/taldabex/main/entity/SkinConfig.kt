/*
 * Holds a tenant's three colour strings, plus numeric id, code and isDel.
 */
package com.taldabex.main.entity

data class SkinConfig(
    val id: Long,
    val code: Long,
    val tenantId: String,
    val mainColor: String,
    val subColor: String,
    val fontColor: String,
    val isDel: Int
)
