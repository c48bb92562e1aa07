package com.taldabex.message.fragment

import com.taldabex.base.livebus.LiveBus
import com.taldabex.message.activity.InformationActivity
import com.taldabex.message.entity.UpdateItem
import com.taldabex.message.viewmodel.WaitReadViewModel

/**
 * Unread tab: a message marked read ("remove_item") leaves this list.
 */
class WaitReadFragment : InformationListFragment<WaitReadViewModel>() {

    override fun initListeners() {
        super.initListeners()
        // removeRecord uses the position carried in the event, so that position must still match
        // the current unread list.
        LiveBus.getInstance().getChannel(viewModel.removeItemKey, UpdateItem::class.java)
            .observeSticky(this, { viewModel.removeRecord(it.position) }, true)
    }

    /** Everything was marked read: the unread list empties before it reloads. */
    override fun onMessageRefresh() {
        viewModel.records.clear()
        viewModel.unreadTotal = 0
        // The adapter may not exist yet; the records are cleared either way.
        viewModel.adapter?.notifyDataSetChanged()
        // The unread badge drops to 0 at once instead of waiting for the reload.
        LiveBus.getInstance().getChannel(InformationActivity.refreshUnreadCount, Int::class.java).value = 0
        super.onMessageRefresh()
    }
}
