/*
 * Pull-to-refresh header built on the library's ClassicsHeader and styled from its init block
 * through applyClassicsStyle. That method first swaps the status texts for this app's strings.
 * Those texts are class-level fields, so the change reaches every ClassicsHeader, not just this
 * one. It then sets sizes and qd_base_c2 colors, hides the last-update time and picks the
 * Translate spinner style. Subclasses run it again from their own init and then override the
 * colors.
 */
package com.taldabex.commonlib.widget.refresh

import android.content.Context
import com.taldabex.commonlib.R
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * 首页刷新头
 * 继承ClassicsHeader
 * 这里自定义一些样式
 */
open class HomeClassicsHeader(context: Context) : ClassicsHeader(context) {

    init {
        applyClassicsStyle(context)
    }

    fun applyClassicsStyle(context: Context) {
        //文字
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.common_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = context.getString(R.string.common_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.common_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.common_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = context.getString(R.string.common_header_failed)
        ClassicsHeader.REFRESH_HEADER_SECONDARY = context.getString(R.string.common_header_secondary)
        // 样式
        setTextSizeTitle(16f)
        setTextSizeTime(10F)
        mTitleText.setTextColor(context.resources.getColor(R.color.qd_base_c2))
        setEnableLastTime(false)
        // The finished state stays visible for 500 ms before the header closes.
        setFinishDuration(500)
        setDrawableSize(20.0F)
        setDrawableArrowSize(20.0F)
        setDrawableProgressSize(20.0F)
        setDrawableMarginRight(20.0F)
        mArrowDrawable.setColor(context.resources.getColor(R.color.qd_base_c2))
        mProgressDrawable.setColor(context.resources.getColor(R.color.qd_base_c2))
        // Translate makes the header move down together with the pulled content rather than stay
        // behind it.
        setSpinnerStyle(SpinnerStyle.Translate)
    }
}
