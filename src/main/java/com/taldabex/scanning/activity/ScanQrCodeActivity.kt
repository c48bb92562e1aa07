/*
 * Reuses the base scanner screen but hands any non-empty decoded text back to whoever listens on
 * the LiveBus channel "key_scan_result", then closes. The view model can trigger the same return
 * through a contentEvent with action 1. An empty or null result returns true without pausing
 * analysis, because this override does not call super.
 */
package com.taldabex.scanning.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.AppViewModelProvider
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.scanning.viewmodel.ScanningViewModel
import com.google.zxing.Result

/**
 * 扫码后通过 LiveBus 返回结果
 */
@Route(path = "/scan/ScanQrCodeActivity")
class ScanQrCodeActivity : ScanActivity() {
    override fun getCustomViewModel(): BaseViewModel<*>? {
        // Creates a ScanningViewModel scoped to this activity's viewModelStore.
        return AppViewModelProvider(viewModelStore, this).create(ScanningViewModel::class.java)
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        if (result != null) {
            if (result.text.isNotEmpty()) {
                returnScanResult(result.text)
                // Returns false only after a non-empty text has been posted and finish has been
                // called.
                return false
            }

        }
        return true
    }


    override fun initListeners() {
        viewModel.contentEvent.observe(this) {
            when (it.action) {
                // 1：返回扫码结果
                1 -> returnScanResult(it.data.toString())
            }
        }
    }

    override fun initView() {
        // super.initView must run first so the scanner exists before the search and tips
        // visibility are changed.
        super.initView()
        viewModel.searchVisibility.set(View.GONE)
        viewModel.tipsVisibility.set(View.VISIBLE)
    }

    /**
     * 二维码扫面后的结果返回
     */
    private fun returnScanResult(code: String) {
        // The value is posted before finish, so observers of the channel receive the code as this
        // screen closes.
        LiveBus.getInstance().getChannel("key_scan_result", String::class.java).value = code
        finish()
    }

}
