/*
 * Groups CityBean entries under a non-null first letter; the list may be null.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

@Parcelize
data class  CityInfoBean(
        var firstLetter :String,
        var provinceList: ArrayList<CityBean>?
) : BaseBean()
