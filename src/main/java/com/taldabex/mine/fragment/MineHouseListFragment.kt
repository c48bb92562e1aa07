/*
 * Shows one tab of house applications as a paged, pull-to-refresh list, with approving or
 * rejecting applications done through the view model. initViews reads tabType from the arguments
 * written by newInstance and gives it to the view model and its adapter, so it must run before the
 * status observers compare against it. Refresh and load-more gestures adjust viewModel.pageIndex
 * and call loadList. The fragment also reacts to four sources: loadStatus strings drive the
 * refresh layout, selectedApplyHouse opens the refusal dialog, and two sticky LiveBus channels
 * trigger reloads.
 */
package com.taldabex.mine.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import app.common.util.ToastHelper
import com.taldabex.base.fragment.BaseFragment
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.widget.refresh.BookClassicsHeader
import com.taldabex.mine.R
import com.taldabex.mine.bean.MineApplyHouseBean
import com.taldabex.mine.databinding.QdMineFrMineHouseListBinding
import com.taldabex.mine.viewmodel.MineHouseListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.taldabex.owner.BR

/**
 * 查看房屋，审核房屋
 */
class MineHouseListFragment : BaseFragment<QdMineFrMineHouseListBinding, MineHouseListViewModel>() {
    companion object{
        /**
         * A blank reason never reaches rejectApply and only shows a warning, so the dialog result
         * is checked before any request is made.
         */
        private fun showRefuseDialog(fragment: MineHouseListFragment, bean: MineApplyHouseBean?) {
            //弹出拒绝原因输入框，校验后拒绝
            DialogUtils.showEditDialog(fragment.activity) {
                if (it.isNotEmpty()){
                    fragment.viewModel.rejectApply(bean!!, it)
                }else{
                    ToastHelper.showWarning(fragment.getString(R.string.apply_refuse_reason_empty))
                }
            }
        }

        /**
         * Only the tab whose tabType equals the broadcast status reloads; for example, status 1
         * refreshes just the fragment created with newInstance(1).
         */
        private fun onApplyStatusChanged(fragment: MineHouseListFragment, it: Int?) {
            //审核通过或拒绝，刷新列表（前提是当前fragment代表的列表状态服务变化结果）
            if (it == fragment.tabType) {
                fragment.viewModel.handleActionResult(fragment.tabType)
            }
        }

        /**
         * Matches the status string against the four view model constants; null or any other value
         * leaves the refresh layout unchanged.
         */
        private fun handleRefreshState(fragment: MineHouseListFragment, it: String?) {
            when (it) {
                // Both finish calls run because the same status ends either a pull-to-refresh or a
                // load-more, whichever is in progress.
                fragment.viewModel.loadDoneStatus -> {
                    fragment.binding.houseRefresh.finishRefresh()
                    fragment.binding.houseRefresh.finishLoadMore()
                }
                fragment.viewModel.canLoadStatus -> {
                    fragment.binding.houseRefresh.setEnableLoadMore(true)
                }
                fragment.viewModel.noMoreDataStatus -> {
                    fragment.binding.houseRefresh.setNoMoreData(true)
                }
                fragment.viewModel.noLoadStatus -> {
                    fragment.binding.houseRefresh.setEnableLoadMore(false)
                }
            }
        }
        /**
         * The Boolean payload is ignored, so every emission on the channel triggers the reload.
         */
        private fun onCertificationSuccess(fragment: MineHouseListFragment, it: Boolean?) {
            fragment.viewModel.handleActionResult(true)
        }
    }

    /**
     * Stays 0 when no arguments are set, and tab 0 is the only type that starts with load-more
     * enabled.
     */
    private var tabType: Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun initViews() {
        arguments?.let {
            tabType = it.get("tabType") as Int
        }
        //设置列表类型
        viewModel.listType = tabType
        viewModel.houseAdapter.mode = tabType
        viewModel.loadList(userVisibleHint)
        if (tabType == 0){
            binding.houseRefresh.setEnableLoadMore(true)
        }else{
            binding.houseRefresh.setEnableLoadMore(false)
        }
    }

    fun newInstance(type: Int) = MineHouseListFragment().apply {
        arguments = Bundle().apply {
            // The key must match the one initViews reads back.
            putInt("tabType", type)
        }
    }

    override fun initData() {
        binding.houseRefresh.setEnableRefresh(true)
        binding.houseRefresh.setRefreshHeader(BookClassicsHeader(activity))
        binding.houseRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pages are 1-based: after a refresh sets page 1, the first load-more requests
                // page 2.
                viewModel.pageIndex++
                viewModel.loadList(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.pageIndex = 1
                viewModel.loadList(false)
            }

        })

    }

    override fun initListeners() {
        //更改刷新状态
        viewModel.loadStatus.observe(this@MineHouseListFragment){
            handleRefreshState(this, it)
        }
        //选中拒绝审批的房屋，弹出拒绝原因输入框
        viewModel.selectedApplyHouse.observe(this, Observer {
            showRefuseDialog(this@MineHouseListFragment, it)
        })
        //审核通过或拒绝，刷新列表（前提是当期fragment代表的列表状态与服务变化结果）
        LiveBus.getInstance().getChannel("key_apply_house_status_change", Int::class.java)
            .observeSticky(this, {
                onApplyStatusChanged(this@MineHouseListFragment, it)
            }, true)
        LiveBus.getInstance().getChannel("key_certification_success", Boolean::class.java)
            .observeSticky(this, {
                onCertificationSuccess(this@MineHouseListFragment, it)
            }, true)

    }

    override fun getLayoutId(): Int {
        return R.layout.qd_mine_fr_mine_house_list
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun useTitleBar(): Boolean {
        return false
    }
}
