/*
 * Base Application whose onCreate records itself as the global context and resolves the
 * environment through Common. It then starts logging, crash handling, MMKV, skins, ARouter,
 * refresh widgets, statistics, sharing and the door service in a fixed order. The environment
 * string drives the log switch, ARouter debug mode and door-service setup, so
 * Common.initEnvironment has to run before those steps. The companion holds the context and a few
 * mutable values shared across the app; mContext is lateinit and set only in onCreate, so its
 * getters throw if called before then.
 */
package com.taldabex.commonlib.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.amap.api.location.AMapLocationClient
import com.taldabex.commonlib.R
import com.taldabex.commonlib.api.Common
import com.taldabex.commonlib.api.HostApi
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.commonlib.global.SpConstant
import com.taldabex.commonlib.widget.refresh.HomeClassicsHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import app.skin.SkinDrawableProvider
import app.skin.SkinManager
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.share.ShareLauncher
import java.util.Locale
import kotlin.jvm.JvmField

abstract class BaseApplication : Application() {
    companion object {
        lateinit var mContext: Application
        var appKey = ""

        /** The menu id that a scanned link asked for (RouterByUrl.goToNativeForScan). */
        @JvmField
        var menuId: String = ""

        @JvmStatic
        fun getInstance(): BaseApplication = mContext as BaseApplication

        @JvmStatic
        fun getContext(): Context = mContext

        @JvmStatic
        fun getAppContext(): Context = mContext

        @JvmStatic
        fun setMenuId(menuId: String) {
            // Inside the companion, this is the companion object, so this assigns the shared field
            // rather than the shadowing parameter.
            this.menuId = menuId
        }

        /**
         * Copy of the environment name taken in onCreate; it stays empty if initEnvironment
         * throws.
         */
        @JvmField
        var pDefEnv = ""
    }

    /**
     * Compared case-insensitively with the running process name in isAppMainProcess.
     */
    private val mainProcessName = "com.taldabex.owner"
    private var currentEnv: String = ""
    /**
     * Only a default; initLogSwitch replaces it with the saved or environment-based value.
     */
    var logSwitch = SpConstant.LOG_NOT_SHOW_DEBUG

    /**
     * Returns true when the process name cannot be found or the lookup throws, so an unknown
     * process counts as the main one.
     */
    open fun isAppMainProcess(): Boolean {
        try {
            val pid = Process.myPid() //获取到当前进程的id
            val processName: String? =
                getAppNameByPID(mContext, pid)
            if (!TextUtils.isEmpty(processName)) {
                return processName!!.equals(mainProcessName, ignoreCase = true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Scans the running processes for a matching pid and returns an empty string when none
     * matches, which isAppMainProcess treats as main.
     */
    open fun getAppNameByPID(context: Context, pid: Int): String {
        val manager: ActivityManager =
            context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return ""
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so secondary dex files are loadable before onCreate
        // touches any class in them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this@BaseApplication
        // A failure here leaves currentEnv empty; an empty value is not "prod", so
        // initAnalyticsSdk then turns on ARouter debug mode.
        try {
            currentEnv = Common.initEnvironment(this@BaseApplication)
            pDefEnv = currentEnv
        } catch (e: Exception) {
        }
        // Must run before initCoreSdks, because configureLogger reads logSwitch.
        initLogSwitch()
        MMKV.initialize(this@BaseApplication)
        initCoreSdks()
        initBaseSdks()
        initAnalyticsSdk()
        // 初始化刷新控件
        initRefreshLayout()

        initOtherSdk()
        initQdThird()
        configureDoorService()
    }

    /**
     * 初始化开门服务
     */
    private fun configureDoorService() {
        // initSdk runs before selectCommunity; each of the four listed names enables
        // debugLog(true), and any other name skips the debugLog call.
        ServiceHelper.getDoorService().run {
            initSdk(mContext)
            selectCommunity(Common.env)
            when (Common.env) {
                HostApi.DEV.toString().lowercase(Locale.getDefault()) -> {
                    debugLog(true)
                }
                HostApi.QA.toString().lowercase(Locale.getDefault()) -> {
                    debugLog(true)
                }
                HostApi.PRE.toString().lowercase(Locale.getDefault()) -> {
                    debugLog(true)
                }
                HostApi.PROD.toString().lowercase(Locale.getDefault()) -> {
                    debugLog(true)
                }
            }
        }
    }

    private fun initAnalyticsSdk() {
        // Any environment other than "prod", including an empty one, turns on ARouter logging and
        // debug mode; both calls must come before ARouter.init.
        if (currentEnv != HostApi.PROD.name.lowercase(Locale.getDefault())) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this@BaseApplication)
    }

    /**
     * TaldeZa SDK 初始化
     */
    private fun initTaldeZa() {
        ServiceHelper.getTaldeZaService().run {
            initSdk(this@BaseApplication)
            bindUser(Common.env)
        }
    }

    private fun initLogSwitch() {
        // A value of 0 means no saved choice, so the environment default is worked out only then.
        // For example, env "qa" saves LOG_SHOW_DEBUG and later launches reuse it, while an
        // unlisted env keeps 0, saves 0 and is recomputed on the next launch.
        logSwitch = SPUtils.getInstance().getInt("key_log_switch", 0)
        if (logSwitch == 0){
            when(Common.env){
                HostApi.DEV.toString().lowercase(Locale.getDefault()) -> { logSwitch = SpConstant.LOG_SHOW_DEBUG }
                HostApi.QA.toString().lowercase(Locale.getDefault()) -> { logSwitch = SpConstant.LOG_SHOW_DEBUG }
                HostApi.PRE.toString().lowercase(Locale.getDefault()) -> { logSwitch = SpConstant.LOG_SHOW_DEBUG }
                HostApi.PROD.toString().lowercase(Locale.getDefault()) -> { logSwitch = SpConstant.LOG_NOT_SHOW_DEBUG }
            }
            SPUtils.getInstance().put("key_log_switch",logSwitch)
        }
    }

    /**
     * 崩溃日志初始化
     *
     */
    private fun initCrashReporter() {
        // Registers an uncaught-crash handler that passes each crash report to
        // configureCrashReport.
        CrashUtils.init { crashInfo -> configureCrashReport(crashInfo) }
    }

    private fun configureCrashReport(crashInfo: CrashUtils.CrashInfo) {
        crashInfo.addExtraHead("extraKey", "extraValue")
        LogUtils.e("Crash", crashInfo.toString())
        // After logging the report, the app is restarted instead of being left closed.
        AppUtils.relaunchApp()
    }

    private fun updateLocationPrivacy() {
        // The AMap location SDK expects these privacy calls before its clients are used; here the
        // dialog is reported as shown and the terms as agreed.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
    }

    /**
     * 日志模块配置
     */
    private fun configureLogger() {
        // LOG_SHOW_DEBUG turns on the three flags below, and LOG_NOT_SHOW_DEBUG turns them off.
        LogUtils.getConfig()
            .setLogSwitch(logSwitch == SpConstant.LOG_SHOW_DEBUG)
            .setConsoleSwitch(logSwitch == SpConstant.LOG_SHOW_DEBUG)
            .setGlobalTag("")
            .setLogHeadSwitch(logSwitch == SpConstant.LOG_SHOW_DEBUG)
            .setLog2FileSwitch(false)
            .setDir("")
            .setFilePrefix("")
            .setFileExtension(".log")
            .setBorderSwitch(true)
            .setSingleTagSwitch(false)
            .setConsoleFilter(2)
            .setFileFilter(2)
            .setStackDeep(1)
            .setStackOffset(0)
            .setSaveDays(3)
            .addFileExtraHead("ExtraKey", "ExtraValue")
    }

    /**
     * 初始化平台基础模块和工具类
     */
    private fun initCoreSdks() {
        // The logger is configured first so that later steps log with the chosen switch.
        configureLogger() // 日志
        initCrashReporter() // 崩溃报告
        updateLocationPrivacy() // 地图
    }

    /**
     * 初始化基础SDK
     */
    private fun initBaseSdks() {
        // Views read skin colours through skin.content.res.ColorUtil.
        SkinManager.getInstance().addStrategy(SkinDrawableProvider())
        SkinManager.getInstance().loadSkin(this@BaseApplication, "one", SkinDrawableProvider.skinType)
    }

    /**
     * 统计服务初始化
     */
    fun initOtherSdk() {
        ServiceHelper.getUMStatisticsService().run {
            setLogLevel(1)
        }
    }


    /**
     * 第三方平台配置
     */
    fun initQdThird() {
        //微信配置
        ShareLauncher.registerWeChat("YOUR_WECHAT_APP_ID")
    }

    /**
     * 刷新组件配置
     */
    private fun initRefreshLayout() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            createRefreshHeader(context, layout)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            createRefreshFooter(
                context,
                layout
            )
        }
        // This static field is read by every ClassicsFooter, so all footers created afterwards
        // show this string when there is no more data.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.common_foot_no_more) //无更多数据时的文字
    }

    /**
     * 创建 刷新头部
     *
     * @param context 上下文
     * @param layout [RefreshLayout]
     * @return [RefreshHeader]
     */
    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // Each SmartRefreshLayout that has no header of its own gets a new HomeClassicsHeader.
        return HomeClassicsHeader(context)
    }

    /**
     * 创建 刷新脚部
     *
     * @param context 上下文
     * @param layout [RefreshLayout]
     * @return [RefreshFooter]
     */
    private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        // Each layout without its own footer gets a ClassicsFooter whose icon size is set to 20.
        return ClassicsFooter(context).setDrawableSize(20f)
    }
}
