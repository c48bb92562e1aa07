/*
 * Open Parcelable base giving subclasses a mutable check flag, default false.
 */
package com.taldabex.mine.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class MineUserBaseBean() :Parcelable {
    // 不在主构造器中，不参与序列化
    var check:Boolean = false
}
