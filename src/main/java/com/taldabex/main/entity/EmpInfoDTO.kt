/*
 * Describes one employee record that Android can pass between components as a Parcelable. Optional
 * text and list fields are nullable. When omitted, gender defaults to 3, and name, phone and
 * tenantId default to empty strings.
 */
package com.taldabex.main.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmpInfoDTO(
    val ageType: Int,
    val avatar: String?,
    val communityList: List<String>?,
    val duty: String?,
    val empId: String,
    val gender: Int = 3,
    val idNo: String?,
    val idType: Int,
    val identity: Int,
    val name: String = "",
    val nickname: String? = "",
    val phone: String = "",
    val pinyinName: String?,
    val roleNames: List<String>?,
    val status: Int,
    val tenantId: String = "",
    val tenantName: String?
) : Parcelable
