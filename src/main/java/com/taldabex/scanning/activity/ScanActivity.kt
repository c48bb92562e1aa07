/*
 * Runs a camera QR scanner screen. initView hides the toolbar, then builds a DefaultCameraScan on
 * the binding's preview view with this activity as the result callback, and initData asks for
 * camera permission and starts the scan-line animation. Each decoded result pauses image analysis:
 * a login code closes the screen, and any other text goes to onScanText. onResume turns analysis
 * back on, onDestroy cancels the animation and releases the scanner, and network changes only flip
 * the view model's no-net visibility.
 */
package com.taldabex.scanning.activity

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.scanning.R
import com.taldabex.scanning.databinding.QdScanningActScanBinding
import com.taldabex.scanning.viewmodel.ScanningViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.CameraConfig
import com.taldabex.owner.BR
import app.common.util.StatusBarHelper
import app.common.util.UiHelper
import app.common.util.ViewAnimations
import app.scanning.util.ScanLoginChecker

/**
 * Base scan screen that also receives scan callbacks itself; subclasses override onScanResultCallback to change what
 * happens to a decoded result.
 */
@Route(path = "/scan/ScanActivity")
open class ScanActivity : BaseActivity<QdScanningActScanBinding, ScanningViewModel>(), CameraScan.OnScanResultCallback {
    /**
     * Null until initScanner runs from initView; every later use goes through a null check or a
     * safe call.
     */
    private var scanner: CameraScan? = null
    /**
     * Assigned only inside the permission callback in initData, so it stays null if that callback
     * never runs; onDestroy cancels it only when present.
     */
    private var scanLineAnimator: ObjectAnimator? = null

    /**
     * 初始化扫码
     */
    private fun initScanner() {
        // 配置扫码器
        scanner = DefaultCameraScan(this, binding!!.previewView).apply {
            // binding is force-unwrapped here, so the layout must already be inflated; the chain
            // limits decoding to the options from buildScanOptions and calls startCamera last,
            // after every other setting is applied.
            setOnScanResultCallback(this@ScanActivity)
                .setPlayBeep(true)
                .setVibrate(true)
                .setCameraConfig(CameraConfig())
                .setNeedAutoZoom(true)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45f)
                .setBrightLightLux(100f)
                .bindFlashlightView(binding!!.flashlightView)
                .setOnScanResultCallback(this@ScanActivity)
                .setAnalyzer(MultiFormatAnalyzer(buildScanOptions()))
                .setAnalyzeImage(true)
                .startCamera()
        }

        // Starts with the torch off, so the first toggleTorch call turns it on and marks the
        // flashlight view selected.
        scanner?.enableTorch(false)

        binding!!.flashlightView.setOnClickListener {
            toggleTorch()
        }
        StatusBarHelper.resetStatusBar(immersionBar)
    }

    /**
     * 扫码参数配置
     */
    private fun buildScanOptions(): DecodeConfig {
        // Limits decoding to the QR code hints and to a scan area at 0.8 of the preview instead of
        // the full frame, with a horizontal offset of 0.
        val options = DecodeConfig()
        options
            .setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false)
            .setAreaRectRatio(0.8f)
            .setAreaRectVerticalOffset(Color.WHITE)
            .setAreaRectHorizontalOffset(0)
        return options
    }

    private fun prepareScanner() {
        hideToolbar()
    }

    /**
     * Reads the current torch state, treating an unknown state as off, then writes its inverse to
     * both the torch and the flashlight view's selected flag so the icon follows the light; does
     * nothing before initScanner has run.
     */
    private fun toggleTorch() {
        if (scanner != null) {
            val isTorchOn = scanner?.isTorchEnabled() ?: false
            scanner?.enableTorch(!isTorchOn)
            if (binding!!.flashlightView != null) {
                binding!!.flashlightView.isSelected = !isTorchOn
            }
        }
    }

    /**
     * INVISIBLE keeps the banner's layout space, so the rest of the screen does not shift when the
     * network returns.
     */
    override fun onNetConnected() {
        viewModel.noNetVisibility.set(View.INVISIBLE)
    }

    override fun onNetDisconnected() {
        viewModel.noNetVisibility.set(View.VISIBLE)
    }

    /**
     * Pauses analysis before handling the result, so frames arriving meanwhile are not decoded
     * again until onResume re-enables it. A null result still leaves analysis paused and returns
     * true. A subclass that overrides this without calling super skips both the pause and the
     * login check.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        if (scanner != null) {
            scanner!!.setAnalyzeImage(false)
        }
        result?.run {
            if (ScanLoginChecker.isLoginScan(this.text)) {
                finish()
            } else {
                onScanText(this.text)
            }
        }
        return true
    }

    private fun onScanText(text: String) {
    }

    override fun initListeners() {

    }

    override fun initData() {
        //发起权限请求
        UiHelper.requestPermissionAlt("CAMERA", getString(R.string.common_permission_camera_grant_failure)) {
            // Keeps the repeating imageLine animation, which runs from 0 to the qd_base_px220
            // dimension, in scanLineAnimator so onDestroy can cancel it.
            LogUtils.d("janeDoe", "---申请了权限");
            //让扫描框动起来
            scanLineAnimator = ViewAnimations.animateTranslationYRepeating(
                binding!!.imageLine,
                0.0f,
                resources.getDimension(R.dimen.qd_base_px220).toFloat(),
                3000
            )
        }
    }


    /**
     * Registers the network receiver first so the no-net banner can react, then hides the toolbar
     * before the scanner and camera are set up.
     */
    override fun initView() {
        registerNetReceiver()
        prepareScanner()
        initScanner()
    }

    override fun getContentLayoutId(): Int = R.layout.qd_scanning_act_scan

    override fun getVariableId(): Int = BR.scanVM

    /**
     * Cancels the repeating scan-line animation and releases the scanner (beep player, light
     * sensor, camera binding) when the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        scanLineAnimator?.cancel()
        scanner?.release()
    }

    /**
     * Re-enables scanning on every resume, undoing the pause set in onScanResultCallback, so returning to this screen
     * scans again.
     */
    override fun onResume() {
        super.onResume()
        scanner?.setAnalyzeImage(true)
    }
}
