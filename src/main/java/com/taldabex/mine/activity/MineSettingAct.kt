/*
 * Settings screen that fills the version and about labels and asks the download service in the
 * background whether an app update exists, storing the answer on the view model. It shows the
 * logout and ICP entries depending on the session and configuration. A hidden multi-click on the
 * about label opens TestConfigActivity.
 */
package com.taldabex.mine.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.bean.UpdateReq
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActSettingBinding
import com.taldabex.mine.viewmodel.MineSettingViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import commonlib.config.CommonLibConfig
import app.session.UserSession
import app.common.util.UiHelper
import com.blankj.utilcode.util.ClickUtils

import com.taldabex.owner.BR
import kotlinx.coroutines.launch

/**
 * "设置"界面
 */
@Route(path = "/mine/MineSetting")
class MineSettingAct : BaseActivity<QdMineActSettingBinding, MineSettingViewModel>() {

    override fun getContentLayoutId() = R.layout.qd_mine_act_setting

    override fun getVariableId() = BR.viewModel

    override fun initListeners() {
    }

    override fun initData() {
        viewModel.versionText.set("版本 V${UiHelper.getAppVersionName()}")
        viewModel.aboutText.set("关于${AppUtils.getAppName()}")
        // The check runs in lifecycleScope, so it is cancelled if the screen is destroyed before
        // the reply arrives.
        lifecycleScope.launch {
            // appType = 1 is sent as is; on Failure nothing is set, so hasUpdate and appUpdate
            // keep their earlier values.
            when (val result = ServiceHelper.getDownloadApkService().checkUpdate(this@MineSettingAct, UpdateReq(appType = 1))) {
                is ApiResult.Success -> if (result.data is AppUpdate) {
                    // An upgradeFlag of null or false both give false.
                    viewModel.hasUpdate.set(result.data.upgradeFlag == true)
                    // Stored only when the data is an AppUpdate, next to the flag it came with.
                    viewModel.appUpdate = result.data
                } else {
                    viewModel.hasUpdate.set(false)
                }
                is ApiResult.Failure -> {}
                else -> {}
            }
        }

        // 连续点击关于名称进入测试配置页
        binding.aboutNameText.setOnClickListener(object : ClickUtils.OnMultiClickListener(6, 2000) {
            override fun onTriggerClick(v: View) {
                ActivityUtils.startActivity(TestConfigActivity::class.java)
            }

            override fun onBeforeTriggerClick(v: View, count: Int) {}
        })
    }

    override fun initView() {
        resetToolbar()
        toolbarViewModel.setTitleRes(R.string.qd_mine_setting_text)

        // The logout button is made visible only inside this callback; otherwise it keeps the
        // visibility set in the layout.
        UserSession.loginIfNeeded(false) {
            binding.logoutButton.visibility = View.VISIBLE
        }
        // Both states are set explicitly, so the button's visibility follows the config flag
        // alone.
        if (CommonLibConfig.DEFAULT_ENABLED) {
            binding.icpButton.visibility = View.VISIBLE
        } else {
            binding.icpButton.visibility = View.GONE
        }
    }
}
