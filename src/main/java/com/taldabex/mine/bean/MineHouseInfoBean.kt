/*
 * Holds one page of house records plus its paging counters, and flattens it into a Parcel. Each
 * nullable Int is written as a 0/1 flag, followed by the value only when it is present. The list
 * is written as a flag, then its size, then each MineHouseBean's own parcel form. CREATOR reads
 * everything back in exactly that order, so the two methods must change together.
 */
package com.taldabex.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.taldabex.commonlib.bean.BaseBean


// Parcelable written out by hand below
data class MineHouseInfoBean(
    var current: Int? = 0,
    var pages: Int? = 0,
    var size: Int?,
    var total: Int?,
    var records: ArrayList<MineHouseBean>?
) : BaseBean() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (current == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(current!!)
        }

        if (pages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pages!!)
        }

        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size!!)
        }

        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total!!)
        }

        // A list of two entries writes 1, then 2, then the two MineHouseBean payloads; a null list
        // writes only 0.
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(records!!.size)
            // Each element writes itself into the same parcel, so MineHouseBean.CREATOR must read
            // back exactly what its writeToParcel writes.
            records?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name on the class,
     * which is where Android looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<MineHouseInfoBean> {
        override fun createFromParcel(parcel: Parcel) = MineHouseInfoBean(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) {
                // The size that was read sets both the list's initial capacity and, through
                // this@run, how many elements are read back.
                parcel.readInt().run {
                    ArrayList<MineHouseBean>(this).apply {
                        repeat(this@run) {
                            add(MineHouseBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            } else null
        )

        override fun newArray(size: Int) = arrayOfNulls<MineHouseInfoBean>(size)
    }
}
