/*
 * Reserves a gap after each item of a RecyclerView and paints a drawable into it. getItemOffsets
 * adds the drawable's intrinsic height below every item, the last included, or its intrinsic width
 * to the right for any non-vertical orientation. onDraw fills those gaps for the visible children.
 * If the resource gives no drawable, both methods return at once and nothing is reserved or drawn.
 */
package com.taldabex.commonlib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A list divider drawn from a drawable resource between items (none after the last), inset by
 * margin pixels at its start.
 */
class CustomDecoration(
    context: Context,
    private val orientation: Int,
    drawableRes: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val count = parent.childCount
        // count - 1 stops before the last visible child; with 0 or 1 children the range is empty.
        for (i in 0 until count - 1) {
            val child = parent.getChildAt(i)
            // Child margins are added so the divider starts beyond the margin, not at the child's
            // edge.
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == DividerItemDecoration.VERTICAL) {
                val top = child.bottom + params.bottomMargin
                // Example: paddingLeft 16 and margin 24 start the line at x 40, running to the
                // right padding edge and as tall as the drawable's intrinsic height.
                drawable.setBounds(parent.paddingLeft + margin, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin
                // In horizontal mode the margin is applied from the top padding edge instead.
                drawable.setBounds(left, parent.paddingTop + margin, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }
}
