/*
 * Developer screen for choosing the server environment and the debug log switch. Radio selections
 * only update the env and logSwitch fields. The confirm button writes both to SharedPreferences,
 * then after a one-second delay logs out, clears the session, finishes every activity and
 * relaunches the app, so it starts over with the stored values. initData restores the radio
 * buttons from the stored values.
 */
package com.taldabex.mine.activity

import androidx.lifecycle.lifecycleScope
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.commonlib.global.SpConstant
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineAcTestConfigBinding
import com.taldabex.mine.viewmodel.TestConfigViewModel
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.AppUtils
import app.activity.ActivityStack
import app.session.UserSession
import com.taldabex.owner.BR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestConfigActivity : BaseActivity<QdMineAcTestConfigBinding, TestConfigViewModel>() {

    private var env: String? = null
    private var logSwitch = 0 // 0 - 显示，1 - 显示, 2- 不显示

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_ac_test_config
    }

    override fun getVariableId(): Int {
        return BR.viewModel

    }

    override fun initListeners() {
        binding.h5Text.setOnClickListener { view -> }
        // Only these three buttons set env; any other id leaves the previous value.
        binding.envGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_test) {
                env = "qa"
            } else if (checkedId == R.id.rb_pre) {
                env = "pre"
            } else if (checkedId == R.id.rb_online) {
                env = "prod"
            }
        }
        binding.logGroup.setOnCheckedChangeListener { radioGroup, id ->
            if (id == R.id.rb_show) {
                logSwitch = SpConstant.LOG_SHOW_DEBUG
            } else if (id == R.id.rb_not_show) {
                logSwitch = SpConstant.LOG_NOT_SHOW_DEBUG
            }
        }
        binding.sureButton.setOnClickListener { view ->
            SPUtils.getInstance().put("key_env", env)
            SPUtils.getInstance().put("key_log_switch", logSwitch)
            lifecycleScope.launch {
                // Waits one second before tearing down the session; because this runs in
                // lifecycleScope, the whole sequence is cancelled if the activity is destroyed
                // during the wait.
                delay(1000)
                ServiceHelper.getDoorService().logout()
                UserSession.clear()
                ActivityStack.finishAllAndClear()
                AppUtils.relaunchApp()
            }
        }
    }

    override fun initData() {
        // An empty default matches no branch below, so no environment button is checked.
        env = SPUtils.getInstance().getString("key_env", "")
        logSwitch = SPUtils.getInstance().getInt("key_log_switch", 0)

        when (env) {
            "qa", "dev" -> binding.envGroup.check(R.id.rb_test)
            "pre" -> binding.envGroup.check(R.id.rb_pre)
            "prod" -> binding.envGroup.check(R.id.rb_online)
        }
        when (logSwitch) {
            // A stored 0 is treated the same as LOG_SHOW_DEBUG.
            0, SpConstant.LOG_SHOW_DEBUG -> binding.logGroup.check(R.id.rb_show)
            SpConstant.LOG_NOT_SHOW_DEBUG -> binding.logGroup.check(R.id.rb_not_show)
        }
    }

    override fun initView() {
        setTitleTextRes(R.string.qd_mine_test_title)
    }
}
