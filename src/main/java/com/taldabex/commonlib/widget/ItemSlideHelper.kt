/*
 * Turns horizontal drags on a RecyclerView row into scrolling of that row's own content, so a menu
 * laid out beyond its right edge slides into view. On ACTION_DOWN, onInterceptTouchEvent records
 * the row under the finger and its menu width from the callback. Once a move passes the touch slop
 * and is more horizontal than vertical, it claims the gesture, and onTouchEvent then scrolls the
 * row and settles it on release. target, menuWidth, downX/downY and lastX are the state the two
 * methods share.
 */
package com.taldabex.commonlib.widget

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Swipe-to-reveal for list rows: dragging a row to the left scrolls it by up to the width of its
 * swipe menu (given by the callback); on release it snaps open or shut. A tap elsewhere closes an
 * open row.
 */
class ItemSlideHelper(context: Context, private val callback: SlideCallback) :
    RecyclerView.OnItemTouchListener {

    interface SlideCallback {
        fun findChildViewUnder(x: Float, y: Float): View?
        fun getChildViewHolder(childView: View?): RecyclerView.ViewHolder?
        fun getSwipeMenuWidth(holder: RecyclerView.ViewHolder): Int
    }

    /**
     * Distance in pixels a move must exceed before it counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var target: View? = null
    private var menuWidth = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                lastX = e.x
                dragging = false
                val child = callback.findChildViewUnder(e.x, e.y)
                val open = target
                // A down anywhere except the open row only closes that row. Returning true claims
                // the gesture with target null, so onTouchEvent ignores the rest and the tap does
                // not reach the item beneath.
                if (open != null && open !== child && open.scrollX != 0) {
                    open.scrollTo(0, 0)
                    target = null
                    return true
                }
                target = child
                // Empty space, or a row whose menu width is 0, leaves menuWidth at 0, and that
                // blocks any drag below.
                menuWidth = child?.let { callback.getChildViewHolder(it) }
                    ?.let { callback.getSwipeMenuWidth(it) } ?: 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                // Example: with touchSlop 8, a move of dx -20, dy 5 claims the gesture; dx 6, or
                // dx 20 with dy 30, does not.
                if (menuWidth > 0 && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    dragging = true
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val view = target ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // lastX - x is positive when the finger moves left, so scrollX grows; example:
                // scrollX 30 and a finger going from 200 to 180 give 50, clamped into
                // 0..menuWidth.
                val next = view.scrollX + (lastX - e.x).toInt()
                view.scrollTo(min(max(next, 0), menuWidth), 0)
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: with menuWidth 200, scrollX 101 snaps open to 200 and 100 snaps shut to
                // 0.
                view.scrollTo(if (view.scrollX > menuWidth / 2) menuWidth else 0, 0)
                dragging = false
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
