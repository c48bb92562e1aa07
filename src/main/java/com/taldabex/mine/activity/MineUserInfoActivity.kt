/*
 * Personal info screen that requests user info on first load and again whenever the activity
 * receives a new intent. It also listens on the change_info bus channel for a new nickname, which
 * it writes into the view model's cached data and saves.
 */
package com.taldabex.mine.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActivityUserInfoBinding
import com.taldabex.mine.viewmodel.MineUserInfoViewModel
import com.taldabex.commonlib.global.ServiceHelper

import com.taldabex.owner.BR

/**
 * "个人信息"界面
 */
@Route(path = "/mine/MineUserInfoActivity")
class MineUserInfoActivity : BaseActivity<QdMineActivityUserInfoBinding, MineUserInfoViewModel>() {


    override fun getContentLayoutId() = R.layout.qd_mine_activity_user_info

    override fun getVariableId() = BR.userInfoViewModel

    override fun initListeners() {
        LiveBus.getInstance()
            .getChannel("change_info", String::class.java)
            .observe(this, ::onNicknameChanged)
    }

    override fun initData() {
        viewModel.requestUserInfo()
    }

    override fun initView() {
        toolbarViewModel.setTitleRes(R.string.qd_mine_user_info_title)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.requestUserInfo()
    }


    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first display, so returning from another screen
        // counts again.
        ServiceHelper.getUMStatisticsService().onEvent("qd_user_info_click", null)

    }

    private fun onNicknameChanged(nickname: String?) {
        viewModel.mineData?.nickname = nickname
        // If no user data has loaded yet, the nickname is dropped and nothing is saved.
        viewModel.mineData?.let {
            viewModel.saveMineData(it)
        }
    }
}
