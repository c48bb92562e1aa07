package com.taldabex.login.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.AppViewModelProvider
import com.taldabex.base.viewModel.BaseViewModel
import app.base.BaseViewModel2
import app.login.repository.LoginRepository
import com.taldabex.login.R
import com.taldabex.login.viewmodel.LoginViewModel

@Route(path = "/login/VerifyPhoneActivity")
class VerifyPhoneActivity : LoginActivity() {

    override fun getRequestParam(): BaseViewModel2 {
        return LoginRepository()
    }

    override fun getCustomViewModel(): BaseViewModel<*>? {
        // A fresh LoginViewModel bound to this activity's store, so it is kept across
        // configuration changes of this screen only.
        return AppViewModelProvider(viewModelStore, this).create(LoginViewModel::class.java)
    }

    /**
     * Reuses the login screen but hides the description, the WeChat button and the agreement, and marks the agreement as
     * accepted because the user cannot see or tick it here.
     */
    override fun initView() {
        super.initView()
        viewModel.descVisibility.set(View.GONE)
        viewModel.weChatVisibility.set(View.GONE)
        viewModel.agreementVisibility.set(View.GONE)
        viewModel.welcomeText.set(getString(R.string.qd_login_tv_verify_phone))
        viewModel.agreementChecked = true
    }

}
