package com.taldabex.message.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseQuickAdapter
import com.taldabex.message.R
import com.taldabex.message.databinding.QdMessageItemInformationBinding
import com.taldabex.message.entity.Record

/**
 * Message rows of the message centre (qd_message_item_information), built on the view model's own list; a
 * row swipes open to its delete button, whose click goes to OnItemDeleteClickListener.
 */
class InformationAdapter(list: List<Record>) :
    BaseQuickAdapter<Record, QdMessageItemInformationBinding>(list, R.layout.qd_message_item_information) {

    /**
     * The binding may be null, and then the row is left unbound. The record goes to the layout's
     * "item" variable.
     */
    override fun bindItem(binding: QdMessageItemInformationBinding?, item: Record, vh: BaseViewHolder) {
        binding?.item = item
    }
}
