/*
 * Shows the user's apps in a RecyclerView under a pull-to-refresh layout. initViews starts
 * loadAppList, initData attaches the refresh header and the view model's adapter, and
 * initListeners connects the results. A contentEvent with action 1 ends the refresh and either
 * shows an empty view or passes the list to bindAppGroups. LiveBus channels reload the list after
 * a tenant switch or a local data change, and forward app clicks to goToApp. The view cache works
 * as in the card fragment, but it is open so that subclasses can keep their own storage.
 */
package com.taldabex.main.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.EmptyView
import com.taldabex.owner.BR as BindingIds
import com.taldabex.base.fragment.BaseFragment
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.widget.refresh.BookClassicsHeader
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainAppBinding
import com.taldabex.main.entity.AppData
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.viewmodel.AppViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

open class AppFragment : BaseFragment<QdMainAppBinding, AppViewModel>() {
    
    override fun useTitleBar(): Boolean = false

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for the id, or finds and stores it. It returns null, uncached, when
     * there is no view or no match.
     */
    open fun getCachedView(resId: Int): View? {
        var cachedView = viewCache[resId]
        if (cachedView == null) {
            cachedView = view?.findViewById(resId) ?: return null
            viewCache[resId] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getLayoutId(): Int = R.layout.qd_main_app

    // QdMainAppBindingImpl takes the view model under the VM id
    override fun getViewModelVariableId(): Int = BindingIds.VM

    override fun initViews() {
        viewModel.loadAppList()
    }

    override fun initData() {
        initSmartRefresh()
        binding.appRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.appRecyclerView.adapter = viewModel.adapter
    }

    private fun initSmartRefresh() {
        // Load-more is switched off, so only a pull-down reaches the listener, and it calls
        // loadMineApps; onLoadMore is left empty.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setRefreshHeader(BookClassicsHeader(activity))
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadMineApps()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })
    }

    override fun initListeners() {
        viewModel.contentEvent.observe(this) {
            // Only action 1 is handled. The refresh is finished first so the header stops even
            // when nothing arrives. Null or empty data then installs the no-data empty view on the
            // adapter.
            if (it.action == 1) {
                binding.refreshLayout.finishRefresh()
                if (it.data == null || (it.data!! as ArrayList<AppDataItem>).isEmpty()) {
                    viewModel.adapter.setEmptyView(
                        EmptyView.createEmptyView(getString(R.string.qd_main_app_no_data))
                    )
                } else {
                    viewModel.bindAppGroups(it.data!! as ArrayList<AppData>)
                }
            }
        }
        // 切换租户之后刷新页面
        LiveBus.getInstance().getChannel("com.taldabex.owner_switch_tenant_refresh_page", String::class.java)
            .observeSticky(this, {
                // A tenant switch reloads through loadMineApps, while a local data change below
                // goes through loadAppList.
                viewModel.loadMineApps()
            }, true)
        LiveBus.getInstance().getChannel("com.taldabex.owner_data_change_refresh_local_app", String::class.java)
            .observeSticky(this, {
                viewModel.loadAppList()
            }, true)
        // 应用点击处理
        LiveBus.getInstance().getChannel("key_check_application_in_app", AppDataItem::class.java)
            .observeSticky(this, { appDataItem ->
                activity?.run {
                    // Runs only while an activity is attached; when activity is null the click
                    // event is dropped.
                    viewModel.goToApp(this, appDataItem)
                }
            }, true)
    }
}
