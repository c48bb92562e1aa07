/*
 * Gives visual feedback while a grid cell is dragged. The held cell drops to half opacity when the
 * drag starts and returns to full opacity when it ends. Each move logs the source and target
 * adapter positions.
 */
package com.taldabex.main.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener

import com.blankj.utilcode.util.LogUtils

/**
 * 经常使用的拖拽监听
 */
class EditAppUseDragListener : OnItemDragListener {
    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        LogUtils.dTag("chenXiaoHai", "drag end")
        viewHolder.itemView.alpha = 1.0f
    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder, from: Int,
        target: RecyclerView.ViewHolder, to: Int
    ) {
        LogUtils.dTag("chenXiaoHai", "move from: ${source.adapterPosition} to: ${target.adapterPosition}")
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        LogUtils.dTag("chenXiaoHai", "start")
        viewHolder.itemView.alpha = 0.5f
    }
}
