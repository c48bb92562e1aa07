package com.taldabex.message.fragment

import com.taldabex.base.livebus.LiveBus
import com.taldabex.message.entity.UpdateItem
import com.taldabex.message.viewmodel.AlreadyReadViewModel

/**
 * Read tab: a message marked read ("remove_item") joins this list, newest first.
 */
class AlreadyReadFragment : InformationListFragment<AlreadyReadViewModel>() {

    override fun initListeners() {
        super.initListeners()
        // Only the record is used; the position refers to the unread list.
        LiveBus.getInstance().getChannel(viewModel.removeItemKey, UpdateItem::class.java)
            .observeSticky(this, { viewModel.addRecord(it.record) }, true)
    }
}
