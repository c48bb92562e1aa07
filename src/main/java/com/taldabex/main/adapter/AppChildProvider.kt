/*
 * Renders one category row: a title, an edit link and a four-column grid of the bean's childList.
 * Each provider's constructor position doubles as its item type, so AppAdapter routes a bean here
 * when its code equals that number. Tapping a grid cell's ll_item_menu posts that AppDataItem on
 * the LiveBus channel key_check_application_in_app, wrapped in UserSession.loginIfNeeded. A null
 * or empty childList shows an empty layout instead, and its add button opens EditAppActivity.
 */
package com.taldabex.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.base.livebus.LiveBus
import com.taldabex.main.R
import com.taldabex.main.activity.EditAppActivity
import com.taldabex.main.entity.AppBaseBean
import com.taldabex.main.entity.AppDataItem

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import app.session.UserSession
import app.image.ImageLoader

/**
 * 各分类
 */
class AppChildProvider(val position: Int) : BaseItemProvider<AppBaseBean>() {
    lateinit var v: View

    /**
     * The item type equals the constructor argument, so a bean with code 2 is bound only by the
     * provider created as AppChildProvider(2).
     */
    override val itemViewType: Int
        get() = position

    override val layoutId: Int
        get() = R.layout.qd_main_app_child

    override fun convert(helper: BaseViewHolder, item: AppBaseBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rl_list)
        helper.getView<TextView>(R.id.item_title).text = item.name
        val itemEdit = helper.getView<TextView>(R.id.item_edit)
        // The check uses the provider's position, not the bean, so every row handled by provider 0
        // shows the edit link and all other rows hide it.
        if (position == 0) {
            itemEdit.visibility = View.VISIBLE
        } else {
            itemEdit.visibility = View.GONE
        }

        itemEdit.text = item.edit
        itemEdit.setOnClickListener { openEditActivity() }

        // A new layout manager and grid adapter are built on every bind, so a recycled row view
        // shows the current bean's children rather than the previous ones.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        val baseQuickAdapter = object :
            BaseQuickAdapter<AppDataItem, BaseViewHolder>(R.layout.qd_main_app_child_item, item.childList) {
            override fun convert(helper: BaseViewHolder, item: AppDataItem) {
                helper.setText(R.id.tv_bottom, item.applicationName)
                ImageLoader.loadUrlSimple(
                    recyclerView.context,
                    item.applicationIcon,
                    helper.getView(R.id.iv_top)
                )
            }
        }.apply {
            addChildClickViewIds(R.id.ll_item_menu)
            // Inside this lambda, position is the tapped grid cell's index, which shadows the
            // provider's position property.
            setOnItemChildClickListener { _, _, position ->
                val dataItem = data[position]
                UserSession.loginIfNeeded {
                    LiveBus.getInstance().getChannel("key_check_application_in_app", AppDataItem::class.java).setValue(dataItem)
                }
            }
        }
        val list: MutableList<AppDataItem>? = item.childList
        // The empty view is attached only for a null or empty list; a non-empty list shows its
        // cells and gets no add button.
        if (list == null || list.isEmpty()) {
            val rootView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.qd_main_app_layout_empty, null)
            baseQuickAdapter.setEmptyView(rootView)
            val layoutAdd = rootView.findViewById<LinearLayout>(R.id.ll_add)
            layoutAdd.setOnClickListener {
                UserSession.loginIfNeeded {
                    if (it.context !is EditAppActivity) {
                        ActivityUtils.startActivity(EditAppActivity::class.java)
                    }
                }
            }
        }
        recyclerView.adapter = baseQuickAdapter
    }

    private fun openEditActivity() {
        ActivityUtils.startActivity(EditAppActivity::class.java)
    }

}
