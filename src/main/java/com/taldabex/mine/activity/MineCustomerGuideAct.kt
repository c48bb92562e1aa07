/*
 * Routed customer guide screen that inflates its layout, binds MineCustomerViewModel as viewModel
 * and titles the toolbar after resetting it; it registers no listeners and loads no data of its
 * own.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActCustomerBinding
import com.taldabex.mine.viewmodel.MineCustomerViewModel
import com.taldabex.owner.BR

@Route(path = "/mine/MineCustomerGuideAct")
class MineCustomerGuideAct : BaseActivity<QdMineActCustomerBinding, MineCustomerViewModel>() {

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_act_customer;
    }

    override fun initListeners() {

    }

    override fun initView() {
        resetToolbar()
        toolbarViewModel.setTitleRes(R.string.qd_mine_customer)
    }

    override fun initData() {

    }

    override fun getVariableId(): Int {
        return BR.viewModel;
    }

}
