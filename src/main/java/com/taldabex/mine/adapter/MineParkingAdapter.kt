/*
 * Binds each parking entry to its row and fills a nested two-column grid in that row with the
 * entry's licence strings through MineParkingLicenceAdapter. Each bind sets a new layout manager,
 * but spacing is added only once per recycled view.
 */
package com.taldabex.mine.adapter

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.widget.SpacingItemDecoration
import com.taldabex.mine.R
import com.taldabex.mine.bean.MineHouseBean
import com.taldabex.mine.databinding.QdMineItemMineParkingBinding

import com.blankj.utilcode.util.SizeUtils

class MineParkingAdapter(mList: ArrayList<MineHouseBean>)
    : BaseAdapter<MineHouseBean, QdMineItemMineParkingBinding>(mList, R.layout.qd_mine_item_mine_parking) {

    override fun bindItem(binding: QdMineItemMineParkingBinding?, item: MineHouseBean, holder: BaseViewHolder) {
        binding?.run {
            house = item
            carLicenseList.layoutManager = GridLayoutManager(root.context, 2)
            // Rows are recycled, so without this count check every rebind would stack another 8dp
            // spacing decoration on the same list.
            if (carLicenseList.itemDecorationCount == 0) {
                carLicenseList.addItemDecoration(SpacingItemDecoration(2, SizeUtils.dp2px(8f))
)
            }
            // Only a non-empty licence list gets a new nested adapter, and this isNullOrEmpty
            // check is what makes the !! below hold.
            if(!item.licenceList.isNullOrEmpty()) {
                val listAdapter = MineParkingLicenceAdapter(item.licenceList!!)
                carLicenseList.adapter = listAdapter
            }
        }
    }
}
