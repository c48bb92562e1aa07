/*
 * Grid item decoration that divides a fixed spacing among spanCount columns so every item gives up
 * the same total horizontal width. getItemOffsets takes the column as the adapter position modulo
 * spanCount, and includeEdge decides whether the outer left, right and top edges also get spacing.
 */
package com.taldabex.commonlib.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

/**
 * 网格布局的间距设置
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration {

    private var spanCount = 3
    /**
     * Gap in pixels between neighboring items; the dp-only constructor uses 10dp converted with
     * SizeUtils.
     */
    private var spacing = 0
    private var includeEdge = false

    // 默认间距为10dp
    constructor(spanCount: Int) : this(spanCount, SizeUtils.dp2px(10f))

    /**
     * @param spanCount   ：列数量
     * @param spacing     ：item的间距
     * @param includeEdge ：是否要包含边界
     */
    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) {
        this.spanCount = spanCount
        this.spacing = spacing
        this.includeEdge = includeEdge
    }

    constructor(spanCount: Int, spacing: Int) : this(spanCount, spacing, false)

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Assumes each item spans one column; position 7 with spanCount 3 lands in column 1.
        val column = position % spanCount // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and
            // 10/30, so each gap and both outer edges total 30.
            outRect.left =
                spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets top space; the other rows get their gap from the bottom
            // offset of the row above.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0, so the outer
            // edges stay flush and each inner gap is 30.
            outRect.left = column * spacing / spanCount
            outRect.right =
                spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
