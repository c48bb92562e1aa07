/*
 * An abstract RecyclerView adapter that supports swipe-to-delete rows. When attached, it installs
 * an ItemSlideHelper as a touch listener. The helper calls back through the SlideCallback methods
 * here to find the touched row and its view holder, and to measure how far the row can slide open.
 */
package com.taldabex.commonlib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.commonlib.widget.ItemSlideHelper;

/**
 * @desc: 支持item侧滑删除的rv适配器
 */
public abstract class BaseSwipeDeleteAdapter extends RecyclerView.Adapter implements ItemSlideHelper.SlideCallback {

    /**
     * Null until onAttachedToRecyclerView runs; findChildViewUnder and getChildViewHolder read it,
     * so they depend on the adapter being attached first.
     */
    public RecyclerView recyclerView;
    private ItemSlideHelper slideHelper;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A new helper is built and registered on each attach.
        slideHelper = new ItemSlideHelper(recyclerView.getContext(), this);
        this.recyclerView.addOnItemTouchListener(slideHelper);
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return recyclerView.getChildViewHolder(childView);
    }

    @Override
    public int getSwipeMenuWidth(RecyclerView.ViewHolder viewHolder) {
        // 第二个子View为可滑出的删除区域
        if ((viewHolder.itemView instanceof LinearLayout) && ((ViewGroup) viewHolder.itemView).getChildCount() == 2) {
            View deleteButton = ((ViewGroup) viewHolder.itemView).getChildAt(1);
            // Returns the declared layout width of the menu view in pixels; a MATCH_PARENT or
            // WRAP_CONTENT width would come back as -1 or -2, not a measured size.
            return deleteButton.getLayoutParams().width;
        }
        // A row whose root is not a LinearLayout with exactly two children reports 0, meaning no
        // menu can be slid out.
        return 0;
    }
}
