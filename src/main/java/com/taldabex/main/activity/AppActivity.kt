package com.taldabex.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainAcMainBinding
import com.taldabex.main.viewmodel.AppActViewModel
import shared.app.home.BindingIds

@Route(path = "/main/AppActivity")
class AppActivity:BaseActivity<QdMainAcMainBinding,AppActViewModel>(){
    /**
     * The layout differs from the binding's qd_main_ac_main name; the binding class must still
     * match this layout.
     */
    override val contentLayoutId: Int
        get() = R.layout.qd_main_act_app
    override fun initData() {

    }

    override fun initView() {
    }

    /**
     * Title bar is off for this screen.
     */
    override val isTitleBarEnabled: Boolean
        get() = false

    override fun initListeners() {
    }

    override val variableId: Int
        get() = BindingIds.viewModel
}
