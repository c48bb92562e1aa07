package com.taldabex.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.taldabex.commonlib.bean.BaseBean

/**
 * A house bound to me (POST /v1/api/user/house/my/query) or one of my parking places
 * (my/parking/query, with its licence plates). householderType: 1 owner, 2 member, 3 friend, 4 tenant.
 * Written out as a Parcelable by hand like the other house beans (MineHouseInfoBean reads it through CREATOR).
 */
data class MineHouseBean(
    var houseId: String? = null,
    var tenantId: String? = null,
    var accipantType: Int? = null,
    var householderType: Int? = null,
    var communityName: String? = null,
    var buildingName: String? = null,
    var unitName: String? = null,
    var floorName: String? = null,
    var name: String? = null,
    var licenceList: ArrayList<String>? = null,
    var parkingYardName: String? = null,
    var parkingPartName: String? = null,
    var parkingName: String? = null
) : BaseBean() {

    // nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the constructor order in createFromParcel exactly. A parcel
        // holds no names, so swapping two fields shifts every field after them.
        parcel.writeString(houseId)
        parcel.writeString(tenantId)
        // For example, accipantType 3 is written as 1, 3, and null as a single 0.
        if (accipantType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(accipantType!!)
        }
        if (householderType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(householderType!!)
        }
        parcel.writeString(communityName)
        parcel.writeString(buildingName)
        parcel.writeString(unitName)
        parcel.writeString(floorName)
        parcel.writeString(name)
        // A null list is written as length -1, and createStringArrayList reads that back as null.
        parcel.writeStringList(licenceList)
        parcel.writeString(parkingYardName)
        parcel.writeString(parkingPartName)
        parcel.writeString(parkingName)
    }

    companion object CREATOR : Parcelable.Creator<MineHouseBean> {
        /**
         * Reads in the same order as writeToParcel; for the two numbers, the flag read first
         * decides whether a value follows.
         */
        override fun createFromParcel(parcel: Parcel) = MineHouseBean(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MineHouseBean>(size)
    }
}
