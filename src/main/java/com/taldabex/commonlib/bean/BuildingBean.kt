/*
 * Parcelable building id and name pair; both may be null.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

@Parcelize
data class  BuildingBean(
        var buildingId :String?,
        var buildingName :String?
) :BaseBean()
