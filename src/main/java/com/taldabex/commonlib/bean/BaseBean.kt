package com.taldabex.commonlib.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// selected is kept outside the primary constructor, so it is not written to the parcel
@Parcelize
open class  BaseBean  constructor(
):Parcelable{
    /**
     * Declared in the class body, so selected is not parceled, and data-class equals and copy of
     * subclasses ignore it.
     */
    var selected = false
}
