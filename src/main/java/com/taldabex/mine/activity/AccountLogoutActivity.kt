/*
 * Shows account-cancellation tips in a web view and sends the user on to a code-verification route
 * when they press the confirm button. The view model drives three observed values: the tips HTML,
 * whether the button is enabled, and the button label. initView starts the view model's countdown
 * and sets the title, and initData asks the view model to load the tips.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActAccountLogoutBinding
import com.taldabex.mine.viewmodel.AccountLogoutViewModel
import app.common.util.RouteNavigator
import app.session.UserSession
import com.blankj.utilcode.util.AppUtils
import com.taldabex.owner.BR

@Route(path = "/mine/AccountLogoutActivity")
class AccountLogoutActivity : BaseActivity<QdMineActAccountLogoutBinding, AccountLogoutViewModel>() {
    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_act_account_logout
    }

    override fun initListeners() {
        // The HTML is loaded with a null base URL, so the tips can only rely on inline content.
        viewModel.tips.observe(this) { s ->
            // Show the tips with this app's own name in place of the default one
            binding.wvContent.loadDataWithBaseURL(null, s.replace("示例应用", AppUtils.getAppName()), "text/html; charset=utf-8", "UTF-8", null)
        }
        viewModel.buttonEnabled.observe(this) { aBoolean ->
            binding.btnAccess.isEnabled = aBoolean
        }
        viewModel.confirmText.observe(this) { s ->
            binding.btnAccess.text = s ?: ""
        }
        binding.btnAccess.setOnClickListener {
            // Phone and country code are read from UserSession at click time, so they reflect the
            // session as it is when the user taps.
            RouteNavigator.goToGetCode(UserSession.phone, UserSession.countryCode, "4")

        }
    }

    override fun initData() {
        viewModel.loadTips()
    }

    override fun initView() {
        toolbarViewModel.setTitleRes(R.string.qd_mine_account_logout_title)
        viewModel.startCountdown()
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
