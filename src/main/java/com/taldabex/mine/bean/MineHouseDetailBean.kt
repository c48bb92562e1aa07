/*
 * Carries a house detail page and an owner flag through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on order: first the detail-page flag and its body, then the
 * owner flag and its value. A change on one side must be made on the other too.
 */
package com.taldabex.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.taldabex.commonlib.bean.BaseBean


/**
 * mine house detail
 */
// Parcelable written out by hand below
data class MineHouseDetailBean(var detailPage: MineHouseInfoBean?, var isOwner: Boolean?) :
    BaseBean() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each nullable value is preceded by a presence flag
        val detailPage = this.detailPage
        if (detailPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested bean writes its own fields right after the flag, so its creator must read
            // them next.
            detailPage.writeToParcel(parcel, flags)
        }
        val isOwner = this.isOwner
        if (isOwner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean takes two ints: true gives 1 then 1, false gives 1 then 0, and
            // null gives a single 0.
            parcel.writeInt(if (isOwner) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MineHouseDetailBean> {
        override fun createFromParcel(parcel: Parcel): MineHouseDetailBean {
            // Arguments are evaluated left to right, so the detail page is read before the owner
            // ints, matching the write order.
            return MineHouseDetailBean(
                if (parcel.readInt() == 0) null else MineHouseInfoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<MineHouseDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
