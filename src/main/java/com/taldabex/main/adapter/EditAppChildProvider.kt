/*
 * Renders one selectable category on the edit screen: a title and a four-column grid that gets a
 * fresh EditAppMAdapter on each bind. Tapping an unchecked item's ll_item_menu marks it checked,
 * passes it to onItemClick and redraws the grid. If the shared checkedCount has reached 7, the tap
 * shows a toast instead.
 */
package com.taldabex.main.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import com.taldabex.main.entity.AppBaseBean
import com.taldabex.main.entity.AppDataItem

import app.common.util.ToastHelper
import app.image.ImageLoader

/**
 * 各分类
 */
class EditAppChildProvider(private val index: Int, val onItemClick: (AppDataItem) -> Unit) :
    BaseItemProvider<AppBaseBean>() {

    var adapter: EditAppMAdapter? = null

    override val itemViewType: Int
        get() = index

    override val layoutId: Int
        get() = R.layout.qd_main_edit_app_child

    companion object {
        /**
         * Kept in the companion object, so every provider instance reads one value and the limit
         * applies across all category rows rather than per row.
         */
        var checkedCount: Int = 0
    }

    override fun convert(helper: BaseViewHolder, item: AppBaseBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rl_list)
        helper.getView<TextView>(R.id.item_title).text = item.name
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        adapter = EditAppMAdapter(item.childList)
        adapter?.addChildClickViewIds(R.id.ll_item_menu)
        adapter?.setOnItemChildClickListener { _, _, position ->
            val dataItem: AppDataItem? = adapter?.data?.get(position)
            // Already-checked items ignore taps. With checkedCount at 6 a tap is accepted; at 7 or
            // more it only shows qd_main_app_add_tips.
            if (dataItem != null && !dataItem.isChecked) {
                if (checkedCount < 7) {
                    dataItem.isChecked = true
                    onItemClick(dataItem)
                    adapter?.notifyDataSetChanged()
                } else {
                    ToastHelper.showText(context.getString(R.string.qd_main_app_add_tips))
                }
            }

        }
        recyclerView.adapter = adapter
    }

    class EditAppMAdapter(list: ArrayList<AppDataItem>?) : BaseQuickAdapter<AppDataItem, BaseViewHolder>(
        R.layout.qd_main_app_edit_child_item, list
    ) {
        /**
         * The add badge rl_icon_add is hidden once an item is checked, and the
         * notifyDataSetChanged call after an accepted tap is what makes that change appear.
         */
        override fun convert(helper: BaseViewHolder, item: AppDataItem) {
            helper.setText(R.id.tv_bottom, item.applicationName)
            val rlAdd = helper.getView<RelativeLayout>(R.id.rl_icon_add)
            if (item.isChecked) {
                rlAdd.visibility = View.GONE
            } else {
                rlAdd.visibility = View.VISIBLE
            }

            ImageLoader.loadUrlSimple(
                rlAdd.context,
                item.applicationIcon,
                helper.getView(R.id.iv_top)
            )
        }

    }
}
