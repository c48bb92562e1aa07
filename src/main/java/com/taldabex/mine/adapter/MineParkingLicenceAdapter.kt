/*
 * Shows one licence string per row by assigning it to the layout's licence binding variable.
 * MineParkingAdapter creates one instance per parking entry, passing that entry's licence list.
 */
package com.taldabex.mine.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineItemParkingLicenceBinding

class MineParkingLicenceAdapter(mList: ArrayList<String>)
    : BaseAdapter<String, QdMineItemParkingLicenceBinding>(mList, R.layout.qd_mine_item_parking_licence) {

    override fun bindItem(binding: QdMineItemParkingLicenceBinding?, item: String, holder: BaseViewHolder) {
        binding?.run {
            licence = item
        }
    }
}
