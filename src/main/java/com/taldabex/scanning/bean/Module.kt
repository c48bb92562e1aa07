/*
 * Parcelable menu entry that pairs business-type and menu fields with an optional Skip and a skip
 * route and type. Every field has a default, so an entry can be built with no arguments.
 */
package com.taldabex.scanning.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Module(
    val businessTypeId: String = "",
    val businessTypeName: String = "",
    val description: String = "",
    val menuId: String = "",
    val menuName: String = "",
    val skip: Skip? = null,
    val skipRoute: String = "",
    val skipType: Int = 0
) : Parcelable
