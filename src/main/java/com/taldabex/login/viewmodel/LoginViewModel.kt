/*
 * Drives the phone login screen. The text watcher stores the typed number and its length, and
 * updateLoginEnabled turns that length and the selected country code into phoneValid. The
 * agreement flag gates both code sending and WeChat login. A login tap sends a code through
 * sendVerifyCode2 and opens code entry on success. The WeChat path gets a code from the auth
 * service and exchanges it through wechatLogin, then saves the session, posts true on
 * key_login_success_refresh and routes to phone verification or to main. The country-code sheet
 * shares countryCodes with its adapter, so the checked entry survives reuse.
 */
package com.taldabex.login.viewmodel

import android.text.Html
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.SelectCountryCodePopAdapter
import com.taldabex.commonlib.app.BaseApplication
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.entity.CountryCodeBean
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.commonlib.service.auth.AuthService
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.login.R
import com.taldabex.login.request.ReqWechat
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.session.UserSession
import app.common.util.FormatUtils
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.common.util.UiHelper
import app.login.repository.LoginRepository
import app.base.ui.dialog.sheet.BaseSheetBuilder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class LoginViewModel : BaseViewModel<LoginRepository>() {

    companion object {
        /**
         * Passed as the type to sendVerifyCode2 here and by VerificationCodeViewModel on resend,
         * so the first send and a resend use the same value.
         */
        const val loginType = "1"
    }

    /**
     * Reflects only the length rule in updateLoginEnabled; the agreement state is checked
     * separately when a button is tapped.
     */
    var phoneValid= ObservableBoolean(false)  // 电话号码是否可用
    private var phoneLength = 0  // 电话号码长度
    /**
     * A plain Boolean, not observable, so onViewClick swaps the checkbox drawable by hand whenever
     * it flips.
     */
    var agreementChecked = false //协议是否选中
    var descVisibility= ObservableInt(View.VISIBLE)  //描述文字是否显示
    var weChatVisibility= ObservableInt(View.VISIBLE)  //微信登录按钮是否显示
    // Shown: sending a code needs the agreement ticked; VerifyPhoneActivity hides it and sets
    // agreementChecked itself.
    var agreementVisibility= ObservableInt(View.VISIBLE)  //首页协议是否显示
    /**
     * Resolved once when the view model is built; a locale change afterwards does not update it.
     */
    var welcomeText = ObservableField(getString2(R.string.qd_login_login_welcome))
    var phoneText = ObservableField("")  //电话号码框


    private var phoneNumber = "" // 电话号码
    /**
     * The default is "+86". updateLoginEnabled compares against this exact string to choose the
     * 11-character rule.
     */
    var countryCode = ObservableField("+86")
    private lateinit var selectCountryCodeDialog: QDBottomSheet

    var agreementText = ObservableField<Spannable>()
    private var authService: AuthService? = null

    //国家编号列表和对应的显示适配器
    private val countryCodes = arrayListOf<CountryCodeBean>()
    /**
     * The adapter wraps this same list instance, so the entries the dialog fills and marks as
     * checked are the ones onConfirm scans.
     */
    private val countryCodeAdapter = SelectCountryCodePopAdapter(countryCodes)

    val clickListener: BindingCommand<View>
    val phoneWatcher: TextWatcher  //监听Edittext变化

    /**
     * Builds the agreement text from HTML, with the private-policy string wrapped in a colored
     * font tag. The result is cast to Spannable for the bound field.
     */
    init {
        //设置协议字符串样式
        agreementText.set(
            Html.fromHtml(
                getFormattedString(
                    R.string.qd_login_tv_agreement,
                    "<font color=\"#FF8A19\">${getString2(R.string.qd_login_tv_agreement_private)}</font>"
                )
            ) as Spannable
        )

        //注册控件点击事件
        clickListener = BindingCommand<View> { view -> onViewClick(view) }

        //注册文本改变监听器（监听文本框的输入变化）
        phoneWatcher = UiHelper.createTextWatcher { s ->
            phoneNumber = s.toString()
            // Counts every character typed, separators included; "138 0000 0000" has length 13 and
            // fails the +86 rule.
            phoneLength = s.length
            updateLoginEnabled()  //检查手机号对于指定国家编号是否合法并更新登录按钮的状态
        }
    }


    /**
     * 检查手机号对于指定国家编号是否合法并更新登录按钮的状态
     */
    private fun updateLoginEnabled() {
        // With "+86", 11 characters is valid and 10 is not. Any other code accepts 9 or 10, so 11
        // characters under "+852" is invalid. The cast throws if countryCode holds null.
        val isPhoneValid = if (countryCode.get() as String == "+86") {
            phoneLength == 11
        } else {
            phoneLength == 9 || phoneLength == 10
        }
        if (isPhoneValid) {
            phoneValid.set(true) // 控制登录按钮是否可用
        } else {
            phoneValid.set(false)
        }
        // ObservableBoolean.set only notifies when the value changes, so this forces bound views
        // to refresh even when validity stays the same.
        phoneValid.notifyChange()
    }


    private fun onViewClick(view: View) {
        when (view.id) {
            //弹出国家编号选择对话框
            R.id.login_phone_area -> {
                // The dialog is built on first tap and reused while its activity stays the same,
                // keeping the user's earlier selection in countryCodes.
                if (!this::selectCountryCodeDialog.isInitialized || selectCountryCodeDialog.ownerActivity !== view.context) {
                    // Rebuilt when the sheet belongs to another activity, for example after
                    // recreation, so it never shows over a stale window.
                    showCountryCodeDialog(view)
                }
                selectCountryCodeDialog.show()
            }

            //登录按钮
            R.id.login_login_bt -> {
                onLoginClick(view)
            }

            //协议点击
            R.id.tv_agreement -> {
                RouteNavigator.openUserAgreement(view.context)
            }

            //微信登录
            R.id.tv_weChat -> {
                if (!agreementChecked) {
                    //没有勾选协议时 给予用户提示
                    val toast = getString2(R.string.qd_login_agument_tips)
                    ToastHelper.showText(toast)
                } else {
                    onWeChatClick(view)
                }
            }

            //  选择 协议是否同意
            R.id.cb_agreement_status -> {
                if (!agreementChecked) {
                    agreementChecked = true
                    (view as ImageView).setImageResource(R.drawable.checkbox_vector_drawable_checked)
                    // Consent is stored and the other SDKs are initialized on each
                    // unchecked-to-checked flip. Unticking does not clear the stored consent.
                    UserSession.setAgreed(true)
                    BaseApplication.getInstance().initOtherSdk()
                } else {
                    agreementChecked = false
                    (view as ImageView).setImageResource(R.drawable.checkbox_vector_drawable_unchecked)
                }
                // The length rule ignores the agreement, so this call only refreshes phoneValid
                // for the current number.
                updateLoginEnabled()
            }
        }
    }

    /**
     * 弹出国家编码选择
     * */
    private fun showCountryCodeDialog(view: View) {
        val countryCodeStr = countryCode.get() as String
        selectCountryCodeDialog = DialogUtils.createCountryCodeDialog(
            view,
            countryCodeStr,
            countryCodes,
            countryCodeAdapter,
            object : BaseSheetBuilder.OnSheetClickListener {
                override fun onConfirm() {
                    // The first entry whose check is set wins. If none is set, countryCode keeps
                    // its value.
                    for (country in countryCodes) {
                        if (country.check) {
                            countryCode.set(country.countryCode)
                            break
                        }
                    }
                    // Switching between "+86" and another code changes the accepted lengths, so
                    // the number already typed must be checked again.
                    updateLoginEnabled()
                }

                override fun onCancel() {
                }

            }
        )
    }

    /**
     * 登录按钮
     * */
    private fun onLoginClick(view: View) {

        if (!agreementChecked) {
            //没有勾选协议时 给予用户提示
            val toast = getString2(R.string.qd_login_agument_tips)
            ToastHelper.showText(toast)
            return
        }
        // Action 4 is posted before the format check, so observers get it even when the number is
        // then rejected.
        contentEvent.setValue(ActionMessage(4))
        // 发送验证码在这里
       val countryCodeStr = countryCode.get() as String
        // Applies FormatUtils' own validation for the code and number, beyond the length rule that
        // enables the button.
        if (!FormatUtils.isPhoneNumber(countryCodeStr, phoneNumber)) {
            ToastHelper.showText(Utils.getApp().getString(R.string.qd_common_toast_tip_phone))
            return
        }
        // Each outcome calls showContent at the start of the callback, which hides this loading
        // state.
        showLoading()
        repository.sendVerifyCode2(countryCodeStr, phoneNumber, loginType) {

         showContent()
        when (it) {
            is ApiResult.Success<*> -> {
                // The same code and number are handed on, so the code-entry screen can resend or
                // log in with them.
                RouteNavigator.goToVerificationCode(countryCodeStr, phoneNumber)
            }
            is ApiResult.Failure -> {
            }
        }

        if (it is ApiResult.Failure) {
                ToastHelper.showText(it.errorMsg)
            }
        }
    }

    /**
     * 微信登录按钮
     * */
    private fun onWeChatClick(view: View) {
        // The auth service is looked up once and cached for later taps.
        if (authService == null) {
            authService = ServiceHelper.getAuthService()
        }
        showLoading()
        // Loading is hidden as soon as a service exists, before the auth flow starts. The error
        // callback hides it again and shows the message.
        authService?.let { service ->
            showContent()
            service.login(
                view.context as AppCompatActivity,
                { data ->
                    onWeChatAuthResult(data)
                }, { msg ->
                    showContent()
                    ToastHelper.showText(msg)
                })
        }
        //加入统计
        val map: HashMap<String, String> = hashMapOf(
            Pair("click_page", "login"),
            Pair("click_position", "sign_in_dxj_WeChat")
        )
        // Reported on every call, whatever the auth outcome.
        QDStatistics.reportEvents("click_event", map)
    }

    private fun onWeChatAuthResult(data: Map<String, String>) {
        // A missing "code" entry becomes an empty string, which is still sent to wechatLogin.
        val reqWechat = ReqWechat(code = data["code"] ?: "")
        repository.wechatLogin(reqWechat) {
            showContent()
            when (it) {
                is ApiResult.Success<*> -> {
                    val loginData = it.data as LoginData
                    UserSession.saveLoginData(loginData)
                    // Posted before routing, so listeners on this channel refresh for the new
                    // session.
                    LiveBus.getInstance()
                        .getChannel("key_login_success_refresh", Boolean::class.java)
                        .setValue(true)
                    // A null or empty auth sends the user to verify a phone number; otherwise they
                    // go straight to main.
                    if (loginData.auth.isNullOrEmpty()) {
                        RouteNavigator.goToVerifyPhone()
                    } else {
                        RouteNavigator.goToMain()
                    }
                }
                is ApiResult.Failure -> {
                    LogUtils.d("wangXiaoMing", "wechatLogin-error=$it")
                    ToastHelper.showText(it.errorMsg)
                }
            }
        }
    }
}
