/*
 * Holds the text, arrow icon resource and bottom flag for one account security row.
 */
package com.taldabex.mine.bean

import com.taldabex.mine.R

data class AccountSecurityItem(
    var title: String = "",
    var desc: String = "",
    var rightArrow: Int = R.mipmap.qd_mine_icon_right_arrow,
    var showBottom: Boolean = true
)
