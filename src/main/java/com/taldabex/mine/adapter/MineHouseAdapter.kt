/*
 * Binds one list row for either a house application (MineApplyHouseBean) or an owned house
 * (MineHouseBean). Each row shows an address, a role badge, a status icon and up to two action
 * buttons, one dark and one light. bindItem picks the branch by runtime type. For applications,
 * bindApplyStatus picks the icon and buttons from applyStatus and mode, and statuses 1 to 3 share
 * bindDeleteButton. Button clicks are forwarded to operationListener, which the host sets. The
 * listener is read when a button is clicked, not when the row is bound.
 */
package com.taldabex.mine.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.mine.R
import com.taldabex.mine.bean.MineApplyHouseBean
import com.taldabex.mine.bean.MineHouseBean
import com.taldabex.mine.databinding.QdMineItemMineHouseBinding
import com.taldabex.qdui.roundwidget.QDRoundTextView

/**
 *
 *我的房屋Adapter中使用的Item
 */
class MineHouseAdapter(mList: ArrayList<BaseBean>) :
    BaseAdapter<BaseBean, QdMineItemMineHouseBinding>(mList,R.layout.qd_mine_item_mine_house) {


    /**
     * Every call goes through ?., so while this is null the buttons are shown but clicks do
     * nothing.
     */
    var operationListener: OperationListener? = null
    /**
     * Only compared with 1 in this file. The value 1 selects the cancel and withdraw actions; any
     * other value selects the refuse, pass and delete actions.
     */
    var mode: Int = 0
    /**
     * @param mode 当前是 "我的房屋" 还是 "申请房屋"页面
     * */
    interface OperationListener {

        /** 待审核状态下的操作
         *
         * 取消申请房屋*/
        fun onCancelApply(it: MineApplyHouseBean)

        /** 待审核状态下的操作
        拒绝 */
        fun onRefuse(it: MineApplyHouseBean)

        /** 通过房屋 */
        fun onPass(it: MineApplyHouseBean)

        /**
         * 删除申请记录
         * 拒绝
         * 取消操作
         * */
        fun onDelete(it: MineApplyHouseBean)

        /**
         * 激活房屋
         * */
        fun onActivate(it: MineHouseBean)

        /**
         * 我的房屋页面下删除申请记录
         * */
        fun onWithdraw(it: MineApplyHouseBean)
    }

    /**
     * Works the same as assigning operationListener directly. Rows that are already bound also
     * pick up the new listener, because their click lambdas read the property at click time.
     */
    fun setOnOperationClickListener(listener: OperationListener?) {
        operationListener = listener
    }

    /**
     * Items of any other BaseBean subtype match no branch, so nothing is bound and the row keeps
     * whatever the previous item set.
     */
    override fun bindItem(binding: QdMineItemMineHouseBinding?, item: BaseBean, holder: BaseViewHolder) {

        binding?.apply {
            when (item) {
                is MineApplyHouseBean -> {
                    val data = item
                    // Joins community, building, unit, floor and name with single spaces, e.g. "A
                    // 3 2 5 501". A null part is appended as the text "null" by both the template
                    // and StringBuffer.append.
                    val sb = StringBuffer("${data.communityName}").append(" ")
                        .append(data.buildingName)
                        .append(" ")
                        .append(data.unitName)
                        .append(" ")
                        .append(data.floorName)
                        .append(" ")
                        .append(data.name)
                    houseInfo.text = sb
                    // A null householderType hides the badge instead of styling it.
                    bindRole(houseRole, data.householderType)
                    bindApplyStatus(data, binding)
                    // This is a layout binding variable: true for application rows, false for
                    // owned houses.
                    showOperation = true
                }
                is MineHouseBean -> {
                    val data = item
                    val sb = StringBuffer("${data.communityName}").append(" ")
                        .append(data.buildingName)
                        .append(" ")
                        .append(data.unitName)
                        .append(" ")
                        .append(data.floorName)
                        .append(" ")
                        .append(data.name)
                    houseInfo.text = sb
                    bindRole(houseRole, data.householderType)

                    // Owned houses only offer activation, shown on the light button, so the dark
                    // button from a reused row is hidden.
                    houseDarkBtn.visibility = View.GONE
                    houseLightBtn.apply {
                        visibility = View.VISIBLE
                        text = this@MineHouseAdapter.context.getString(R.string.mine_house_pass_activate)
                        setOnClickListener {
                            operationListener?.onActivate(item)
                        }
                    }
                    showOperation = false
                }
            }
        }
    }

    //0待审核  1审核通过  2审核拒绝  3我取消了
    private fun bindApplyStatus(
        it: MineApplyHouseBean,
        binding: QdMineItemMineHouseBinding
    ) {

        // A status outside 0 to 3 leaves the icon, both buttons and their listeners as they were
        // from the last bind.
        when (it.applyStatus) {
            0 -> {//待审核
                binding.houseStatusIv.setImageResource(R.mipmap.qd_mine_icon_house_review)
                // With mode 1, a pending application can only be cancelled by its applicant, so
                // only the dark button is shown.
                if (mode == 1) {
                    //我的房屋的 “待审核” 数据，可取消申请
                    binding.apply {
                        houseDarkBtn.visibility = View.VISIBLE
                        houseLightBtn.visibility = View.GONE
                        houseDarkBtn.text = binding.root.context.getString(R.string.cancel_apply_house)

                        // setOnClickListener replaces the previous listener, so a reused row only
                        // reports the item bound most recently.
                        houseDarkBtn.setOnClickListener { _ ->
                            operationListener?.onCancelApply(it)
                        }
                    }

                } else {
                    //申请房屋的 “待审核” 数据，可拒绝或通过
                    binding.apply {
                        // With any other mode, pending applications show both buttons: dark for
                        // refuse and light for pass.
                        houseDarkBtn.visibility = View.VISIBLE
                        houseLightBtn.visibility = View.VISIBLE
                        houseDarkBtn.text = binding.root.context.getString(R.string.refuse_apply_house)
                        houseLightBtn.text = binding.root.context.getString(R.string.pass_apply_house)

                        houseDarkBtn.setOnClickListener { _ ->
                            operationListener?.onRefuse(it)
                        }
                        houseLightBtn.setOnClickListener { _ ->
                            operationListener?.onPass(it)
                        }
                    }
                }

            }
            // Approved, refused (2) and cancelled (3) applications differ only in icon; all three
            // get the same single delete button.
            1 -> {//审核通过
                binding.houseStatusIv.setImageResource(R.mipmap.qd_mine_icon_house_pass)
                bindDeleteButton(it, binding)
            }
            2 -> {//审核拒绝
                binding.houseStatusIv.setImageResource(R.mipmap.qd_mine_icon_house_refuse)
                bindDeleteButton(it, binding)
            }
            3 -> {//我取消了
                binding.houseStatusIv.setImageResource(R.mipmap.qd_mine_icon_house_cancel)
                bindDeleteButton(it, binding)
            }
        }
    }



    /**
    1    业主
    2    成员
    3    朋友
    4    租客
    5    其他*/
    private fun bindRole(view: QDRoundTextView, role: Int?) {
        // Null hides the badge and returns before any styling.
        if (role == null) {
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
            // Roles 1 and 2 get white text on c8. Roles 3, 4 and every other value get c4 text on
            // c7. Any value outside 1 to 4, such as 0 or 5, is labelled role_other.
            when (role) {
                1 -> {
                    view.setQdTextColor(R.color.qd_base_white)
                    view.setGradientColors(R.color.qd_base_c8, R.color.qd_base_c8)
                    view.text = view.context.getString(R.string.role_owner)

                }
                2 -> {
                    view.setQdTextColor(R.color.qd_base_white)
                    view.setGradientColors(R.color.qd_base_c8, R.color.qd_base_c8)
                    view.text = view.context.getString(R.string.role_member)

                }
                3 -> {
                    view.setQdTextColor(R.color.qd_base_c4)
                    view.setGradientColors(R.color.qd_base_c7, R.color.qd_base_c7)
                    view.text = view.context.getString(R.string.role_friend)

                }
                4 -> {
                    view.setQdTextColor(R.color.qd_base_c4)
                    view.setGradientColors(R.color.qd_base_c7, R.color.qd_base_c7)
                    view.text = view.context.getString(R.string.role_tenants)
                }
                else -> {
                    view.setQdTextColor(R.color.qd_base_c4)
                    view.setGradientColors(R.color.qd_base_c7, R.color.qd_base_c7)
                    view.text = view.context.getString(R.string.role_other)
                }
            }
        }
    }

    /**
     * Shows only the dark button, labelled delete, for statuses that need no further decision.
     */
    private fun bindDeleteButton(
        it: MineApplyHouseBean,
        binding: QdMineItemMineHouseBinding
    ) {
        binding.apply {
            houseDarkBtn.visibility = View.VISIBLE
            houseLightBtn.visibility = View.GONE
            houseDarkBtn.text = binding.root.context.getString(R.string.delete_apply_house)
            houseDarkBtn.setOnClickListener { _ ->
                if (mode == 1) {
                    operationListener?.onWithdraw(it)
                } else {
                    operationListener?.onDelete(it)
                }
            }
        }

    }

}
