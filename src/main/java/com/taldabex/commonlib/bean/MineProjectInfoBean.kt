/*
 * Parcelable page of project records with the paging counters current, pages, size and total.
 */
package com.taldabex.commonlib.bean

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

@Parcelize
data class MineProjectInfoBean(
    var current: Int? = 0,
    var pages: Int? = 0,
    var size: Int?,
    var total: Int?,
    var records: ArrayList<ProjectBean>?,
) : BaseBean()
