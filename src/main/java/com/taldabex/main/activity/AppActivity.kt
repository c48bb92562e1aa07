/*
 * A routed screen that binds AppActViewModel into the qd_main_act_app layout with the title bar
 * off; every setup hook is empty, so all it shows comes from the layout and its bound view model.
 */
package com.taldabex.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainActAppBinding
import com.taldabex.main.viewmodel.AppActViewModel
import com.taldabex.owner.BR as BindingIds

@Route(path = "/main/AppActivity")
class AppActivity:BaseActivity<QdMainActAppBinding,AppActViewModel>(){
    override fun getContentLayoutId(): Int = R.layout.qd_main_act_app
    override fun initData() {

    }

    override fun initView() {
    }

    /**
     * The title bar from BaseActivity is turned off here, so the layout alone draws the top of the
     * screen.
     */
    override fun isTitleBarEnabled(): Boolean = false

    override fun initListeners() {
    }

    // QdMainActAppBindingImpl takes the view model under the VM id
    override fun getVariableId(): Int = BindingIds.VM
}
