package com.taldabex.message.fragment

import app.base.command.ActionMessage
import app.message.events.MessageActions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.taldabex.base.fragment.BaseFragment
import com.taldabex.base.livebus.LiveBus
import com.taldabex.message.R
import com.taldabex.message.databinding.QdMessageFrInformationBinding
import com.taldabex.message.viewmodel.WaitReadViewModel
import com.taldabex.owner.BR

/**
 * One tab of the message centre (qd_message_fr_information): the list of the view model, pulled to refresh
 * its first page and scrolled to load the next one (page size 10). Results come on contentEvent: action 1
 * ends the refresh / load more, with data "" when a page came back empty (no more data).
 */
abstract class InformationListFragment<VM : WaitReadViewModel> : BaseFragment<QdMessageFrInformationBinding, VM>() {

    override fun getLayoutId(): Int = R.layout.qd_message_fr_information

    override fun getViewModelVariableId(): Int = BR.viewModel

    override fun useTitleBar(): Boolean = false

    override fun initData() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshUnread()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // loadingMore stays set while a page is on its way (and after an empty page)
                if (viewModel.loadingMore) {
                    // Ends the footer at once; otherwise it would keep spinning with no request
                    // behind it.
                    refreshLayout.finishLoadMore()
                    return
                }
                viewModel.loadingMore = true
                // Raised before the request, so the page asked for is the one after the last one
                // loaded.
                viewModel.pageIndex++
                viewModel.loadUnreadPage(viewModel.pageIndex)
            }
        })
    }

    override fun initListeners() {
        viewModel.contentEvent.observe(this) { onContentEvent(it) }
        // "clear all unread" done: both tabs reload
        LiveBus.getInstance().getChannel(MessageActions.MESSAGE_REFRESH, Int::class.java)
            .observeSticky(this, { onMessageRefresh() }, true)
    }

    override fun initViews() {
        viewModel.refreshUnread()
    }

    /**
     * Open so that the unread tab can empty its list before the reload.
     */
    open fun onMessageRefresh() {
        viewModel.refreshUnread()
    }

    private fun onContentEvent(message: ActionMessage?) {
        // Only action 1 ends the indicators; every other action is ignored here.
        if (message?.action != 1) return
        // Both indicators are finished, because the event does not say whether it answers a
        // refresh or a load more.
        binding.refreshLayout.finishRefresh()
        // Only an exact "" marks the end. Null or any other data just ends this load, and load
        // more stays available.
        if ("" == message.data) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }
}
