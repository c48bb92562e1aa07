/*
 * Holds a city id and name as a Parcelable so they can pass between components. Both strings are
 * written and read back in the same order.
 */
package com.taldabex.commonlib.entity

import android.os.Parcel
import android.os.Parcelable

data class CityLocalInfo(
    var cityId: String?,
    var cityName: String?
) :Parcelable{
    companion object CREATOR : Parcelable.Creator<CityLocalInfo> {
        override fun createFromParcel(parcel: Parcel): CityLocalInfo {
            // Reads in writeToParcel's order, cityId first and then cityName. Swapping either side
            // swaps the fields.
            return CityLocalInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CityLocalInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(cityName)
    }
}
