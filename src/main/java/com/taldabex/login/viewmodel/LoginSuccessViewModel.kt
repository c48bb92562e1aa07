/*
 * Routes taps on the login-success screen. For login_add, a fromType equal to "from_type_login"
 * leads to room selection with the current project, and any other value leads to city selection.
 * For login_skip, action code 2 is posted for the screen to handle. fromType and project are read
 * at tap time, so they must be assigned before the user taps.
 */
package com.taldabex.login.viewmodel

import android.view.View
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.login.R
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.base.BaseViewModel2
import app.common.util.RouteNavigator

class LoginSuccessViewModel : BaseViewModel<BaseViewModel2>() {
    var fromType: String? = ""
    val clickListener: BindingCommand<View>

    var project: ProjectBean? = null

    init {
        clickListener = BindingCommand<View> { view -> onClick(view) }
    }

    /**
     * 根据点击不同跳转不同的页面
     * */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.login_add -> {
                // equals on a nullable String returns false for null, so a null fromType goes to
                // city selection.
                if (fromType.equals("from_type_login")) {
                    RouteNavigator.goToSelectRoom(project, fromType)
                } else {
                    RouteNavigator.goToSelectCity(fromType)
                }
            }
            R.id.login_skip -> {
              // 跳过按钮
                messageEvent.value = ActionMessage(2)
            }

        }
    }
}
