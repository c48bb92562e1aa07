/*
 * Backs a scanning search screen. textWatcher copies every edit into keyword, and clickHandler
 * reads keyword when the search button is tapped. Results go out as ActionMessage events for the
 * observing screen to act on.
 */
package com.taldabex.scanning.viewmodel

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableInt
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.base.BaseViewModel2
import app.common.util.UiHelper
import com.blankj.utilcode.util.ToastUtils
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.scanning.R

class ScanningViewModel : BaseViewModel<BaseViewModel2>() {
    /**
     * This class only sets the starting values of these visibility fields, with the no-network
     * view invisible, tips shown and search gone.
     */
    var noNetVisibility = ObservableInt(View.INVISIBLE)
    var tipsVisibility = ObservableInt(View.VISIBLE)
    var searchVisibility = ObservableInt(View.GONE)
    private var keyword = ""

    val clickHandler = BindingCommand<View> { view ->
        when (view.id) {
            R.id.iv_left_back -> {
                //退出
                messageEvent.value = ActionMessage(2)
            }
            R.id.bt_search -> {
                // A non-empty keyword posts message 1 with the keyword on contentEvent. An empty
                // one only shows a toast.
                if (!TextUtils.isEmpty(keyword)) {
                    contentEvent.value = ActionMessage(1, keyword)
                } else {
                    ToastUtils.showShort(getString2(R.string.qd_scanning_search))
                }
            }
            R.id.tv_site -> {
                // The site entry posts the same message 1 but with an empty string, so it skips
                // the keyword check.
                contentEvent.value = ActionMessage(1, "")
            }
        }
    }

    val textWatcher = UiHelper.createTextWatcher { text ->
        keyword = text.toString()
    }
}
