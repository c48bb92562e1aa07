/*
 * Submits an account cancellation with the selected reason id and free-text reason. On success it
 * logs the user out through UserAgeHelper and shows a toast. On failure it shows the server's
 * error message. showReason and clickEnable are bindable flags that nothing in this class changes.
 */
package com.taldabex.mine.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.mine.request.CancelReasonReq
import app.mine.repository.MineCancelReasonRepository
import app.mine.ui.UserAgeHelper
import kotlinx.coroutines.launch

/**
 *@说明: 账号注销理由
 */
public class LogoutReasonViewModel : BaseViewModel<MineCancelReasonRepository>() {
    var reasonId: Int?=null
    var showReason = ObservableBoolean(false)
    var clickEnable = ObservableBoolean(false)
    var reason = ""

    fun submitLogout() {
        // With no reason id selected, nothing is sent and no loading state is shown.
        val cancelReasonId=reasonId?: return
        viewModelScope.launch {
            showLoading()
            val result =repository.getCancelReason(CancelReasonReq(reason,cancelReasonId))
            if (result is ApiResult.Success) {
                showContent()
                // 注销成功
                UserAgeHelper.logout()
                ToastUtils.showShort("账号注销成功")
            } else if (result is ApiResult.Failure) {
                // Loading ends on both outcomes. A result that is neither Success nor Failure
                // leaves the loading state showing.
                showContent()
                // 注销失败
                ToastUtils.showShort(result.errorMsg)

            }
        }
    }
}
