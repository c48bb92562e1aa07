package com.taldabex.commonlib.entity

import android.os.Parcelable

import i.a.b.c_2

// The annotation generates the Parcelable CREATOR and writeToParcel.
@c_2
data class SipBean(var userAccount: String = "", val userPwd: String = "") : Parcelable
