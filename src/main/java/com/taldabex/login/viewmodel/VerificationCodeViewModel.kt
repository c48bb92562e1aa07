/*
 * Backs the code-entry screen. A resend tap sends a new code for the stored phone and country code
 * and posts action 5 on success; a failure shows its error message. submitLogin calls startLogin
 * and treats any non-empty result as success. On success it posts true on the same refresh channel
 * as WeChat login, routes to main, calls loginSuc and reports a click event. On failure only the
 * error callback runs.
 */
package com.taldabex.login.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.login.R
import com.taldabex.login.request.LoginReq
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.login.repository.LoginRepository

class VerificationCodeViewModel : BaseViewModel<LoginRepository>() {
    var loginEnabled = ObservableBoolean(false)
    var codeText = ObservableField("")

    var phone: String?=null
    var countryCode: String?=null

    val clickListener: BindingCommand<View>

    init {
        // Created in init so the layout can bind it; every tap then goes through onClick.
        clickListener = BindingCommand<View> { view -> onClick(view) }
    }

    private fun onClick(view: View) {
        when (view.id) {
            // 重新获取验证码
            R.id.tv_reset -> {
                // Resend only runs once phone is set; countryCode must then be non-null or this throws.
                phone?.let { currentPhone ->
                    repository.sendVerifyCode2(countryCode!!, currentPhone, LoginViewModel.loginType) {
                        // Action 5 is posted only on success, and a failure shows its error
                        // message.
                        when (it) {
                            is ApiResult.Success<*> -> {
                                contentEvent.value = ActionMessage(5)
                            }
                            is ApiResult.Failure -> {
                            }
                        }
                        if (it is ApiResult.Failure) {
                            ToastHelper.showText(it.errorMsg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both callbacks run inside the repository callback, after loading has been hidden.
     */
    fun submitLogin(req: LoginReq, error:()->Unit,loginSuc:()->Unit) {
        showLoading()
        repository.startLogin(req) {
            showContent()
            // Only emptiness is checked, so a null or "" result calls error and skips navigation.
            if (!it.isNullOrEmpty()) {
                LiveBus.getInstance()
                    .getChannel("key_login_success_refresh", Boolean::class.java)
                    .setValue(true)
                // Navigation to main starts before loginSuc runs, so the caller's callback runs
                // after the route call.
                RouteNavigator.goToMain()
                loginSuc()
                //加入统计
                val map: HashMap<String, String> = hashMapOf(
                    Pair("click_page", "login"),
                    Pair("click_position", "sign_in_dxj_loginButton")
                )
                QDStatistics.reportEvents("click_event", map)
            } else {
                error()
            }
        }
    }



}
