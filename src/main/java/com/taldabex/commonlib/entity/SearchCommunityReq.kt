/*
 * Holds nullable base coordinates and name, all defaulting to null.
 */
package com.taldabex.commonlib.entity

data class SearchCommunityReq(
    var baseLatitude: String? = null,
    var baseLongitude: String? = null,
    var name: String? = null
)
