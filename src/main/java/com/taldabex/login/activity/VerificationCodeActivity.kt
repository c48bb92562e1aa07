/*
 * Shows the screen where a user types a verification code sent to a phone number, with a countdown
 * on the resend button. In initView, ARouter fills phone and countryCode from the intent extras;
 * the activity then passes them to the view model, shows the masked number, and starts the
 * countdown. A completed code goes straight to the view model's submitLogin. View-model events
 * with action 4 hide the keyboard, and events with action 5 restart the countdown. The timer is
 * kept in a field so that a restart or onDestroy can cancel the one that is running.
 */
package com.taldabex.login.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.owner.BR
import com.taldabex.login.R
import com.taldabex.login.databinding.QdVerificationCodeActBinding
import com.taldabex.login.request.LoginReq
import com.taldabex.login.viewmodel.VerificationCodeViewModel
import com.wynsbin.vciv.VerificationCodeInputView
import app.common.util.UiHelper
import app.common.util.FormatUtils
import kotlin.jvm.JvmField

@Route(path = "/login/VerificationCodeActivity")
class VerificationCodeActivity : BaseActivity<QdVerificationCodeActBinding, VerificationCodeViewModel>() {

    @JvmField
    @Autowired(name = "phone")
    var phone: String = ""

    @JvmField
    @Autowired(name = "countryCode")
    var countryCode: String = ""

    private var countdownSeconds = 60L
    /**
     * Holds the running timer so it can be cancelled before a restart and when the activity is
     * destroyed.
     */
    private var countDownTimer: CountDownTimer? = null



    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // This must run before the next lines read phone and countryCode, or they would still hold
        // their empty defaults.
        ARouter.getInstance().inject(this)
        viewModel.codeText.set(FormatUtils.maskPhone(countryCode + phone))
        viewModel.countryCode = countryCode
        viewModel.phone = phone
        resetToolbar()

        binding.codeInputView.setOnInputListener(object :
            VerificationCodeInputView.OnInputListener {

            override fun onComplete(code: String) {
                UiHelper.hideSoftInputForActivity(this@VerificationCodeActivity)
                // The first callback clears the typed code so the user can enter it again, and the
                // second does nothing.
                viewModel.submitLogin(
                    LoginReq(verifyCode = code, countryCode = countryCode, phone = phone),
                    { binding.codeInputView.clearCode() },
                    {}
                )
            }
           override fun onInput() {
            }


        })

        startCountDown()
    }

    private fun startCountDown() {
        countDownTimer = UiHelper.startCountDown(countdownSeconds, 1) {
            // At a value of 1 or below, the button goes back to its get-again text and colour and
            // loginEnabled becomes true. Any higher value shows the waiting text with that number.
            if (it <= 1) {
                binding.btnReget.text = getString(R.string.qd_login_bt_get_code_again)
                binding.btnReget.setTextColor(resources.getColor(R.color.qd_base_c11))
                viewModel.loginEnabled.set(true)
            } else {
                binding.btnReget.setTextColor(resources.getColor(R.color.qd_base_c5))
                binding.btnReget.text = getString(R.string.qd_login_tv_send_code_state, it.toString())
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.qd_verification_code_act
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initListeners() {

        viewModel.contentEvent.observe(this) {
            when (it.action) {
                4 -> {
                    UiHelper.hideSoftInputForView(this, binding.root)
                }

                5 -> {
                    // Cancelling first keeps two timers from writing to the button at the same
                    // time.
                    countDownTimer?.cancel()

                    viewModel.loginEnabled.set(false)
                    startCountDown()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }
}
