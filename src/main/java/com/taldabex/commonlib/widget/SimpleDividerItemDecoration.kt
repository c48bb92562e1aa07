/*
 * RecyclerView decoration that paints a horizontal line below each laid-out child except the last,
 * drawn over the items. Constructors turn a color resource, either qd_base_c6 or a caller-given
 * id, into a ColorDrawable, or take a ready Drawable, and set the side inset and line height that
 * onDrawOver uses. Because getItemOffsets is not overridden, no space is reserved and the line
 * covers whatever lies just below each child.
 */
package com.taldabex.commonlib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.taldabex.commonlib.R

import skin.content.res.ColorUtil
import skin.utils.ResourceUtil

class SimpleDividerItemDecoration : RecyclerView.ItemDecoration {

    /**
     * Line height in pixels, added to each child's bottom edge to form the drawable's bottom
     * bound.
     */
    private var verticalSpace = 1

    private var divider: Drawable? = null

    /**
     * Extra inset applied on both left and right, on top of the RecyclerView's own padding.
     */
    private var horizontalPadding = 0

    constructor(context: Context) {
        // A nonzero result from ResourceUtil.checkResourceId is read through ColorUtil; zero falls
        // back to ContextCompat on the plain qd_base_c6 resource.
        val themeColor =
            ResourceUtil.checkResourceId(R.color.qd_base_c6)
        if (themeColor != 0) {
            divider = ColorDrawable(ColorUtil.getColor(context, themeColor))
        } else {
            divider = ColorDrawable(ContextCompat.getColor(context, R.color.qd_base_c6))
        }

    }

    constructor(context: Context, paddingH: Int) {
        val themeColor =
            ResourceUtil.checkResourceId(R.color.qd_base_c6)
        if (themeColor != 0) {
            divider = ColorDrawable(ColorUtil.getColor(context, themeColor))
        } else {
            divider = ColorDrawable(ContextCompat.getColor(context, R.color.qd_base_c6))
        }
        this.horizontalPadding = paddingH
    }

    constructor(context: Context, paddingH: Int, spaceV: Int, dividerColorId: Int?) {

         // A null or 0 color id means qd_base_c6, so 0 cannot be used to request a particular
         // color.
         val themeColor =
            ResourceUtil.checkResourceId(if (dividerColorId == null || dividerColorId == 0) R.color.qd_base_c6 else dividerColorId)
        if (themeColor != 0) {
            divider = ColorDrawable(ColorUtil.getColor(context, themeColor))
        } else {
            divider = ColorDrawable(ContextCompat.getColor(context, if (dividerColorId == null || dividerColorId == 0) R.color.qd_base_c6 else dividerColorId))
        }
        this.horizontalPadding = paddingH
        this.verticalSpace = spaceV

    }

    /**
     * 设置divider
     *
     * @param divider
     */
    constructor(divider: Drawable) {
        // Padding stays 0 and line height 1 with this constructor.
        this.divider = divider
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + horizontalPadding
        val right = parent.width - parent.paddingRight - horizontalPadding
        // Subtracting one skips the last visible child, so 5 children draw 4 lines; with 0
        // children the range is empty.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin, not at its raw bottom edge.
            val top = child.bottom + params.bottomMargin
            val bottom = top + verticalSpace
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }
}
