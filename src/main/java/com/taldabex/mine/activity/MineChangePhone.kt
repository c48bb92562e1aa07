/*
 * Routed screen for changing the phone number. It inflates its layout and binds
 * MineChangePhoneViewModel as viewModel. In initView it resets the toolbar and then sets the
 * title. It adds no listeners and loads no data of its own.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActChangePhoneBinding
import com.taldabex.mine.viewmodel.MineChangePhoneViewModel
import com.taldabex.owner.BR

@Route(path = "/mine/MineChangePhone")
class MineChangePhone : BaseActivity<QdMineActChangePhoneBinding, MineChangePhoneViewModel>() {

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_act_change_phone;
    }

    override fun initListeners() {

    }

    override fun initView() {
        resetToolbar()
        toolbarViewModel.setTitleRes(R.string.qd_mine_phone_detail_change)
    }

    override fun initData() {

    }

    override fun getVariableId(): Int {
        return BR.viewModel;
    }

}
