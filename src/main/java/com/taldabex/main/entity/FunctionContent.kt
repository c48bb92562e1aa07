/*
 * Holds a nullable, mutable list of AppDataItem entries that holders can change in place.
 */
package com.taldabex.main.entity

data class FunctionContent(
    val menuList: MutableList<AppDataItem>?
)
