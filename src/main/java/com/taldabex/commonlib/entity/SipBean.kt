package com.taldabex.commonlib.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

// The annotation generates the Parcelable CREATOR and writeToParcel.
@Parcelize
data class SipBean(var userAccount: String = "", val userPwd: String = "") : Parcelable
