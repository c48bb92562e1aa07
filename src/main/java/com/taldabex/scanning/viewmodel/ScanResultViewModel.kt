/*
 * Drives a scan result screen through observable fields that a data-bound layout reads.
 * updateState switches between a content view and an error view, and for errors it also picks the
 * icon and text resources. clickHandler turns button taps into actions. The screen starts in the
 * no-authority error state, with the content view hidden. Cancel posts an exit message on
 * messageEvent, and continue opens code as a URL, so code should be set before continue is tapped.
 */
package com.taldabex.scanning.viewmodel

import android.view.View
import androidx.databinding.ObservableInt
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.base.BaseViewModel2
import app.webview.WebNavigator
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.scanning.R

class ScanResultViewModel : BaseViewModel<BaseViewModel2>() {
    //icon
    var stateIcon: ObservableInt = ObservableInt(R.mipmap.qd_scanning_icon_no_authority)

    //文字内容
    var stateText = ObservableInt(R.string.qd_scanning_tv_no_authority)

    //可见性
    var contentVisibility = ObservableInt(View.GONE)
    var errorVisibility = ObservableInt(View.VISIBLE)
    var code = ""

    //按钮可见性
    var buttonVisibility = ObservableInt(View.GONE)

    /**
     * Codes: 1 shows the content, 2 shows the fail error, and 3 shows the no-authority error. Case
     * 1 keeps the last icon and text. Any other value changes nothing.
     */
    fun updateState(state: Int) {
        when (state) {
            1 -> {
                contentVisibility.set(View.VISIBLE)
                errorVisibility.set(View.GONE)
            }
            2 -> {
                contentVisibility.set(View.GONE)
                errorVisibility.set(View.VISIBLE)
                stateIcon.set(R.mipmap.qd_scanning_icon_fail)
                stateText.set(R.string.qd_scanning_tv_fail)
            }
            3 -> {
                contentVisibility.set(View.GONE)
                errorVisibility.set(View.VISIBLE)
                stateIcon.set(R.mipmap.qd_scanning_icon_no_authority)
                stateText.set(R.string.qd_scanning_tv_no_authority)
            }
        }
    }


    val clickHandler = BindingCommand<View> { view ->
        when (view.id) {
            R.id.bt_cancel -> {
                //退出
                messageEvent.value = ActionMessage(2)
            }
            R.id.bt_continue -> {
                code?.run {
                    WebNavigator.openUrl(
                        view.context,
                        code
                    )
                }
            }
        }
    }


}
