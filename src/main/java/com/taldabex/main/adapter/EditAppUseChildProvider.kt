/*
 * Renders the type-0 row of the edit list: a title, a fixed description and a four-column
 * draggable grid of the bean's childList. Tapping a cell's ll_item_menu clears that item's
 * isChecked flag and then reports its grid index to onItemClick. Any update to the list itself is
 * left to that callback. Dragging is switched on at each bind, and EditAppUseDragListener handles
 * the drag feedback.
 */
package com.taldabex.main.adapter

import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import com.taldabex.main.entity.AppBaseBean
import com.taldabex.main.entity.AppDataItem

import com.blankj.utilcode.util.Utils
import app.image.ImageLoader

/**
 * 各分类
 */
class EditAppUseChildProvider(val onItemClick: (Int) -> Unit) : BaseItemProvider<AppBaseBean>() {
    /**
     * One listener is created per provider and is reused by every adapter that convert builds.
     */
    var listener: OnItemDragListener = EditAppUseDragListener()//拖拽监听
    lateinit var adapter: EditAppUseMAdapter

    /**
     * Hard-wired to 0, so only beans whose code is 0 are routed to this provider.
     */
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.qd_main_edit_app_use_child

    override fun convert(helper: BaseViewHolder, item: AppBaseBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rl_list)
        helper.getView<TextView>(R.id.item_title).text = item.name
        helper.getView<TextView>(R.id.item_dsc).setText(R.string.qd_main_app_edit_dsc)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        adapter = EditAppUseMAdapter(item.childList)
        adapter.addChildClickViewIds(R.id.ll_item_menu)
        adapter.setOnItemChildClickListener { _, _, position ->
            // 取消选中，再回调被点击的位置
            adapter.data[position].isChecked = false
            onItemClick(position)
        }
        // This property is reachable because EditAppUseMAdapter implements DraggableModule.
        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(listener)
        val list: MutableList<AppDataItem>? = item.childList
        // A null or empty list gets a plain empty layout with no click handling, unlike the
        // category rows, whose empty view has an add button.
        if (list == null || list.isEmpty()) {
            val rootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.qd_main_app_layout_empty, null)
            adapter.setEmptyView(rootView)
        }
        recyclerView.adapter = adapter
    }

    class EditAppUseMAdapter(list: ArrayList<AppDataItem>?) : BaseQuickAdapter<AppDataItem, BaseViewHolder>(
        R.layout.qd_main_app_edit_use_child_item, list
    ), DraggableModule {
        override fun convert(helper: BaseViewHolder, item: AppDataItem) {
            val tvBottom = helper.getView<TextView>(R.id.tv_bottom)
            tvBottom.text = item.applicationName
            ImageLoader.loadUrlSimple(
                tvBottom.context,
                item.applicationIcon,
                helper.getView(R.id.iv_top)
            )
        }

    }

}
