/*
 * Lists three account-security actions and routes each tap by its row position. createItems builds
 * the rows in a fixed order, and initRlv binds them through an inline BaseQuickAdapter. The click
 * handler's position cases assume that same order: 0 opens a web page, 1 opens the phone-detail
 * route and reports a click event, and 2 opens the account-logout screen.
 */
package com.taldabex.mine.activity

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.mine.R
import com.taldabex.mine.bean.AccountSecurityItem
import com.taldabex.mine.databinding.QdMineActAccountSecurityBinding
import com.taldabex.mine.viewmodel.AccountSecurityViewModel
import app.common.util.RouteNavigator
import app.session.UserSession
import app.constant.H5Urls
import app.webview.WebNavigator
import com.taldabex.owner.BR

@Route(path = "/mine/AccountSecurityActivity")
class AccountSecurityActivity : BaseActivity<QdMineActAccountSecurityBinding, AccountSecurityViewModel>() {
    override fun getContentLayoutId(): Int = R.layout.qd_mine_act_account_security

    override fun getVariableId(): Int = BR.viewModel

    override fun initListeners() {

    }

    override fun initData() {
    }

    override fun initView() {
        toolbarViewModel.setTitleRes(R.string.qd_mine_setting_security)
        initRlv()
    }

    /**
     * The adapter is an anonymous subclass made here, so its row layout and binding exist only on
     * this screen.
     */
    private fun initRlv() {
        binding.recyclerLayout.layoutManager = LinearLayoutManager(this)
        val items = createItems()
        val adapter = object : BaseQuickAdapter<AccountSecurityItem, BaseViewHolder>(R.layout.qd_mine_item_account_security) {
            override fun convert(holder: BaseViewHolder, item: AccountSecurityItem) {
                holder.setText(R.id.title, item.title)
                holder.setText(R.id.title_desc, item.desc)
                // rightArrow is used as a drawable resource id, so it must hold a valid drawable
                // reference when the row is bound.
                holder.getView<ImageView>(R.id.iv_right_icon).setImageResource(item.rightArrow)
                // A row's bottom divider is hidden when showBottom is false. Only the last row
                // created by createItems clears it, so the list ends with no divider.
                holder.setGone(R.id.view_hor, !item.showBottom)
            }
        }
        adapter.setList(items)
        binding.recyclerLayout.adapter = adapter
        // Positions are matched against the order in createItems. Reordering or inserting a row
        // there changes which action each row triggers.
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> WebNavigator.openUrl(this, H5Urls.residentManageUrl)
                1 -> {
                    // The phone number is taken from UserSession when the row is tapped and passed
                    // to the route under the key "phone".
                    ARouter.getInstance()
                            .build("/mine/MinePhoneDetail")
                            .withString("phone", UserSession.phone)

                            .navigation()
                    
                    // The event is reported after the navigation call, with a fixed page and
                    // position pair that identifies this row.
                    QDStatistics.reportEvents("click_event", hashMapOf("click_page" to "personal", "click_position" to "click_settings_changethephonenumber"))
                }
                2 -> {
                    RouteNavigator.goToAccountLogout()
                }
                else -> {}
            }
        }
    }

    /**
     * The loop from 0 to 2 with a when block yields exactly three items in order. The cases 0, 1
     * and 2 become switch user, update phone and logout. Fields not set here keep the defaults of
     * AccountSecurityItem.
     */
    private fun createItems(): List<AccountSecurityItem> {
        val list: MutableList<AccountSecurityItem> = ArrayList()
        for (i in 0..2) {
            when (i) {
                0 -> {
                    val item = AccountSecurityItem()
                    item.title = getString(R.string.qd_mine_as_switch_user_title)
                    item.desc = getString(R.string.qd_mine_as_switch_user_des)
                    list.add(item)
                }
                1 -> {
                    val item = AccountSecurityItem()
                    item.title = getString(R.string.qd_mine_as_update_phone_title)
                    item.desc = getString(R.string.qd_mine_as_phone_des)
                    list.add(item)
                }
                2 -> {
                    val item = AccountSecurityItem()
                    item.title = getString(R.string.qd_mine_as_logout_title)
                    item.desc = getString(R.string.qd_mine_as_logout_title_desc)
                    item.showBottom = false
                    list.add(item)
                }
                else -> {}
            }
        }
        return list
    }
}
