/*
 * Lets the user pick a building and then a room inside a community, using two swipeable pages
 * behind a tab bar. initView injects the route extras and builds both pages, starting with only
 * the building tab visible. initData asks the view model to load buildings for the project. Each
 * titleLiveData emission then resizes the pager to the number of titles and selects the last tab.
 * A certification success event closes the screen.
 */
package com.taldabex.owner.certification.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.widget.refresh.BookClassicsHeader
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.adapter.RecyclerViewPagerAdapter
import com.taldabex.owner.certification.databinding.ActivitySelectRoomBinding
import com.taldabex.owner.certification.viewmodel.SelectRoomViewModel
import com.taldabex.owner.BR

@Route(path = "/certification/SelectRoomActivity")
class SelectRoomActivity : BaseActivity<ActivitySelectRoomBinding, SelectRoomViewModel>(){

    @Autowired(name = "ProjectBean")
    @JvmField
    var project: ProjectBean? = null

    @Autowired(name = "fromType")
    @JvmField
    var fromType: String = ""

    /**
     * Holds exactly two pages once initPagers runs: index 0 for buildings, index 1 for rooms.
     */
    private var pagerRecyclerViews = ArrayList<RecyclerView>()


    override fun getVariableId(): Int = BR.viewModel

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_room
    }

    override fun initData() {
        // A null project passes null ids to the building load.
        viewModel.loadBuildingList(project?.communityId,project?.tenantId)
        viewModel.project = project
        viewModel.fromType = fromType
        // The toolbar title is null when no project was passed.
        toolbarViewModel.titleText.set(project?.communityName)
    }

    var refreshEnabled = true
    override fun initListeners() {
        viewModel.titleLiveData.observe(this, Observer {
            // Throws if a null title list is emitted.
            setupTabs(it!!)
        })
        LiveBus.getInstance().getChannel("key_certification_success",Boolean::class.javaPrimitiveType)
            .observeSticky(this@SelectRoomActivity, {
                this@SelectRoomActivity.finish()
            },true)
    }


    override fun initView() {
        ARouter.getInstance().inject(this)
        initPagers()
        binding.roomRefresh.setEnableAutoLoadMore(false)
        binding.roomRefresh.setRefreshHeader(BookClassicsHeader(mContext))
        // A refresh header is set, but pull-to-refresh and load-more both stay off.
        binding.roomRefresh.setEnableRefresh(false)
        binding.roomRefresh.setEnableLoadMore(false)
    }

    private fun initPagers() {
        //预创建一级和二级title对应的pageview
        for(index in 1 downTo 0){
            val pagerRecyclerView = RecyclerView(mContext)
            pagerRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            pagerRecyclerView.layoutManager = LinearLayoutManager(mContext)
            pagerRecyclerViews.add(pagerRecyclerView)
        }
        val list = ArrayList<String>()
        pagerRecyclerViews[0].adapter = viewModel.buildingAdapter
        pagerRecyclerViews[1].adapter = viewModel.roomAdapter
        list.add(getString(R.string.select_building_tab_title))
        binding.tabLayout.setupWithViewPager(binding.roomPager)
        binding.roomPager.adapter = RecyclerViewPagerAdapter(pagerRecyclerViews)
        // Starting with one title shows only the building page until titleLiveData sends more.
        setupTabs(list)
    }


    private fun setupTabs(tabTitles : ArrayList<String>){
        binding.tabLayout.removeAllTabs()
        val adapter = binding.roomPager.adapter as RecyclerViewPagerAdapter
        // The page count follows the titles; for example, two titles give two pages and two
        // labelled tabs, and the second tab is then selected.
        adapter.setPageCount(tabTitles.size)
        binding.roomPager.adapter?.notifyDataSetChanged()
        tabTitles.forEachIndexed {index: Int, s: String ->
            binding.tabLayout.getTabAt(index)?.text = s
        }
        // Posted so the selection runs after the tabs rebuilt from the adapter change are in
        // place.
        binding.tabLayout.post(Runnable {
            binding.tabLayout.getTabAt(tabTitles.size-1)?.select()
        })
    }

}
