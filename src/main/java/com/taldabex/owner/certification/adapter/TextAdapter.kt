/*
 * Shows mixed list items (cities, projects, buildings, rooms and communities) as single text rows,
 * and highlights a search keyword in city, project and community names. Tapping a row clears every
 * item's selected flag, marks the tapped one, reports it to the item click listener and redraws
 * the list so the selected color moves with it. setDataWithKeyword sets the keyword that later
 * binds use and replaces the data. findSectionPosition maps an index letter to an adapter
 * position.
 */
package com.taldabex.owner.certification.adapter

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.commonlib.bean.BuildingBean
import com.taldabex.commonlib.bean.CityBean
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.commonlib.entity.Community
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ItemTextLayoutBinding
import foundation.tools.general.richtext.HighlightUtil

/**
 * 描述：文字布局
 */
class TextAdapter(mList: ArrayList<BaseBean>) :
    BaseAdapter<BaseBean, ItemTextLayoutBinding>(mList, R.layout.item_text_layout) {

    //是否显示被选择状态
    private var showClickStatus: Boolean = true
    /**
     * An empty or null keyword means no highlight. It starts empty, so binds before any search
     * show plain text.
     */
    private var highlightKeyword: String? = ""

    constructor(mList: ArrayList<BaseBean>, showClickStatus: Boolean) : this(mList) {
        this.showClickStatus = showClickStatus
    }

    private fun highlightText(context: Context, text: String): CharSequence {
        return if (TextUtils.isEmpty(highlightKeyword)) {
            text
        } else {
            val highlightColor = ContextCompat.getColor(context, R.color.qd_base_color_A80606)
            HighlightUtil.highlight(text, highlightKeyword, 0, highlightColor, true)
        }
    }

    /**
     * Returns the first item whose section key equals the given string, shifted past any header
     * rows, or -1 when nothing matches. For example, a match at data index 3 with one header
     * returns 4.
     */
    fun findSectionPosition(section: String): Int {
        for ((position, item) in data.withIndex()) {
            val sectionKey = when (item) {
                is CityBean -> "${item.firstPinyinName}"
                is ProjectBean -> "${item.firstLetter}"
                else -> ""
            }
            if (section == sectionKey) {
                if (hasHeaderLayout()) {
                    return headerLayoutCount + position
                }
                return position
            }
        }
        return -1
    }

    override fun bindItem(
        binding: ItemTextLayoutBinding?,
        item: BaseBean,
        holder: BaseViewHolder
    ) {
        binding?.also {
            // 处理不同类型的数据
            when (item) {
                is CityBean -> {
                    it.textTv.text = highlightText(it.root.context, item.city.toString())
                }

                is ProjectBean -> {
                    it.textTv.text = highlightText(it.root.context, item.communityName.toString())
                }

                is BuildingBean -> {
                    it.textTv.text = item.buildingName
                }

                is RoomBean -> {
                    // Joins the unit and room names with a hyphen, so unit 2 and room 301 give
                    // 2-301.
                    it.textTv.text = String.format("%s-%s", item.unitName, item.name)
                }

                is Community -> {
                    val item: Community = item as Community
                    val textName =
                        if (!TextUtils.isEmpty(item.communityName)) item.communityName else item.name
                    it.textTv.text = highlightText(it.root.context, textName.toString())
                }
            }
            // When this is false, the text color is not set here and stays as the layout or an
            // earlier bind left it.
            if (showClickStatus) {
                //通过item点击状态适用文字颜色
                if (item.selected) {
                    it.textTv.setQdTextColor(R.color.qd_base_c8)
                } else {
                    it.textTv.setQdTextColor(R.color.qd_base_c3)
                }
            }
            //item点击事件
            it.root.setOnClickListener {
                for (data in data) {
                    data.selected = false
                }
                item.selected = true
                if (getItemClickListener() != null) {
                    getItemClickListener()!!.onItemClick(item, holder.adapterPosition)
                }
                // Redraws every row so the previously selected one loses its highlight color.
                notifyDataSetChanged()
            }
        }
    }

    fun setDataWithKeyword(data: Collection<BaseBean>?, keyword: String?) {
        highlightKeyword = keyword
        // An empty or null keyword clears the list instead of showing the given data.
        if (keyword.isNullOrEmpty()) {
            super.setList(null)
            return
        }
        data?.forEach {
            it.selected = false
        }
        super.setList(data)
    }
}
