/*
 * Shows the outcome of a scanned code from two ARouter extras, codeStatus and code. initData
 * injects them, passes them to ScanResultViewModel, and shows the action button only when
 * FormatUtils.isHttpUrl accepts the code; otherwise the button is hidden. The screen closes
 * whenever anything posts to the LiveBus channel "key_scan_result_back".
 */
package com.taldabex.scanning.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.scanning.R
import com.taldabex.scanning.databinding.QdScanningActScanReslutBinding
import com.taldabex.scanning.viewmodel.ScanResultViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.owner.BR
import app.common.util.FormatUtils
import kotlin.jvm.JvmField

@Route(path = "/scan/ScanResultActivity")
class ScanResultActivity : BaseActivity<QdScanningActScanReslutBinding, ScanResultViewModel>() {

    //使用Autowired注解
    @JvmField
    @Autowired(name = "codeStatus")
    var codeStatus: Int = 0

    /**
     * Stays empty until ARouter injects it in initData.
     */
    @JvmField
    @Autowired(name = "code")
    var code: String = ""

    /**
     * Every toolbar setter runs before resetToolbar, which is called last.
     */
    private fun initToolbar() {
        setTitleBarBackgroundRes(R.color.white)
        setLeftIcon(R.drawable.picture_icon_back_arrow)
        setTitleText(getString(R.string.qd_scanning_tv_title))
        setTitleColor(R.color.qd_scanning_color_354052)
        resetToolbar()
    }

    override fun initListeners() {
        LiveBus.getInstance().getChannel("key_scan_result_back", String::class.java).observe(this) {
            finish()
        }
    }

    override fun initData() {
        //注入数据
        ARouter.getInstance().inject(this)
        viewModel.code = code
        viewModel.updateState(codeStatus)
        // The two checks are exclusive, so the button always ends up either VISIBLE or GONE.
        val isHttp = FormatUtils.isHttpUrl(code)
        if (isHttp) {
            viewModel.buttonVisibility.set(View.VISIBLE)
        }
        if (!isHttp) {
            viewModel.buttonVisibility.set(View.GONE)
        }
    }

    override fun initView() {
        initToolbar()
    }

    override fun getContentLayoutId(): Int = R.layout.qd_scanning_act_scan_reslut

    override fun getVariableId(): Int = BR.scanResultVM
}
