/*
 * Guide screen with a transparent immersive status bar, no title bar and a three-page image banner
 * that does not advance on its own. The banner's adapter is LoginGuideViewModel.LoginGuideAdapter,
 * fed with drawable ids. Loading data asks ActivityStack to finish the other activities.
 */
package com.taldabex.login.activity

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import app.activity.ActivityStack
import com.taldabex.base.activity.BaseActivity
import com.taldabex.login.R
import com.taldabex.login.databinding.QdLoginAcLoginGuideBinding
import com.taldabex.login.viewmodel.LoginGuideViewModel
import com.youth.banner.Banner
import com.taldabex.owner.BR

@Route(path = "/login/LoginGuideActivity")
open class LoginGuideActivity : BaseActivity<QdLoginAcLoginGuideBinding,LoginGuideViewModel>() {

    override fun getContentLayoutId(): Int {
        return R.layout.qd_login_ac_login_guide
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .init()
        // The generic types must match the adapter set below, which takes a list of Int resource
        // ids.
        val bannerLayout = this.findViewById<Banner<Int, LoginGuideViewModel.LoginGuideAdapter>>(R.id.qd_banner)
        val data = arrayListOf(
            R.mipmap.qd_login_guide_1,
            R.mipmap.qd_login_guide_2,
            R.mipmap.qd_login_guide_3
        )
        bannerLayout.setAdapter(LoginGuideViewModel.LoginGuideAdapter(data))
        // Pages change only when the user swipes.
        bannerLayout.isAutoLoop(false)
    }

    override fun initListeners() {
        viewModel.contentEvent.observe(this, Observer {
        })
    }

    override fun initData() {
        //结束其它页面
        ActivityStack.finishOthers(this)
    }

}
