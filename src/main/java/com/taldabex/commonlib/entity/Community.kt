/*
 * Describes one community with its tenant and location names plus a checked flag, and flattens it
 * to a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same nine values in the
 * same order.
 */
package com.taldabex.commonlib.entity

import android.os.Parcel
import android.os.Parcelable

import com.taldabex.commonlib.bean.BaseBean

data class Community(
    val communityId: String? = "",
    val communityName: String? = "",
    val tenantId: String? = "",
    val provinceName: String? = "",
    val cityName: String? = "",
    val cityId: String? = "",
    val areaName: String? = "",
    val name: String? = "",
    var checked:Boolean = false
) : BaseBean(){
    companion object CREATOR : Parcelable.Creator<Community> {
        override fun createFromParcel(parcel: Parcel): Community {
            // Arguments follow writeToParcel's order: eight strings from communityId to name, then
            // checked as an int, where any nonzero value reads as true.
            return Community(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<Community?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(communityId)
        parcel.writeString(communityName)
        parcel.writeString(tenantId)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(cityId)
        parcel.writeString(areaName)
        parcel.writeString(name)
        // checked is stored as 1 for true and 0 for false, which the readInt()!=0 test turns back
        // into a boolean.
        parcel.writeInt(if(checked) 1 else 0)
    }

}
