/*
 * Describes one room by the ids, numbers and names of its community, building, unit, floor and
 * house.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

/**
 * Only tenantId has a default, so every other field must be passed, even as null.
 */
@Parcelize
data class RoomBean(
    var buildingId: String?,
    var buildingName: String?,
    var buildingNo: String?,
    var communityGroupNo: String?,
    var communityId: String?,
    var communityName: String?,
    var communityNo: String?,
    var floorId: String?,
    var floorName: String?,
    var floorNo: String?,
    var houseId: String?,
    var houseCode: String?,
    var houseNo: String?,
    var houseType: Int?,
    var name: String?,
    var unitId: String?,
    var unitName: String?,
    var unitNo: String?,
    var tenantId: String? = ""
):BaseBean()
