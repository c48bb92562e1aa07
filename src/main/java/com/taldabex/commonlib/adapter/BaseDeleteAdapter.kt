/*
 * Adds swipe-to-reveal menus to com.chad.library adapters. On attachment it registers an
 * ItemSlideHelper touch listener with itself as the SlideCallback. It answers that helper's
 * callbacks by delegating to the attached RecyclerView and by reading the menu width from the row
 * layout.
 */
package com.taldabex.commonlib.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.widget.ItemSlideHelper

/**
 *   @desc : BaseDeleteAdapter
 */
abstract class BaseDeleteAdapter<M, F : BaseViewHolder> : com.chad.library.adapter.base.BaseQuickAdapter<M, F> , ItemSlideHelper.SlideCallback{
    var attachedRecyclerView: RecyclerView? = null

    private var itemSlideHelper: ItemSlideHelper? = null

    open var data2: List<M> = mutableListOf()
    open var layoutResId2: Int = 0

    constructor(mList: List<M>, resLayout: Int) : super(resLayout, mList as MutableList<M>) {
        this.data2 = mList
        this.layoutResId2 = resLayout
    }



    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // findChildViewUnder and getChildViewHolder use this field with !!, so they throw if
        // called before attachment.
        this.attachedRecyclerView = recyclerView

        itemSlideHelper = ItemSlideHelper(recyclerView!!.context, this)
        this.attachedRecyclerView!!.addOnItemTouchListener(itemSlideHelper!!)

    }


    override fun findChildViewUnder(x: Float, y: Float): View? {
        return attachedRecyclerView!!.findChildViewUnder(x, y)
    }

    override fun getChildViewHolder(childView: View?): RecyclerView.ViewHolder? {
        return attachedRecyclerView!!.getChildViewHolder(childView!!)
    }

    override fun getSwipeMenuWidth(holder: RecyclerView.ViewHolder): Int {
        val view = holder.itemView
        // A row counts as swipeable only when it is a LinearLayout with exactly two children, the
        // second being the menu. For example, a menu declared 80dp wide on a density-3 screen
        // returns 240; any other row returns 0.
        if (view is LinearLayout && view.childCount == 2) {
            val menu = view.getChildAt(1)
            val params = menu.getLayoutParams()
            return params.width
        }
        return 0
    }


}
