/*
 * Groups a city's id and name with its list of communities.
 */
package com.taldabex.commonlib.entity

import java.util.ArrayList

data class CommunityCityInfo(
    var cityId: String?,
    var cityName: String?,
    var communityList: ArrayList<Community>?
)
