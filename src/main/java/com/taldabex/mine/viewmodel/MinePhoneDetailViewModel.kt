/*
 * Backs a screen for editing a name. The text watcher copies each edit into name, and the click
 * command reads it by view id. Cancel sends ActionMessage(2). Save shows a tip toast and stops if
 * name is empty; otherwise it publishes name on the "change_info" LiveBus channel and then sends
 * ActionMessage(2). The phone button routes to "/mine/MineChangePhone".
 */
package com.taldabex.mine.viewmodel

import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableField
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.base.BaseViewModel2
import app.common.util.ToastHelper
import app.common.util.UiHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.mine.R

class MinePhoneDetailViewModel : BaseViewModel<BaseViewModel2>() {
    /**
     * nameText and hint start empty; name is filled only by textWatcher after each edit.
     */
    var nameText: ObservableField<String> = ObservableField("")
    var hint: ObservableField<String> = ObservableField("")
    var name: String = ""

    /**
     * 返回点击事件
     */
    val commandOnClick: BindingCommand<View> = BindingCommand<View> { view ->
        when (view.id) {
            R.id.tv_cancel -> {
                messageEvent.value = ActionMessage(2)
            }
            R.id.tv_save -> {
                // Saving before any typing hits this branch, since name stays "" until the watcher
                // runs.
                if (name.isEmpty()) {
                    // This local hint shadows the hint field, so the field is left unchanged.
                    val hint = getString2(R.string.qd_mine_change_name_tips)
                    ToastHelper.showText(hint)
                    return@BindingCommand
                }
                // The name is posted before the close message, so "change_info" listeners get the
                // value before the screen ends.
                LiveBus.getInstance().getChannel("change_info", String::class.java)
                        .value = name
                messageEvent.value = ActionMessage(2)
            }
            R.id.bt_phone_change -> {
                ARouter.getInstance()
                        .build("/mine/MineChangePhone")
                        .navigation()

            }
            else -> {
            }
        }
    }

    // Keeps the entered name in sync with the input field
    val textWatcher: TextWatcher = UiHelper.createTextWatcher { s ->

        name = s.toString()
    }

    override fun clearRepository() {
        super.clearRepository()
    }
}
