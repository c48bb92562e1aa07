/*
 * Shows a masked phone number passed in through an ARouter route parameter; initView reads the
 * number once and hands it to the view model's hint.
 */
package com.taldabex.mine.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.mine.R
import com.taldabex.mine.databinding.QdMineActPhoneDetailBinding
import com.taldabex.mine.viewmodel.MinePhoneDetailViewModel
import app.common.util.FormatUtils
import com.taldabex.owner.BR

import kotlin.jvm.JvmField

@Route(path = "/mine/MinePhoneDetail")
class MinePhoneDetail : BaseActivity<QdMineActPhoneDetailBinding, MinePhoneDetailViewModel>() {
    /**
     * ARouter's injector writes this field directly, so it must be a plain JVM field, and it stays
     * empty until injection runs.
     */
    @JvmField
    @Autowired
    var phone: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_act_phone_detail
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun initView() {
        // Must run before phone is read, otherwise the empty default is what gets masked.
        ARouter.getInstance().inject(this)
        viewModel.hint.set(FormatUtils.maskPhone(phone))
        resetToolbar()
        toolbarViewModel.setTitleRes(R.string.qd_mine_phone_detail_phone)
    }
}
