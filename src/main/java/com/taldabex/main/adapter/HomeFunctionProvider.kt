/*
 * Binds the home menu section: a four-column grid of application entries built from the
 * FunctionBean's menu list. Tapping an entry passes the tapped AppDataItem to the login step,
 * which sets it as the value of a LiveBus channel. Observers of that channel receive the item.
 */
package com.taldabex.main.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.session.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.base.livebus.LiveBus
import com.taldabex.main.R
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.entity.FunctionBean
import com.taldabex.main.entity.HomeBaseBean

/**
 * 首页菜单栏item提供者
 */
class HomeFunctionProvider : BaseItemProvider<HomeBaseBean>() {
    /**
     * Must equal the value HomeAdapter.getItemType returns for code "FUNC_LIST".
     */
    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.qd_main_home_function

    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is FunctionBean) {
            val view = helper.getView<RecyclerView>(R.id.rlv_menu)
            // A new layout manager and a new inner adapter are created on every bind; a null
            // menuList gives the inner adapter no data.
            view.layoutManager = GridLayoutManager(view.context, 4)
            val adapter = object : BaseQuickAdapter<AppDataItem, BaseViewHolder>(
                R.layout.qd_main_ad_function,
                item.content?.menuList
            ) {
                override fun convert(holder: BaseViewHolder, item: AppDataItem) {
                    holder.setText(R.id.tv_bottom, item.applicationName)
                    // Entries whose id is "-1" show the local qd_main_app_ic_all image instead of
                    // loading a remote icon; the same drawable is passed for all three resource
                    // arguments.
                    if (item.applicationId == "-1")
                        ImageLoader.loadResource(
                            view.context, R.mipmap.qd_main_app_ic_all, R.mipmap.qd_main_app_ic_all,
                            R.mipmap.qd_main_app_ic_all, holder.getView(R.id.iv_top)
                        )
                    else ImageLoader.loadUrlSimple(
                        view.context, item.applicationIcon, holder.getView(R.id.iv_top)
                    )
                }
            }
            // Clicks are registered on each item's ll_item_menu child view, so the listener below
            // gets the tapped adapter position p.
            adapter.addChildClickViewIds(R.id.ll_item_menu)
            adapter.setOnItemChildClickListener { _, _, p ->
                val itemData = adapter.data[p]
                UserSession.loginIfNeeded {
                    //选择完了应用
                    LiveBus.getInstance()
                        .getChannel("key_check_application_in_home", AppDataItem::class.java).value =
                        itemData
                }
            }
            view.adapter = adapter
        }
    }
}
