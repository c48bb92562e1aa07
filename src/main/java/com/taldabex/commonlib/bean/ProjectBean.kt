/*
 * Holds one community's ids and place names as a parcelable record that can travel in a Bundle.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

/**
 * Fields default to empty strings but also accept null.
 */
@Parcelize
data class ProjectBean constructor(var communityId: String? = "",var communityName: String? = "",var tenantId: String? =
    "",var provinceName: String? = "",var cityName: String? = "",var cityId: String? = "",var areaName: String? = "",var firstLetter:String? = "") : BaseBean()
