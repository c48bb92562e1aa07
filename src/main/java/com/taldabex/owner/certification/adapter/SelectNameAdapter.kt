/*
 * Binds each name-selection row. It shows the person's name, shows the house name only when that
 * has text, and styles the row border and checkbox icon from the item's selected flag. The flag is
 * only read here, so a selection change shows up once the row is bound again.
 */
package com.taldabex.owner.certification.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ItemSelectNameBinding
import com.taldabex.qdui.roundwidget.QDRoundLinearLayout

/**
 * 描述：选择姓名用户适配器
 */
class SelectNameAdapter(mList: ArrayList<NameBean>) :
    BaseAdapter<NameBean, ItemSelectNameBinding>(mList, R.layout.item_select_name) {

    /**
     * Chooses between two border colors and two left-side checkbox drawables. The CheckBox's own
     * checked state is never touched; only its drawable changes.
     */
    private fun updateSelectedStyle(layout: QDRoundLinearLayout, checkBox: CheckBox, selected: Boolean) {

        if (selected) {
            layout.setBorderColor(R.color.qd_base_c8)
            checkBox.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.checkbox_vector_drawable_checked,
                0, 0, 0
            )
        } else {
            layout.setBorderColor(R.color.qd_base_c6)
            checkBox.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.checkbox_vector_drawable_unchecked_noskin,
                0, 0, 0
            )
        }

    }

    override fun bindItem(
        binding: ItemSelectNameBinding?,
        item: NameBean,
        holder: BaseViewHolder
    ) {
        binding?.apply {
            name.text = item.personName
            // TextUtils.isEmpty treats null as empty, so a null house name hides the view instead
            // of showing text.
            if (!TextUtils.isEmpty(item.houseName)) {
                houseName.visibility = View.VISIBLE
                houseName.text = item.houseName.toString()
            } else {
                houseName.visibility = View.GONE
            }

            val layout = binding.nameLy
            val checkBox = binding.nameCb
            updateSelectedStyle(layout, checkBox, item.selected)
        }
    }
}
