/*
 * Groups ProjectBean records under one letter; provinceList may be null, firstLetter not.
 */
package com.taldabex.commonlib.bean

import kotlinx.android.parcel.Parcelize

import java.util.ArrayList

@Parcelize
data class ProjectInfoBean constructor(var firstLetter:String,var provinceList:ArrayList<ProjectBean>?) : BaseBean()
