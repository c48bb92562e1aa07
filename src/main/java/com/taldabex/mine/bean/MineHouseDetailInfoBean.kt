/*
 * Carries a house's community, building, floor, unit and occupant data through a Parcel. Eight
 * strings are written and read in the same fixed order. The occupant list follows as a presence
 * flag, a count and each occupant's own record. Reordering any field on one side without the other
 * shifts every later read.
 */
package com.taldabex.mine.bean

import android.os.Parcel
import android.os.Parcelable


// Parcelable written out by hand below
data class MineHouseDetailInfoBean(
    var communityId: String?, var communityName: String?,
    var buildingName: String?, var floorName: String?, var houseId: String?,
    var name: String?, var unitName: String?,
    var houseNo: String?, var occupantList: ArrayList<MineHouseOccupantBean>?
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null and readString gives it back, so the nullable strings need no flag
     * of their own.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(communityId)
        parcel.writeString(communityName)
        parcel.writeString(buildingName)
        parcel.writeString(floorName)
        parcel.writeString(houseId)
        parcel.writeString(name)
        parcel.writeString(unitName)
        parcel.writeString(houseNo)
        // An empty list still writes 1 then 0, so it comes back empty rather than null; two
        // occupants write 1, 2 and then two records.
        if (occupantList == null) {
            parcel.writeInt(0)
        } else {
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            val size = occupantList!!.size
            parcel.writeInt(1)
            parcel.writeInt(size)
            for (i in 0 until size) {
                occupantList!![i].writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MineHouseDetailInfoBean> {
        override fun createFromParcel(parcel: Parcel): MineHouseDetailInfoBean {
            return MineHouseDetailInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val list = arrayListOf<MineHouseOccupantBean>()
                    // The count is read once, when the range is built, before any occupant record
                    // is consumed.
                    for (j in 0 until parcel.readInt()) {
                        list.add(
                            MineHouseOccupantBean.CREATOR.createFromParcel(parcel)
                        )
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<MineHouseDetailInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
