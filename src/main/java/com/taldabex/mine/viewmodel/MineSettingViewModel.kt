/*
 * Backs a settings screen whose click command dispatches by view id. It can confirm logout, open
 * the update dialog, open the user agreement and report a click, or go to account security.
 * Confirming logout cancels notifications and runs logout, which calls repository.logout2 in
 * viewModelScope and then clears the user through UserAgeHelper. hasUpdate and appUpdate are
 * public and never assigned in this class, so the update row does nothing until both are set.
 */
package com.taldabex.mine.viewmodel

import android.app.Activity
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.activity.ActivityStack
import app.base.command.BindingCommand
import app.common.util.RouteNavigator
import app.mine.ui.UserAgeHelper
import app.mine.repository.AccountRepository
import com.blankj.utilcode.util.Utils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.mine.R
import kotlinx.coroutines.launch

class MineSettingViewModel : BaseViewModel<AccountRepository>() {
    var hasUpdate = ObservableField<Boolean>(false)
    var versionText = ObservableField<String>("")
    var aboutText = ObservableField<String>("")
    var appUpdate: AppUpdate? = null

    /**
     * 返回点击事件
     */
    val commandOnClick: BindingCommand<View> = BindingCommand<View> { view ->
        when (view.id) {
            R.id.bt_logout -> {
                showLogoutDialog(view)
            }
            R.id.mine_setting_update_rl -> {
                viewModelScope.launch {
                    // The update dialog opens only when hasUpdate is true and an update has
                    // been stored; otherwise the click does nothing.
                    if (hasUpdate.get() == true) {
                        if (appUpdate != null) {
                            ServiceHelper.getDownloadApkService()
                                .showUpdateDialog(appUpdate!!, view.context, false)
                        }
                    }
                }
            }
            R.id.bt_private -> {
                RouteNavigator.openUserAgreement(view.context)
                val params = hashMapOf(
                    "click_page" to "settings",
                    "click_position" to "click_settings_protocol"
                )
                // The event is reported after the agreement opens, tagged with page "settings" and
                // the protocol position.
                QDStatistics.reportEvents("click_event", params)
            }
            R.id.bt_security -> {
                RouteNavigator.goToAccountSecurity()
            }
        }
    }

    /**
     * 退出登录
     */
    private fun logout() {
        showLoading()
        viewModelScope.launch {
            // showContent runs as soon as the coroutine starts, before logout2 returns, so the
            // loading state ends before the request does.
            showContent()

            // Success and Failure both lead to UserAgeHelper.logout, so a failed server call still
            // logs the user out locally; any other result does nothing.
            repository.logout2().let {
                if (it is ApiResult.Success) {
                    UserAgeHelper.logout()
                }
                if (it is ApiResult.Failure) {
                    UserAgeHelper.logout()
                }


            }
        }
    }

    private fun showLogoutDialog(view: View) {
        DialogUtils.showCancelConfirmDialog(
            view.context,
            "",
            Utils.getApp().getString(R.string.common_login_out_content),
            { dialog ->
                dialog?.cancel()
                // The cast needs the button's context to be an Activity; any other context throws
                // ClassCastException before logout runs.
                ActivityStack.cancelNotifications(view.context as Activity)
                logout()
            },
            null
        )
    }

    override fun clearRepository() {
        super.clearRepository()
    }
}
