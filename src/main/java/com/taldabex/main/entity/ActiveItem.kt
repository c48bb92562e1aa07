/*
 * An immutable value holder with nine non-null fields, compared by value through data-class
 * equals.
 */
package com.taldabex.main.entity

data class ActiveItem(
    val acQuType: Int,
    val address: String,
    val createTime: String,
    val endTime: String,
    val mainPicUrl: String,
    val path: String,
    val startTime: String,
    val status: Int,
    val title: String,
)
