/*
 * Verification-code screen reached by router with phone, countryCode and type extras. initView
 * injects them and copies them into the view model, with type becoming bizType. It then picks the
 * title, description and button text by type. Only "3" and "4" are handled, so any other type
 * leaves those texts unset.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActGetCodeBinding
import com.taldabex.mine.viewmodel.MineGetCodeViewModel
import com.taldabex.owner.BR

@Route(path = "/mine/MineGetCodeActivity")
class MineGetCodeActivity : BaseActivity<QdMineActGetCodeBinding, MineGetCodeViewModel>() {

    @JvmField
    @Autowired(name = "phone")
    var phone: String = ""

    @JvmField
    @Autowired(name = "countryCode")
    var countryCode: String = ""

    @JvmField
    @Autowired(name = "type")
    var type: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_act_get_code;
    }

    override fun initListeners() {

    }

    override fun initView() {
        // This must run first, because the three fields keep their empty defaults until ARouter
        // fills them.
        ARouter.getInstance().inject(this)
        viewModel.mobile = phone
        viewModel.countryCode = countryCode
        viewModel.bizType = type

        // Type "3" puts the phone into the formatted description and starts the countdown right
        // away. Type "4" instead shows countryCode and phone joined by a space, e.g. "+1" and
        // "5550100" give "+1 5550100", and enables the code button without starting a countdown.
        if (type == "3") {
            toolbarViewModel.setTitleRes(R.string.qd_mine_phone_detail_change)
            viewModel.titleText.set(getString(R.string.qd_mine_get_code_title))
            viewModel.descText.set(getString(R.string.qd_mine_get_code_tv_des, phone))
            viewModel.submitText.set(getString(R.string.common_tv_save))
            viewModel.startCountdown();
        } else if (type == "4") {
            toolbarViewModel.setTitleRes(R.string.qd_mine_phone_detail_logout)
            viewModel.titleText.set(getString(R.string.qd_mine_get_code_title_logout))
            viewModel.descText.set(countryCode + " " + phone)
            viewModel.submitText.set(getString(R.string.common_tv_save_confim))
            viewModel.codeButtonEnabled.set(true)
        }
    }

    override fun initData() {

    }

    override fun getVariableId(): Int {
        return BR.viewModel;
    }

}
