/*
 * Carries one page of RoomBean records with current page, page count, size and total.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomInfoBean(
    var current: Int? = 0,
    var pages: Int? = 0,
    var size: Int?,
    var total: Int?,
    var records:ArrayList<RoomBean>?
):BaseBean()
