/*
 * Parcelable city entry with area code and pinyin names, all nullable and mutable.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

@Parcelize
data class  CityBean(
        var city :String?,
        var firstPinyinName :String?,
        var areaCode :String?,
        var pinyinName :String?


) :BaseBean()
