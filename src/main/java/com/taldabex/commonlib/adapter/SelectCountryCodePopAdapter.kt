/*
 * Single-choice country list for a popup: each row shows a country name with its checked state and
 * matching text color, and tapping a row makes it the only checked one.
 */
package com.taldabex.commonlib.adapter

import androidx.recyclerview.widget.RecyclerView
import com.taldabex.commonlib.R
import com.taldabex.commonlib.databinding.CommonItemPopLayoutBinding
import com.taldabex.commonlib.entity.CountryCodeBean

class SelectCountryCodePopAdapter(mList: List<CountryCodeBean>) : BaseDataBindingAdapter<CountryCodeBean, CommonItemPopLayoutBinding>(mList) {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.common_item_pop_layout
    }

    override fun bindItem(binding: CommonItemPopLayoutBinding?, item: CountryCodeBean, holder: RecyclerView.ViewHolder) {

        binding?.let {
            it.popItem.text = item.countryName

            it.popItem.isChecked = item.check

            if (it.popItem.isChecked) {
                it.popItem.setQdTextColor(R.color.qd_base_c8)
            } else {
                it.popItem.setQdTextColor(R.color.qd_base_c3)
            }

        }


        // This replaces the click listener set in onCreateViewHolder, so setOnItemClickListener
        // callbacks do not fire for these rows. A tap unchecks every bean, checks this one and
        // redraws all rows.
        holder.itemView.setOnClickListener {

            for (bean in data) {
                bean.check = false
            }
            item.check = true
            notifyDataSetChanged()
        }


    }
}
