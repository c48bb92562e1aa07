/*
 * Loads one message's detail from the message API and exposes its title, relative time and HTML
 * body as observable fields for data binding. getData shows a loading state, suspends on the
 * request inside viewModelScope on the main thread, then shows content before applying a success
 * result or toasting the failure message.
 */
package com.taldabex.message.viewmodel

import android.text.Html
import android.text.Spanned
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.message.api.QdMessageServiceCreator
import com.taldabex.message.entity.MsgDetailBean
import app.base.BaseViewModel2
import app.common.util.DateTimeUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InformationDetailsViewModel : BaseViewModel<BaseViewModel2?>() {
    var title = ObservableField<String?>()
    var time = ObservableField<String?>()
    var content = ObservableField<Spanned?>()
    var header = ObservableField<String?>()

    private suspend fun requestDetail(
        id: Long
    ): ApiResult<MsgDetailBean> = QdMessageServiceCreator.qdAriesApiService.getMessageDetail(id)

    fun getData(id: Long) {
        showLoading()
        viewModelScope.launch(Dispatchers.Main) {
            // 发起请求并等待结果 (挂起)
            val result = requestDetail(id)
            // 请求结束，隐藏加载态
            showContent()
            // 处理请求结果
            when (result) {
                is ApiResult.Success -> {
                    LogUtils.d("zhouLei", "data=$result")
                    val bean = result.data
                    title.set(bean.title)
                    // A null createTime sets time to null rather than to a formatted string.
                    time.set(
                        bean.createTime?.let {
                            DateTimeUtils.formatRelativeTime(
                                it
                            )
                        }
                    )
                    // A missing body becomes an empty string; trim drops leading and trailing
                    // whitespace such as the newlines fromHtml appends after block tags, and the
                    // cast is needed because trim returns a CharSequence.
                    content.set(Html.fromHtml(bean.content?.content ?: "").trim() as Spanned)
                }
                is ApiResult.Failure -> {
                    ToastUtils.showShort(result.errorMsg)
                }
                else -> {}
            }
        }
    }
}
