/*
 * Routed screen that takes the current nickname from the "name" extra and hands it to
 * MinePhoneDetailViewModel, which the layout binds as viewModel; the built-in title bar is
 * switched off.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActChangeNickNameBinding
import com.taldabex.mine.viewmodel.MinePhoneDetailViewModel
import com.taldabex.owner.BR

@Route(path = "/mine/MineChangeNickNameActivity")
class MineChangeNickNameActivity : BaseActivity<QdMineActChangeNickNameBinding, MinePhoneDetailViewModel>() {

    @JvmField
    @Autowired(name = "name")
    var nickName: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_act_change_nick_name;
    }

    override fun initListeners() {

    }

    override fun initView() {
        // Injection has to come before the reads below, because until ARouter fills it nickName
        // keeps its empty-string default.
        ARouter.getInstance().inject(this)
        // The value goes both to the observable nameText and to the plain name property, so the
        // two start out equal.
        viewModel.nameText.set(nickName)
        viewModel.name = nickName

    }

    override fun initData() {

    }

    override fun isTitleBarEnabled(): Boolean {
        return false;
    }

    override fun getVariableId(): Int {
        return BR.viewModel;
    }

}
