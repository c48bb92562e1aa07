/*
 * Refresh header that reuses the home header's classic style, then recolors its arrow, progress
 * spinner and title with qd_base_c5 in place of the parent's qd_base_c2.
 */
package com.taldabex.commonlib.widget.refresh

import android.content.Context
import com.taldabex.commonlib.R

/**
 * 自定义刷新头
 */
class BookClassicsHeader(context: Context) : HomeClassicsHeader(context) {

    init {
        applyClassicsStyle(context)
        mArrowDrawable.setColor(context.resources.getColor(R.color.qd_base_c5))
        mProgressDrawable.setColor(context.resources.getColor(R.color.qd_base_c5))
        mTitleText.setTextColor(context.resources.getColor(R.color.qd_base_c5))
    }
}
