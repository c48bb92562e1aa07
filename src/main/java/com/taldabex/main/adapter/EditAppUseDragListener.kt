package com.taldabex.main.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.blankj.utilcode.util.LogUtils

/**
 * 经常使用的拖拽监听
 */
class EditAppUseDragListener : OnItemDragListener {
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        LogUtils.dTag("chenXiaoHai", "drag end")
        // The cast holds because the holders come from BaseQuickAdapter.
        val holder = viewHolder as BaseViewHolder
        // Restores the full opacity that drag start lowered to half.
        holder.itemView.alpha = 1.0f
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder, from: Int,
        target: RecyclerView.ViewHolder, to: Int
    ) {
        LogUtils.dTag("chenXiaoHai", "move from: ${source.adapterPosition} to: ${target.adapterPosition}")
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        LogUtils.dTag("chenXiaoHai", "start")
        val holder = viewHolder as BaseViewHolder
        // Half opacity marks the row being dragged until drag end resets it.
        holder.itemView.alpha = 0.5f
    }
}
