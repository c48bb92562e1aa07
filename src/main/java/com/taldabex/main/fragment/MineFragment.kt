/*
 * Shows the "mine" profile page from MineViewModel. A logged-out user sees a login prompt and the
 * edit icon is hidden, while a logged-in user triggers getData at start-up. Pull-to-refresh, a
 * tenant switch and a login success each call getData again. Nickname and avatar updates pushed
 * over LiveBus are written straight into the view model's observable fields without a reload, and
 * action 6 from the view model ends the refresh spinner.
 */
package com.taldabex.main.fragment

import android.view.View
import app.base.command.ActionMessage
import app.session.UserSession
import com.taldabex.owner.BR as BindingIds
import com.taldabex.base.fragment.BaseFragment
import com.taldabex.base.livebus.LiveBus
import com.taldabex.main.databinding.QdMainFrMineBinding
import com.taldabex.main.viewmodel.MineViewModel
import com.blankj.utilcode.util.StringUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MineFragment : BaseFragment<QdMainFrMineBinding, MineViewModel>() {

    private fun reloadUser() {
    }

    private fun initRefreshLayout() {
        // Both switches on the refresh layout are turned off with false, and only onRefresh does
        // work.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableLoadMore(false)
        // onLoadMore is left empty because load-more is disabled above.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        })
    }

    override fun initViews() {
        // When logged out, no data is requested and the name field shows the login string
        // resource.
        if (UserSession.isNotLoggedIn) {
            viewModel.displayName.set(StringUtils.getString(com.taldabex.main.R.string.qd_main_mine_click_login))
            binding.ivWrite.visibility = View.GONE
        } else {
            viewModel.getData()
            reloadUser()
        }
    }

    override fun initData() {
        hideToolbar()
        initRefreshLayout()
    }

    override fun initListeners() {
        LiveBus.getInstance().getChannel<String>("change_info", String::class.java)
            .observe(this) { onNicknameChanged(this, it) }

        LiveBus.getInstance().getChannel<String>("change_info_head", String::class.java)
            .observe(this) { onHeadChanged(this, it) }

        LiveBus.getInstance().getChannel<String>("com.taldabex.owner_switch_tenant_refresh_page", String::class.java)
            .observeSticky(this, { onTenantSwitched(this, it) }, true)

        // Of the view-model events, only action 6 is handled, and it ends the refresh. Every other
        // action is ignored.
        viewModel.contentEvent.observe(this) { onMineStateChanged(this, it) }

        LiveBus.getInstance().getChannel<Boolean>("key_login_success_refresh", Boolean::class.java)
            .observeSticky(this, { onLoginSuccess(this, it) }, true)
    }

    override fun getLayoutId(): Int = com.taldabex.main.R.layout.qd_main_fr_mine

    // QdMainFrMineBindingImpl takes the view model under the viewModel id
    override fun getViewModelVariableId(): Int = BindingIds.viewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private fun onNicknameChanged(fragment: MineFragment, name: String) {
            fragment.viewModel.displayName.set(name)
        }

        private fun onHeadChanged(fragment: MineFragment, url: String) {
            fragment.viewModel.avatarUrl.set(url)
        }

        private fun onTenantSwitched(fragment: MineFragment, tag: String) {
            fragment.viewModel.getData()
        }

        private fun onMineStateChanged(fragment: MineFragment, evt: ActionMessage) {
            when (evt.action) {
                // stop the refresh indicator
                6 -> {
                    fragment.binding.refreshLayout.finishRefresh()
                }
            }
        }

        private fun onLoginSuccess(fragment: MineFragment, success: Boolean) {
            // The success value and login state are not checked, unlike initViews, so getData runs
            // on every delivery.
            fragment.viewModel.getData()
        }
    }
}
