/*
 * Screen shown after login that receives a ProjectBean and fromType, passes them to
 * LoginSuccessViewModel and tints four images. Field injection runs in initView, so initData sees
 * the passed values only if it runs after initView. The screen closes itself when a sticky
 * key_certification_success event arrives.
 */
package com.taldabex.login.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.login.R
import com.taldabex.login.databinding.QdActLoginSuccessBinding
import com.taldabex.login.viewmodel.LoginSuccessViewModel
import app.skin.SkinTintHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.owner.BR
import kotlin.jvm.JvmField

/**
 * 登录结果
 */
@Route(path = "/login/LoginSuccessActivity")
class LoginSuccessActivity :
    BaseActivity<QdActLoginSuccessBinding, LoginSuccessViewModel>() {
    //带过来的数据
    @Autowired(name = "ProjectBean")
    @JvmField
    var projectBean: ProjectBean? = null

    /**
     * Stays empty when the caller passes no fromType.
     */
    @Autowired(name = "fromType")
    @JvmField
    var fromType: String = ""

    override fun initListeners() {
        // Sticky observation means an event posted before this screen registered still closes it.
        // The Boolean value is not checked, so true and false both finish the screen.
        LiveBus.getInstance().getChannel("key_certification_success", Boolean::class.java)
            .observeSticky(this, Observer{ vid ->
                finish()
            }, true)
    }

    override fun initData() {
        viewModel.project = projectBean
        viewModel.fromType = fromType
    }

    override fun getContentLayoutId(): Int {
        return R.layout.qd_act_login_success
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ARouter.getInstance().inject(this);
        hideToolbar()
        // Visitors get a plain greeting as the title instead of the layout's default.
        if (fromType == "from_type_visitor") {
            binding.loginSuccessTitleText.text = "您好"
        }
        val skinTintHelper = SkinTintHelper
        skinTintHelper.applyGradientOverlay(this, binding.tvImage1)
        skinTintHelper.applyGradientOverlay(this, binding.tvImage2)
        skinTintHelper.applyGradientOverlay(this, binding.tvImage3)
        skinTintHelper.applyGradientOverlay(this, binding.tvImage4)
    }

    /**
     * 返回
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
