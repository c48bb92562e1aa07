/*
 * Fills the banner cards that show pending bills and house orders. onCreateHolder inflates the
 * card layout, BannerViewHolder finds its views once, and onBindView fills them from a
 * MineHouseExtBean. A type of 1 gives an order card with its state. Every other type gives a bill
 * card with the customer and the amount. Both kinds show sortDate reformatted.
 */
package com.taldabex.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.mine.R
import com.taldabex.mine.bean.MineHouseExtBean
import com.youth.banner.adapter.BannerAdapter
import com.blankj.utilcode.util.TimeUtils

/**
 *
  * Banner  待缴账单/房屋订单
 */
class MineHouseExtAdapter(mList: List<MineHouseExtBean>) :
    BannerAdapter<MineHouseExtBean, MineHouseExtAdapter.BannerViewHolder>(mList) {

    override fun onBindView(holder: BannerViewHolder, data: MineHouseExtBean, position: Int, size: Int) {
        // Keeps RecyclerView from reusing this holder for other positions.
        holder.setIsRecyclable(false)

        // Only 1 selects the order card; any other type falls into the bill layout.
        when (data.type) {
            1 -> {
                holder.image?.setImageResource(R.mipmap.qd_mine_icon_house_order)
                holder.title?.text = data.orderTypeName
                holder.description?.text = "状态"
                holder.person?.text = data.state
                holder.dateDesc?.text = "报事日期"
                // Amount visibility is set in both branches, so neither kind of card depends on
                // the other's setting.
                holder.amount?.visibility = View.GONE

            }
            else -> {
                holder.image?.setImageResource(R.mipmap.qd_mine_icon_house_bill)
                holder.title?.text = "待缴账单"
                holder.description?.text = "账单人"
                holder.person?.text = data.customerName
                holder.dateDesc?.text = "账单生成日期"
                holder.amount?.visibility = View.VISIBLE
                holder.amount?.text = data.receivablePrice
            }
        }


        val sTime = data.sortDate
        // string2Millis returns -1 when sortDate does not match the pattern. In that case the date
        // text is left unset, rather than showing a wrong date.
        TimeUtils.string2Millis(sTime, "yyyy-MM-dd HH:mm:ss").takeIf { it != -1L }?.let { t ->
            holder.date?.text = TimeUtils.millis2String(t, "yyyy/MM/dd")
        }

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.qd_mine_item_house_card, parent, false
        )

        return BannerViewHolder(view)
    }


    /**
     *
     *  以上数据ViewHolder
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is nullable and looked up once in init. Every use in onBindView goes through
         * ?., so a missing id only skips that field.
         */
        var image: ImageView? = null
        var title: TextView? = null
        var amount: TextView? = null
        var description: TextView? = null
        var person: TextView? = null
        var dateDesc: TextView? = null
        var date: TextView? = null

        init {
            image = itemView.findViewById(R.id.house_card_iv)
            title = itemView.findViewById(R.id.house_card_title)
            amount = itemView.findViewById(R.id.house_card_amount)
            description = itemView.findViewById(R.id.house_card_des)
            person = itemView.findViewById(R.id.house_card_person)
            dateDesc = itemView.findViewById(R.id.house_card_date_des)
            date = itemView.findViewById(R.id.house_card_date)
        }
    }

}
