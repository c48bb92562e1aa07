/*
 * Login screen bound to LoginViewModel through the viewModel binding variable and shown without a
 * title bar. It listens to the view model's contentEvent to hide the keyboard. When it loads data,
 * it sends a qd_user_login statistics event with the stored phone and a timestamp.
 */
package com.taldabex.login.activity

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import app.common.util.UiHelper
import app.common2.MmkvHelper
import app.session.UserSession
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.login.R
import com.taldabex.login.databinding.QdLoginAcLoginBinding
import com.taldabex.login.viewmodel.LoginViewModel
import com.blankj.utilcode.util.LogUtils
import com.taldabex.owner.BR
import java.text.SimpleDateFormat

@Route(path = "/login/LoginActivity")
open class LoginActivity : BaseActivity<QdLoginAcLoginBinding, LoginViewModel>() {

    override fun getContentLayoutId(): Int = R.layout.qd_login_ac_login

    override fun getVariableId(): Int = BR.viewModel

    override fun isTitleBarEnabled(): Boolean = false

    override fun onResume() {
        super.onResume()
        LogUtils.d(
            "zhangSan", "张三，router"
        )
    }

    override fun initView() {
    }

    override fun initListeners() {
        viewModel.contentEvent.observe(this, Observer {
            // Only action 4 hides the soft keyboard; other event actions are ignored here.
            if (it.action == 4) {
                // 隐藏输入法
                UiHelper.hideSoftInputForView(this, binding.root)
            }
        })
    }

    override fun initData() {
        // 统计友盟
        val map = HashMap<String, String>()
        map["lastLoginPhone"] = MmkvHelper.getString("com.taldabex.owner_QD_USER_PHONE", UserSession.phoneKey)
        val curTime = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The value is the time this screen loads its data, in the device's default time zone, and
        // not a confirmed sign-in.
        val lastLoginTime = formatter.format(curTime)
        map["lastLoginTime"] = lastLoginTime
        ServiceHelper.getUMStatisticsService().onEvent("qd_user_login",map)
    }

}
