/*
 * Pairs Android and iOS route strings; both have defaults when omitted.
 */
package com.taldabex.scanning.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Skip(
        val androidRoute: String = "",
        val iosRoute: String = "",
) : Parcelable
