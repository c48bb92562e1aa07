/*
 * Parcelable age bracket code plus label, usable as a picker entry.
 */
package com.taldabex.mine.entity

import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AgeTypes(
     var ageType: Int,
     var desc: String
) : Parcelable, IPickerViewData {

    /**
     * Row text is desc alone.
     */
    override fun getPickerViewText(): String {
        return desc
    }

}
