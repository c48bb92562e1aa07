/*
 * Runs a verification-code screen: it sends a code to the given mobile number, runs a countdown on
 * the get-code button, and checks the typed code on submit. Clicks reach onClick through
 * commandOnClick and are routed by view id, and the text watcher keeps codeInput and the submit
 * state up to date. bizType picks the submit path: "3" checks the code through a callback and
 * stores the returned login data, while "4" checks it in a coroutine and opens the logout-reason
 * screen. mobile, countryCode and bizType must be set before any click.
 */
package com.taldabex.mine.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.mine.R
import com.taldabex.mine.request.ReqCodeCheck
import com.taldabex.mine.request.SendVerifyCode
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.common.util.UiHelper
import app.mine.repository.MineChangePhoneRepository
import app.session.UserSession
import kotlinx.coroutines.launch

class MineGetCodeViewModel : BaseViewModel<MineChangePhoneRepository>() {

    //提示
    var hintText = ObservableField<String>("")

    //标题
    var titleText = ObservableField<String>("")

    //提交按钮文字
    var submitText = ObservableField<String>("")

    //获取验证码的文字，或者倒计时文字
    var getCodeText = ObservableField<String>(getString2(R.string.qd_mine_bt_get_code))
    /**
     * Colour of the get-code label: qd_base_c11 when idle, switched to qd_base_c5 while the
     * countdown runs.
     */
    var textColor = ObservableInt(getColor2(R.color.qd_base_c11))

    //获取验证码的按钮是否可用
    var codeButtonEnabled = ObservableBoolean(false)


    //描述文字
    var descText = ObservableField<String>("")


    private var inputLength = 0
    /**
     * Runs on every text change. It stores the full text and its length, then works out the submit
     * state again.
     */
    val textWatcher = UiHelper.createTextWatcher(
        { text ->
            codeInput = text.toString()
            inputLength = text.length
            updateSubmitState()
        }
    )

    private var codeInput = ""


    /**
     * Nothing in this class changes this flag, so the submit state here depends only on the input
     * length.
     */
    private var counterEnabled = true
    /**
     * Submit turns on at two or more characters. For example, "1" disables it and "12" enables it.
     * notifyChange makes bound views refresh even when the value did not change.
     */
    private fun updateSubmitState() {
        if (inputLength >= 2 && counterEnabled) {
            submitEnabled.set(true)
        } else {
            submitEnabled.set(false)
        }
        submitEnabled.notifyChange()
    }

    var submitEnabled = ObservableBoolean(false)


    private var timer: CountDownTimer? = null
    private var remainingSeconds = 0L
    private var countdownSeconds = 60L

    /**
     * Each tick gets the remaining count. At 45, for example, the label reads the "last" string
     * plus "45s" and the button stays off. At 0 the idle label, the idle colour and the enabled
     * button come back. This replaces the stored timer reference, so any running timer has to be
     * cancelled before calling it.
     */
    fun startCountdown() {
        textColor.set(getColor2(R.color.qd_base_c5))
        timer = UiHelper.startCountDown(countdownSeconds, 1) {
            remainingSeconds = it
            if (remainingSeconds <= 0) {
                // 倒计时结束逻辑
                codeButtonEnabled.set(true)
                textColor.set(getColor2(R.color.qd_base_c11))
                getCodeText.set(getString2(R.string.qd_mine_bt_get_code))

            } else {
                // 更新 UI
                getCodeText.set(getString2(R.string.qd_mine_get_code_tv_last) + remainingSeconds + "s")
                codeButtonEnabled.set(false)
            }
        }
    }

    /**
     * Cancels the countdown on teardown so its ticks stop updating the observable fields.
     */
    override fun clearRepository() {
        super.clearRepository()
        timer?.cancel()
    }


    /**
     * Sent to the server as they are; bizType also decides which submit branch runs in onClick.
     */
    var mobile = ""
    var countryCode = ""
    var bizType = ""


    private fun requestVerifyCode() {


        val body = SendVerifyCode(countryCode, mobile, bizType)
        // The countdown starts only after the server reports success, and the old timer is
        // cancelled first so that only one countdown drives the label.
        repository.sendVerifyCode(body) {

            when (it) {
                // 处理成功
                is ApiResult.Success<*> -> { // 处理成功
                    timer?.cancel()
                    startCountdown()
                }

                is ApiResult.Failure -> {

                }

            }
            // Failure is handled here rather than in the empty branch above: it shows the server's
            // error message.
            if (it is ApiResult.Failure) {
                ToastHelper.showToast(it.errorMsg)
            }

        }


    }

    val commandOnClick = BindingCommand<View> { it ->
        onClick(it)
    }


    private fun onClick(v: View) {
        when (v.id) {
            R.id.bt_save -> {
                showLoading()
                // The loading state is shown before the request, and each Success or Failure path
                // below restores it with showContent.
                if (bizType == "3") {
                    repository.codeCheck(
                        ReqCodeCheck(mobile, bizType, codeInput),
                    ) {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                showContent()
                                UserSession.savePhone(mobile)
                                // The cast assumes the success payload is a LoginData. Navigation
                                // needs the clicked view's context to be an Activity.
                                UserSession.saveLoginData(it.data as LoginData)
                                RouteNavigator.goToMineUserInfo(v.context as Activity)
                                // Posts an empty string on this channel as a refresh signal, then
                                // sends ActionMessage(2) to the view layer.
                                LiveBus.getInstance()
                                    .getChannel("com.taldabex.owner_switch_tenant_refresh_page", String::class.java)
                                    .value  = ""
                                messageEvent.value =
                                    ActionMessage(2)


                            }

                            is ApiResult.Failure -> {

                            }

                        }
                        if (it is ApiResult.Failure) {
                            showContent()
                            ToastHelper.showToast(it.errorMsg)
                        }


                    }
                } else if (bizType == "4") {

                    // Runs the suspend check in viewModelScope, so it is cancelled if the
                    // ViewModel is cleared. The else branch ignores any other ApiResult subtype.
                    viewModelScope.launch {
                        val result = repository.verifyCodeCheckLogout2(
                            ReqCodeCheck(
                                mobile,
                                bizType,
                                codeInput
                            )
                        )
                        when (result) {
                            is ApiResult.Success<*> -> {
                                showContent()
                                messageEvent.value =
                                    ActionMessage(2)
                                RouteNavigator.goToLogoutReason()
                            }

                            is ApiResult.Failure -> {

                            }

                            else -> {}
                        }
                        if (result is ApiResult.Failure) {
                            showContent()
                            ToastHelper.showToast(result.errorMsg)
                        }

                    }
                }

            }

            // A tap here sends a new code request. The countdown restarts only once that request
            // succeeds.
            R.id.tv_get_code -> {
                requestVerifyCode()
            }
        }
    }


}
