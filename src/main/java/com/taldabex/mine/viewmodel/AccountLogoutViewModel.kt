/*
 * Backs an account deletion confirmation screen. loadTips copies an HTML tip text from the app
 * assets into tips. startCountdown runs a one-shot timer that keeps the confirm button disabled
 * while the label counts down, then enables it and restores the plain label. onCleared cancels the
 * timer.
 */
package com.taldabex.mine.viewmodel

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import com.blankj.utilcode.util.ResourceUtils
import com.taldabex.base.viewModel.BaseViewModel

class AccountLogoutViewModel : BaseViewModel<BaseViewModel2>() {
    val tips = MutableLiveData("")
    val confirmText = MutableLiveData("同意并申请注销")
    val buttonEnabled = MutableLiveData(false)  // 按钮初始禁用

    // 倒计时秒数
    private val countdownSeconds = 5
    private var countDownTimer: CountDownTimer? = null

    fun loadTips() {
        val html = ResourceUtils.readAssets2String("logoutTips.html")

        // If the asset cannot be read, tips keeps its initial empty value.
        if (html != null) {
            tips.setValue(html)
        }
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // A timer runs at most once per ViewModel, so repeated calls neither restart nor stack
        // countdowns.
        if (countDownTimer != null) return

        // 使用CountDownTimer实现倒计时
        countDownTimer = object : CountDownTimer(countdownSeconds * 1000L + 300, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The extra 300 ms makes the first tick report 5 rather than 4: 5300 / 1000 = 5,
                // and later ticks report 4, 3, 2 and 1 before onFinish.
                val seconds = (millisUntilFinished / 1000).toInt()
                buttonEnabled.value = false
                confirmText.value = "同意并申请注销（${seconds}s）"
            }

            override fun onFinish() {
                buttonEnabled.value = true
                confirmText.value = "同意并申请注销"
            }
        }.start()
    }

    /**
     * ViewModel销毁时取消倒计时
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
