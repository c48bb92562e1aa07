/*
 * Hosts the home screen and its bottom tabs, handing tab logic to MainTabController and data to
 * MainViewModel. initView builds the controller and, once the user has agreed, asks for storage,
 * microphone and overlay permissions; initData starts the first requests, then an update check
 * followed by queued resource display. onResume starts the push, web and customer-service SDKs
 * once per instance after agreement, opens any pending notification URL and binds the shake
 * listener that onPause and onDestroy unbind. A shake while the door entry is visible opens the
 * door, and Back must be pressed twice within two seconds to leave.
 */
package com.taldabex.main.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityStack
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.common.util.UiHelper
import app.launcher.AppCache
import app.main.home.AppUpdateHolder
import app.main.home.AppUpdater
import app.main.home.MainTabController
import app.main.home.OverlayConfig
import app.main.repository.InformationRepository
import app.push.PushHelper
import app.session.PendingUrls
import app.session.ResourceQueue
import app.session.UserSession
import app.webview.WebNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.api.Common
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainAcMainBinding
import com.taldabex.main.viewmodel.MainViewModel
import com.blankj.utilcode.util.LogUtils
import shared.app.common.tools.ShakeManager
import shared.app.common.tools.ShakeManager.ShakeListener
import com.taldabex.owner.BR as BindingIds
import f.t.n.fragments.FragmentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<QdMainAcMainBinding, MainViewModel>(),
    ShakeListener {
    //添加首页控制器
    private var homeController: MainTabController? = null
    override fun getContentLayoutId(): Int = R.layout.qd_main_ac_main

    // the binding (QdMainAcMainBindingImpl) takes the view model under the mainModel id
    override fun getVariableId(): Int = BindingIds.mainModel

    /**
     * Paints the flMain container, so callers such as tabs can match the top area to their
     * content.
     */
    fun setTopBarColor(color: Int) {
        binding.flMain.setBackgroundColor(color)
    }

    override fun initListeners() {
        // Each event on this channel clears the current update, then takes the next queued
        // resource, if any, and makes it current, so queued resources are shown one at a time.
        LiveBus.getInstance().getChannel("com.taldabex.ownerkey_resource_show", String::class.java)
            .observe(this, Observer {
                AppUpdateHolder.current = null
                val poll = ResourceQueue.poll()
                if (poll != null) {
                    AppUpdateHolder.update(poll)
                }
            })
    }

    override fun onShake() {
        // Acts only for a logged-in user (non-empty name) while the door label is shown; otherwise
        // a shake does nothing.
        if (!TextUtils.isEmpty(UserSession.userName) && binding.tvDoor.visibility == View.VISIBLE) {
            ServiceHelper.getUMStatisticsService().onEvent("qd_opendoor_bluetooth_click", null)
            if (UserSession.isOpenDoorEnabled) {
                //蓝牙开门
                RouteNavigator.goToOpenDoor()
            } else {
                // The toast says the current community does not offer this service.
                ToastHelper.showText("当前小区未开通此服务")
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setDoorTabVisible(visible: Boolean) {
        binding.tvDoor.visibility = if (visible) View.VISIBLE else View.GONE
        val appTab = binding.tlBottom.getTabAt(1)
        val tabView = appTab?.customView
        val image = tabView?.findViewById<ImageView>(R.id.tab_content_image)
        // INVISIBLE rather than GONE keeps the icon's space, so the tab label does not shift when
        // the door mode is on.
        image?.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        val text = tabView?.findViewById<TextView>(R.id.tab_content_text)
        text?.text =
            if (visible) getString(R.string.qd_main_home_door) else getString(R.string.qd_main_home_app)
        // Door mode swaps the separator line for a background image; the other mode restores the
        // line and clears the background with resource 0.
        if (visible) {
            binding.bottomLine.visibility = View.GONE
            binding.tlBottom.setBackgroundResource(R.mipmap.qd_main_home_tab_bg2)
        } else {
            binding.bottomLine.visibility = View.VISIBLE
            binding.tlBottom.setBackgroundResource(0)
        }
    }

    fun refreshData() {
        // The safe call skips the refresh when no view model is present.
        viewModel?.refresh()
    }

    /**
     * Guards initSdks so the SDKs start at most once per activity instance, however many times
     * onResume runs.
     */
    private var appInitDone = false


    override fun initData() {
        viewModel.launchInitialRequests()
        //检查版本更新
        lifecycleScope.launch {
            // runTask is awaited inside the coroutine, so resource display starts only after the
            // update check returns.
            AppUpdater(this@MainActivity).runTask()
            //资源更新
            ResourceQueue.notifyResourceShow()
        }
    }

    //初始化消息推送服务
    fun initSdks(context: Application) {
        //推送消息
        PushHelper.initPushServices(context)
        //web初始化
        WebNavigator.init(context)
        //客服系统
        val taldeZaService = ServiceHelper.getTaldeZaService()
        taldeZaService.initSdk(context)
        taldeZaService.bindUser(Common.env)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        hideToolbar()
        // The controller is built before setDoorTabVisible below, which reads tabs from the same
        // binding.
        homeController = MainTabController(this, binding, viewModel)
        // Finishing the other activities is posted to the main dispatcher, so it runs after
        // initView returns.
        lifecycleScope.launch(Dispatchers.Main) {
            ActivityStack.finishOthers(this@MainActivity)
        }
        // Permission prompts are skipped entirely until the user has agreed; the door tab is set
        // visible either way.
        if(UserSession.isAgreed){
            //启动后请求存储卡权限
            UiHelper.requestPermissionAlt(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.common_permission_phone_failure2)
            ) {

            }
            //启动后请求使用麦克风权限
            UiHelper.requestPermission(
                Manifest.permission.RECORD_AUDIO,
                getString(R.string.common_permission_phone_failure2),
                {

                })
            //适配android6.0以上手机弹出悬浮窗权限
            checkOverlayPermission(this@MainActivity)
        }
        setDoorTabVisible(true)

    }

    /**
     * Paired with the bind in onResume, so shakes are only heard while this screen is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        ShakeManager.getInstance().unBindShakeListener(this)

    }


    //请求显示在其他应用顶端权限
    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission() {
        // On O and above the settings intent is sent without a package URI; on M to N the package
        // URI opens this app's entry directly. Both use request code 100.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                startActivityForResult(intent, 100)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + getPackageName())
                startActivityForResult(intent, 100)
            }
        }
    }

    private fun checkOverlayPermission(activity: Activity) {
        // The dialog appears only when the overlay permission is missing and OverlayConfig is
        // still enabled; either button disables it, so the user is asked once.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.canDrawOverlays(this)) {
            if(OverlayConfig.isEnabled()){
                val message = resources.getString(R.string.qd_main_can_draw_overlay)
                DialogUtils.showCancelConfirmDialog(activity, "", message,
                    { _ ->
                        OverlayConfig.disable()
                        requestOverlayPermission()
                    },
                    { _ ->
                        OverlayConfig.disable()
                    })
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Double-press exit: a press at 0 ms shows a toast and returns without calling
                // super, so the screen stays; a press at 1500 ms finishes every activity; a press
                // at 2500 ms counts as a new first press.
                if (!exitPending) {
                    this.exitPending = true
                    ToastHelper.showText(getString(R.string.qd_main_exit_app))
                    Handler().postDelayed({
                        exitPending = false
                    }, 2000)
                    return false
                } else {
                    //关闭所有Activity
                    ActivityStack.finishAllAndClear()
                }
            }
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Set by the first Back press and cleared by the delayed handler 2000 ms later.
     */
    private var exitPending = false

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.dTag("janeDoe", "onNewIntent--onStop")
        // Reusing this activity for a new intent reloads the home content instead of building a
        // new screen.
        viewModel.refreshHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared fragment and app caches are cleared with the home screen, and the shake and
        // statistics registrations are removed.
        FragmentHolder.clear()
        AppCache.clearCache()
        ShakeManager.getInstance().unBindShakeListener(this)
        ServiceHelper.getUMStatisticsService().unregister(this)
        LogUtils.dTag("janeDoe", "main--onDestroy")
    }

    override fun onResume() {
        val agreement= UserSession.isAgreed
        if(agreement){
            if(!appInitDone){
                initSdks(application)
                appInitDone=true
            }
        }
        // after the SDK start: the talk service's activity tracker (registered there) then sees this screen
        // resume, so a call from the pending push below opens over it
        super.onResume()

        // Only the URL at the head of the pending list is handled per resume, and it is removed
        // right after routing starts so it is not opened again.
        var url=PendingUrls.peekUrl()
        if(!url.isNullOrEmpty()){
            RouterByUrl.goToForRouterForNotification(this, url,{
            },{
                // The second callback gets the message id used to mark the notification read.
                markMessageRead(it)
            })
            PendingUrls.removeUrl(url)
        }
        ShakeManager.getInstance().bindShakeListener(this)
    }

    // Marks the notification's message as read; failures are ignored
    private fun markMessageRead(id: Long) {
        // Only positive ids are sent; zero or negative ids skip the request.
        if (id > 0L) {
            try {
                InformationRepository().readMsg(id) {

                }
            } catch (e: Exception) {
            }
        }
    }


    override fun onStop() {
        super.onStop()
    }


}
