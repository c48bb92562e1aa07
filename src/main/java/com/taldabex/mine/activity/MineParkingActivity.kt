/*
 * Shows the user's parking list as a paged RecyclerView inside a refresh layout. initData loads
 * the first page. The load-more and refresh callbacks move the view model's pageIndex before
 * asking it to load again. The view model reports back through loadStatus, which initListeners
 * maps onto the refresh layout's footer and animation state, so the page counter lives in the view
 * model and this screen only moves it.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.widget.SimpleDividerItemDecoration
import com.taldabex.commonlib.widget.refresh.BookClassicsHeader
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineAcMineParkingBinding
import com.taldabex.mine.viewmodel.MineParkingViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.taldabex.owner.BR

@Route(path = "/mine/MineParkingActivity")
class MineParkingActivity : BaseActivity<QdMineAcMineParkingBinding, MineParkingViewModel>() {
    override fun getContentLayoutId() = R.layout.qd_mine_ac_mine_parking

    override fun getVariableId(): Int = BR.viewModel

    override fun initListeners() {
        // Each status is compared by equality against the view model's own constants, and a value
        // that matches none of them changes nothing.
        viewModel.loadStatus.observe(this){
            when(it){
                // Ends both animations, whichever of refresh or load-more was running.
                viewModel.loadDoneStatus->{
                    binding.parkingRefresh.finishLoadMore()
                    binding.parkingRefresh.finishRefresh()
                }
                viewModel.canLoadStatus->{
                    binding.parkingRefresh.setEnableLoadMore(true)
                }
                viewModel.noMoreDataStatus->{
                    binding.parkingRefresh.setNoMoreData(true)
                }
                viewModel.noLoadStatus->{
                    binding.parkingRefresh.setEnableLoadMore(false)
                }

            }
        }
    }

    override fun initData() {
        viewModel.loadParkingList(true)
    }

    override fun initView() {
        toolbarViewModel.setTitleText(getString(R.string.mine_parking_title))
        // Pull-to-refresh starts off disabled, and loadStatus only toggles load-more.
        binding.parkingRefresh.setEnableRefresh(false)
        binding.parkingRefresh.setRefreshHeader(BookClassicsHeader(this))
        binding.parkingList.addItemDecoration(
            SimpleDividerItemDecoration(
                this,
                0,
                SizeUtils.dp2px(8f),

                R.color.qd_base_c7
            )
        )
        binding.parkingRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter advances before loading, so from page 1 the next request asks for
                // page 2.
                viewModel.pageIndex++
                viewModel.loadParkingList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.pageIndex = 1
                viewModel.loadParkingList(false)
            }

        })
    }


}
