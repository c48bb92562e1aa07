/*
 * Holds one work-order record (type, dates, names, state, code, fee) and flattens it into an
 * Android Parcel so it can be passed between components. writeToParcel and createFromParcel must
 * agree field by field: first a presence flag and value for type, then the seven strings in
 * declaration order. Changing one side without the other shifts every later read.
 */
package com.taldabex.mine.bean

import android.os.Parcel
import android.os.Parcelable


// Parcelable written out by hand below
data class MineHouseExtBean(
    var type: Int?,
    var sortDate: String?,
    var orderTypeName: String?,//工单类型
    var state: String?,
    var currentHandlerName: String?,
    var code: String?,
    var customerName: String?,
    var receivablePrice: String?//总费用
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading 1/0 flag marks whether the nullable type follows
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! cannot throw here, because the null case took the other branch.
            parcel.writeInt(type!!)
        }
        parcel.writeString(sortDate)
        parcel.writeString(orderTypeName)
        parcel.writeString(state)
        parcel.writeString(currentHandlerName)
        parcel.writeString(code)
        parcel.writeString(customerName)
        parcel.writeString(receivablePrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MineHouseExtBean> {
            // Reads mirror the write order: type 3 was written as 1 then 3 and reads back as 3,
            // while a null type left only a 0, so no value int is consumed.
            override fun createFromParcel(parcel: Parcel) = MineHouseExtBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<MineHouseExtBean>(size)
        }
    }
}
