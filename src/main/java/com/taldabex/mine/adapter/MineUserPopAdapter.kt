/*
 * Shows a single-choice list of MineUserBaseBean options in a pop-up. Each row shows gender text
 * for GenderBean items and takes its text colour from the item's check flag. Tapping a row clears
 * the flag on every item, sets it on the tapped one and redraws the whole list, so the selection
 * is held in the items themselves.
 */
package com.taldabex.mine.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.commonlib.adapter.BaseDataBindingAdapter
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineItemPopLayoutBinding
import com.taldabex.mine.entity.GenderBean
import com.taldabex.mine.entity.MineUserBaseBean

class MineUserPopAdapter(mList: List<MineUserBaseBean>) :
        BaseDataBindingAdapter<MineUserBaseBean, QdMineItemPopLayoutBinding>(mList) {

    override fun getLayoutRes(position: Int): Int {
        return R.layout.qd_mine_item_pop_layout
    }

    override fun bindItem(binding: QdMineItemPopLayoutBinding?, item: MineUserBaseBean, holder: RecyclerView.ViewHolder) {
        binding?.run {
            // Only GenderBean items have their text set here.
            if (item is GenderBean) {
                popItem.text = item.genderDes
            }
            popItem.isChecked = item.check
            if (popItem.isChecked) {
                popItem.setQdTextColor(R.color.qd_base_c8)
            }else {
                popItem.setQdTextColor(R.color.qd_base_c3)
            }
        }
        holder.itemView.setOnClickListener {
            selectItem(item, it)
        }
    }

    private fun selectItem(
        item: MineUserBaseBean,
        it: View
    ) {
        // Clearing every item before checking the tapped one keeps at most one item checked, and
        // notifyDataSetChanged rebinds all rows so both the old and new colours update.
        data.let { list ->
            list.forEach { entity->
                entity.check = false
            }
        }
        item.check = true
        notifyDataSetChanged()
    }

}
