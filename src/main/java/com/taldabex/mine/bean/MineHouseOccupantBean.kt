/*
 * Holds one person record (type, validity end date, name, phone, face image link, disable status)
 * and flattens it into an Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable number
 * is sent as an int flag (0 for null, 1 for present), followed by its value. Strings are written
 * directly.
 */
package com.taldabex.mine.bean

import android.os.Parcel
import android.os.Parcelable

// Parcelable written out by hand below
data class MineHouseOccupantBean(
    var accipantType: Int?,
    var accipantTypeName: String?,//人员类型
    var expirationDateType: Int?,
    var expirationDateEnd: Long?,//有效期截至
    var name: String?,//人员姓名
    var personId: String?,
    var phone: String?,
    var faceUrl: String?,
    var occupantId: String?,
    var disableStatus: Int?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    // Nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes only the flag, so the reader must skip the value read. For example,
        // a null accipantType writes just 0, while 7 writes 1 then 7.
        if (accipantType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(accipantType!!)
        }
        parcel.writeString(accipantTypeName)
        if (expirationDateType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(expirationDateType!!)
        }
        if (expirationDateEnd == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The end date goes out as a long, so the reader must use readLong at this position.
            parcel.writeLong(expirationDateEnd!!)
        }
        parcel.writeString(name)
        parcel.writeString(personId)
        parcel.writeString(phone)
        parcel.writeString(faceUrl)
        parcel.writeString(occupantId)
        if (disableStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(disableStatus!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MineHouseOccupantBean> = object :
            Parcelable.Creator<MineHouseOccupantBean> {
            override fun createFromParcel(parcel: Parcel): MineHouseOccupantBean {
                // Constructor arguments are evaluated left to right, so each flag is read just
                // before its value, matching the write order.
                return MineHouseOccupantBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Every slot starts as null, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<MineHouseOccupantBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
