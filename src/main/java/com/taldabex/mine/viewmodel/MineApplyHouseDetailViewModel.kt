/*
 * Drives a house application detail screen. loadHouse fetches the application and stores it in
 * house, then derives the address line, role label, cancel flag, action label and status icon from
 * it and from mode. The click commands and rejectApply act on the currently stored house. Approve,
 * reject and cancel reload the record after a non-Exception result, while delete sends a
 * messageEvent instead. Each successful change posts mode on the key_apply_house_status_change
 * LiveBus channel. mode should be set before loadHouse, because the derived fields read it.
 */
package com.taldabex.mine.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.common.util.ToastHelper
import app.mine.repository.MineApplyHouseDetailRepository
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.mine.R
import com.taldabex.mine.bean.MineApplyHouseBean

/**
 * 我的房屋详情ViewModel
 */
class MineApplyHouseDetailViewModel: BaseViewModel<MineApplyHouseDetailRepository>(){

    /**
     * Only the approval in secondaryClick sends this value; rejectApply always passes null.
     */
    var expirationDateEnd: Long? = null

    var house = ObservableField<MineApplyHouseBean>()
    var communityInfo = ObservableField("")//预览房屋
    var roleText = ObservableField("")
    /**
     * Starts with the pass text, and no method here changes it.
     */
    var statusText = ObservableField(getString2(R.string.pass_apply_house))
    var actionText = ObservableField("")
    var reviewing = ObservableField(false)
    var canCancel = ObservableField(false)

    var iconRes = ObservableField<Int>()
    var reasonDialogEvent = MutableLiveData<Boolean>() //审核不通过的弹窗
    var dialogEvent = MutableLiveData<Boolean>()
    //人，mode=2,为某人的，1为自己的
    var mode=1

    /**
     * 申请房屋详情
     */
    fun loadHouse(id: String) {
        // showContent runs first in the callback, so loading ends even when the result is not a
        // MineApplyHouseBean. In that case house keeps its previous value.
        showLoading()
        repository.getApplyHouseDetail(id) {
            showContent()
            if (it is MineApplyHouseBean) {
                house.set(it)
                // For example, mode 2 with applyStatus 0 gives true, while mode 1 or any other
                // status gives false.
                reviewing.set(2 == mode && 0 == it.applyStatus)
                refreshDisplay()
                // A null applyStatus or a value outside 0 to 3 leaves actionText and iconRes as
                // they were.
                onApplyStatusChanged(it.applyStatus)
            }
        }
    }

    /**
     * For a pending application (status 0), mode 1 cancels it and other modes raise
     * reasonDialogEvent. Any other status, including null, deletes it. Nothing happens before a
     * house is loaded.
     */
    val primaryClick = BindingCommand<View> { _ ->
        val mhouse = house.get()
        mhouse?.let {
            if (0 == mhouse.applyStatus) {
                if (mode == 1) {
                    cancelApply()
                } else {
                    reasonDialogEvent.value = true
                }
            } else {
                deleteApply()
            }
        }
    }

    val secondaryClick = BindingCommand<View> { _ ->
        val mhouse = house.get()
        mhouse?.let {
            showLoading()
            var expirationDateType = 1
            // For mode 2 with householder type 4, expirationDateType becomes 2; in all other cases
            // it is 1.
            if (mode == 2 && mhouse.householderType == 4) {
                expirationDateType = 2
            }
            // Review result 1 approves the application, while rejectApply sends 2 with the reason
            // text. The expiry date is passed only here.
            repository.reviewHouse(
                mhouse.id.toString() + "",
                1, "", expirationDateEnd, expirationDateType
            ) {
                showContent()
                // Any result that is not an Exception counts as success, including null.
                if (it !is Exception) {
                    loadHouse(mhouse.id.toString())
                    // Observers get mode, which tells whether the changed application was the
                    // user's own (1) or someone else's (2).
                    LiveBus.getInstance().getChannel("key_apply_house_status_change", Int::class.java)
                        .setValue(mode)
                }
            }
        }
    }

    val dialogClick = BindingCommand<View> { _ ->
        dialogEvent.value = true
    }

    /**
     * 驳回申请
     */
    fun rejectApply(reason: String) {
        // Follows the same flow as approval, but sends result 2 with the reason text and no expiry
        // date. It does nothing if no house is loaded.
        val mhouse = house.get()
        mhouse?.let {
            showLoading()
            var expirationDateType = 1
            if (mode == 2 && mhouse.householderType == 4) {
                expirationDateType = 2
            }
            //驳回
            repository.reviewHouse(
                mhouse.id.toString() + "", 2, reason, null,

                expirationDateType
            ) {
                showContent()
                if (it !is Exception) {
                    loadHouse(mhouse.id.toString())
                    LiveBus.getInstance().getChannel("key_apply_house_status_change", Int::class.java)
                        .setValue(mode)
                }
            }
        }
    }

    private fun deleteApply() {
        // applyFrom is 2 in mode 1 and 3 in any other mode.
        var applyFrom = 2
        if (mode != 1) {
            applyFrom = 3
        }
        val mhouse = house.get()
        mhouse?.let {
            showLoading()
            repository.deleteHouseApply(mhouse.id.toString() + "", applyFrom) {
                showContent()
                if (it !is Exception) {
                    val content=getString2(R.string.delete_apply_success)
                    ToastHelper.showText(content)
                    // Unlike the other actions, this does not reload the house. Handling of
                    // ActionMessage(2) is left to whoever observes messageEvent.
                    messageEvent.value = ActionMessage(2)
                    LiveBus.getInstance().getChannel("key_apply_house_status_change", Int::class.java)
                        .setValue(mode)
                }
            }
        }
    }



    private fun cancelApply() {
        val mhouse = house.get()
        mhouse?.let {
            showLoading()
            // Only the id is sent, and mode plays no part in the request.
            repository.cancelHouseApply(mhouse.id.toString()) {
            showContent()
                if (it !is Exception) {
                    loadHouse(mhouse.id.toString())
                    LiveBus.getInstance().getChannel("key_apply_house_status_change", Int::class.java)
                        .setValue(mode)
                }
            }
        }
    }

    /**
     * Status 0 gets a cancel label for mode 1 and a refuse label otherwise. Statuses 1, 2 and 3
     * all get the delete label and differ only in icon.
     */
    private fun onApplyStatusChanged(applyStatus: Int?) {
        when (applyStatus) {
            0 -> {
                if (mode == 1) {
                    actionText.set(getString2(R.string.cancel_apply_house))
                } else {
                    actionText.set(getString2(R.string.refuse_apply_house))
                }
                iconRes.set(R.mipmap.qd_mine_icon_house_review)
            }
            1 -> {
                actionText.set(getString2(R.string.delete_apply_house))
                iconRes.set(R.mipmap.qd_mine_icon_house_pass)
            }
            2 -> {
                actionText.set(getString2(R.string.delete_apply_house))
                iconRes.set(R.mipmap.qd_mine_icon_house_refuse)
            }
            3 -> {
                actionText.set(getString2(R.string.delete_apply_house))
                iconRes.set(R.mipmap.qd_mine_icon_house_cancel)
            }
        }
    }

    private fun refreshDisplay() {
        val mhouse = house.get() ?: return
        // Joins five fields with single spaces. A null field shows up as the text null instead of
        // being skipped.
        val buffer = StringBuffer()
        buffer.append(mhouse.communityName).append(" ")
        buffer.append(mhouse.buildingName).append(" ")
        buffer.append(mhouse.unitName).append(" ")
        buffer.append(mhouse.floorName).append(" ")
        buffer.append(mhouse.name)
        communityInfo.set(buffer.toString())

        val type = mhouse.householderType
        // A null or unrecognised householderType falls back to role_other. Type 4 is the tenant
        // role, which also drives expirationDateType and canCancel.
        var role = R.string.role_other
        if (type != null) {
            role = when (type) {
                1 -> R.string.role_owner
                2 -> R.string.role_member
                3 -> R.string.role_friend
                4 -> R.string.role_tenants
                else -> R.string.role_other
            }
        }

        val roleName = getString2(role)
        // Cancellation is offered only for a pending tenant application (type 4) viewed in mode 2,
        // matching the expirationDateType = 2 case.
        canCancel.set(
            mhouse.applyStatus == 0 && mode == 2 && mhouse.householderType == 4
        )
        roleText.set(roleName)
    }
}
