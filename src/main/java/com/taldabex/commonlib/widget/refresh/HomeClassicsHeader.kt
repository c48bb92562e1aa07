package com.taldabex.commonlib.widget.refresh

import android.content.Context
import com.taldabex.commonlib.R
import com.scwang.smart.refresh.header.ClassicsHeader
import f.v.a.b.d.b.c_2

/**
 * 首页刷新头
 * 继承ClassicsHeader
 * 这里自定义一些样式
 */
open class HomeClassicsHeader(context: Context) : ClassicsHeader(context) {

    init {
        applyClassicsStyle(context)
    }

    /**
     * Writes the static ClassicsHeader texts, so every header created later shows these strings,
     * not just this instance.
     */
    fun applyClassicsStyle(context: Context) {
        //文字
        ClassicsHeader.v = context.getString(R.string.common_header_refreshing)
        ClassicsHeader.w = context.getString(R.string.common_header_loading)
        ClassicsHeader.x = context.getString(R.string.common_header_release)
        ClassicsHeader.y = context.getString(R.string.common_header_finish)
        ClassicsHeader.z = context.getString(R.string.common_header_failed)
        ClassicsHeader.B = context.getString(R.string.common_header_secondary)
        // 样式
        M(16f)
        S(10F)
        g.setTextColor(context.resources.getColor(R.color.qd_base_c2))
        P(false)
        F(500)
        D(20.0F)
        x(20.0F)
        B(20.0F)
        z(20.0F)
        k.a(context.resources.getColor(R.color.qd_base_c2))
        l.a(context.resources.getColor(R.color.qd_base_c2))
        // Applied after the colors above, so any subclass that recolors must do so after calling
        // this method.
        L(c_2.a)
    }
}
