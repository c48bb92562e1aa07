/*
 * Marks all messages as read through the message API from a coroutine in viewModelScope. On
 * success it posts 1 to the message_refresh LiveBus channel and shows a confirmation toast with an
 * icon, and on failure it toasts the server's error message.
 */
package com.taldabex.message.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.message.R
import com.taldabex.message.api.QdMessageServiceCreator
import app.base.BaseViewModel2
import app.common.util.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InformationViewModel : BaseViewModel<BaseViewModel2?>() {

    private suspend fun requestClearMessage(): ApiResult<String> {
        return QdMessageServiceCreator.qdAriesApiService.getClearMessage()
    }

    fun clearMessage() {
        viewModelScope.launch(Dispatchers.Main) {
            // 发起请求并等待结果 (挂起)
            val result = requestClearMessage()
            // 请求结束，隐藏加载态
            showContent()
            // 处理请求结果
            when (result) {
                is ApiResult.Success -> {
                    // Listeners on message_refresh receive the value 1, so the channel name and
                    // the Int type must match what subscribers use.
                    LiveBus.getInstance().getChannel(
                        "message_refresh",
                        Int::class.java
                    ).value = 1
                    ToastHelper.showTextWithIcon(
                        R.drawable.qdui_icon_notify_done,
                        getString2(R.string.qd_message_all_read)
                    )
                }
                is ApiResult.Failure -> {
                    ToastUtils.showShort(result.errorMsg)
                }
                else -> {}
            }
        }
    }
}
