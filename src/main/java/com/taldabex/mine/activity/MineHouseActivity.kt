/*
 * House list screen that starts with two tabs and grows a third once an owner flag arrives.
 * initView styles the toolbar, whose onRefresh callback opens the add-house flow and logs
 * analytics and whose onComplete closes the screen, and then builds the tabs. initListeners
 * subscribes to "key_is_owner", and each value goes to onOwnerStatusChanged. titles and fragments
 * are parallel lists, so entry i of one matches entry i of the other.
 */
package com.taldabex.mine.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.adapter.BaseFragmentPagerAdapter
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineAcMineHouseBinding
import com.taldabex.mine.fragment.MineHouseListFragment
import com.taldabex.mine.viewmodel.MineHouseViewModel
import app.activity.callback.ListCallback
import app.common.util.RouteNavigator
import app.common.util.UiHelper
import com.taldabex.commonlib.global.ServiceHelper

import com.taldabex.owner.BR

/**
 * 我的房屋
 */
@Route(path = "/mine/MineHouseActivity")
class MineHouseActivity : BaseActivity<QdMineAcMineHouseBinding, MineHouseViewModel>() {
    /**
     * Pager pages, kept in the same order as titles.
     */
    private val fragments = mutableListOf<Fragment>()
    var titles = arrayListOf<String>()


    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_ac_mine_house
    }

    override fun initListeners() {
        // Each Boolean posted on the "key_is_owner" channel is passed to onOwnerStatusChanged,
        // with this activity as the lifecycle owner of the observer.
        LiveBus.getInstance()
            .getChannel("key_is_owner", Boolean::class.java)
            .observeSticky(this, Observer {
                onOwnerStatusChanged(it)
            }, true)
    }

    override fun initView() {
        toolbarViewModel.setTitleText(getString(R.string.mine_house_title))
        toolbarViewModel.setSubtitle(getString(R.string.mine_add_house))


        toolbarViewModel.setLogoIcon(0)
        toolbarViewModel.setTitleColor(R.color.qd_base_c3)
        toolbarViewModel.rightVisibility.set(View.GONE)
        toolbarViewModel.setListener(object : ListCallback {
            // onRefresh serves as the add-house action. It navigates with the "from_type_mine"
            // source and then sends one UM event plus one click_event report carrying page and
            // position parameters.
            override fun onRefresh() {
                RouteNavigator.routeByFromType("from_type_mine")
                ServiceHelper.getUMStatisticsService().onEvent("qd_add_house_click", null)
                val params: HashMap<String, String> = hashMapOf()
                params["click_page"] = "house"
                params["click_position"] = "click_position_house_add"
                QDStatistics.reportEvents("click_event", params)

            }

            override fun onLoadMore() {
            }

            override fun onComplete() {
                finish()
            }

        })
        setupTabs()
    }

    override fun initData() {

    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    private fun setupTabs() {
        // 初始 tabs 为已绑定房屋和申请查询
        titles.add(getString(R.string.mine_binging_house))
        titles.add(getString(R.string.mine_apply_house))
        // One MineHouseListFragment per title, each created with its own index, 0 or 1, so page
        // order matches title order.
        for (i in 0 until titles.size) {
            fragments.add(MineHouseListFragment().newInstance(i))
        }
        // With two titles the limit is 2, which keeps both pages in memory when switching between
        // them.
        binding.houseViewPager.offscreenPageLimit = titles.size
        binding.houseViewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        // Tabs are linked to the pager first, and the custom views and the selected style are
        // applied afterwards to the tabs this creates.
        binding.houseTab.setupWithViewPager(binding.houseViewPager)
        // 自定义 Tab 样式
        UiHelper.setupCustomTabs(binding.houseTab, titles.toTypedArray())
        // 设置初始选中状态
        UiHelper.updateTabStyles(binding.houseTab, 0)
    }

    // 监听业主状态变化
    private fun onOwnerStatusChanged(isOwner: Boolean) {
        // A false value changes nothing, so once added the third tab is never removed.
        if (isOwner) {
            // The title check makes repeated true values harmless, so the third title and fragment
            // are added at most once.
            if (!titles.contains(getString(R.string.mine_review_house))) {
                // 动态添加审核中 tab
                titles.add(getString(R.string.mine_review_house))
                // Index 2 matches the position the new page takes after the two initial tabs.
                val newFragment = MineHouseListFragment().newInstance(2)
                fragments.add(newFragment)
                val adapter = binding.houseViewPager.adapter
                // The adapter is told its data changed so the pager shows the appended fragment.
                // The tabs are then rebuilt from all three titles with the first tab styled as
                // selected.
                adapter?.notifyDataSetChanged()
                UiHelper.setupCustomTabs(binding.houseTab, titles.toTypedArray())
                UiHelper.updateTabStyles(binding.houseTab, 0)
            }

        }
    }
}
