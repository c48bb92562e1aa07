/*
 * Describes one function menu entry; every field is nullable except menuCodeIndex, which defaults
 * to 0.
 */
package com.taldabex.main.entity

data class FunctionItemMenu(
    val menuId: String?,
    var name: String?,
    val menuCode: String?,
    val icon: String?,
    val target: String?,
    val type: String?,
    val url: String?,
    val sort:String?,
    var menuCodeIndex: Int = 0
)
