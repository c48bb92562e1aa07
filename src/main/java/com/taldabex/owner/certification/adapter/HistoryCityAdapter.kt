/*
 * Binds each history city tag by copying the item's city name into the layout's data-binding
 * variable. When the binding is null, the row is left unbound and nothing is thrown.
 */
package com.taldabex.owner.certification.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.CityBean
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ItemCityTagLayoutBinding

/**
 * 描述：历史访问标签
 */
class HistoryCityAdapter(mList: ArrayList<CityBean>) :
    BaseAdapter<CityBean, ItemCityTagLayoutBinding>(mList, R.layout.item_city_tag_layout) {

    override fun bindItem(
        binding: ItemCityTagLayoutBinding?,
        item: CityBean,
        holder: BaseViewHolder
    ) {
        binding?.cityName = item.city
    }
}
