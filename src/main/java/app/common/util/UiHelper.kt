/*
 * Provides stateless Android UI helpers for tabs, permissions, keyboards, dates, notifications,
 * timers and gradient title bars. Tab styling is a two-step flow: setupCustomTabs inflates a
 * custom view into each existing tab and registers TabSelectionListener. On each selection, that
 * listener calls updateTabStyles to bold and recolor the chosen tab and reset every other one. The
 * permission helpers check the current grant first and go through PermissionUtils only when it is
 * missing. Helpers that need a Context but take none get it from Utils.getApp().
 */
package app.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.app.NotificationManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import skin.content.res.ColorUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.viewModel.ToolbarViewModel
import com.taldabex.commonlib.R
import com.taldabex.commonlib.adapter.MyFragmentAdapter
import com.taldabex.commonlib.api.HostApi
import com.taldabex.commonlib.app.BaseApplication
import com.taldabex.commonlib.widget.CustomDecoration
import com.taldabex.qdui.roundwidget.QDRoundTextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

object UiHelper {

    /**
     * Adds a vertical CustomDecoration drawn with the qd_common_divider_love drawable; each call
     * adds one more decoration to the list.
     */
    fun addItemDivider(view: RecyclerView) {
        view.addItemDecoration(
            CustomDecoration(
                view.context,
                LinearLayoutManager.VERTICAL,
                R.drawable.qd_common_divider_love,
                0
            )
        )
    }

    /**
     * The unselected and reselected callbacks can stay empty because onTabSelected restyles every
     * tab, which also resets the previously selected one.
     */
    private class TabSelectionListener(private val layout: TabLayout) :
        TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                updateTabStyles(layout, it.position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Expects the custom view inflated by setupCustomTabs. Tabs without it, or without either text
     * view, are skipped through the safe calls. An index outside 0 until tabCount styles every tab
     * as unselected.
     */
    fun updateTabStyles(tabLayout: TabLayout, selectedIndex: Int) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tvTabName = tab?.customView?.findViewById<QDRoundTextView>(R.id.tv_tab_name)
            val tvOrderCount = tab?.customView?.findViewById<QDRoundTextView>(R.id.tv_order_count)

            if (i == selectedIndex) {
                tvTabName?.typeface = Typeface.DEFAULT_BOLD
                tvTabName?.setQdTextColor(R.color.qd_base_c8)
                tvOrderCount?.setQdTextColor(R.color.qd_base_c8)
            } else {
                tvTabName?.typeface = Typeface.DEFAULT
                tvTabName?.setQdTextColor(R.color.qd_base_c4)
                tvOrderCount?.setQdTextColor(R.color.qd_base_c4)
            }
        }
    }

    /**
     * Tabs must already exist: getTabAt returns null past tabCount, so extra names are ignored. No
     * style is applied here, so tabs keep the layout's look until a selection happens or
     * updateTabStyles is called. Each call registers one more listener.
     */
    fun setupCustomTabs(tabLayout: TabLayout, tabNames: Array<String>) {
        tabNames.indices.forEach { index ->
            val tab = tabLayout.getTabAt(index)
            if (tab != null) {
                tab.setCustomView(R.layout.common_item_order_tab)
                // The non-null assertion relies on setCustomView having just inflated the layout
                // into this tab.
                val tvTabName: QDRoundTextView = tab.customView!!.findViewById(R.id.tv_tab_name)
                tvTabName.text = tabNames[index]
            }
        }
        tabLayout.addOnTabSelectedListener(TabSelectionListener(tabLayout))
    }

    /**
     * The adapter is set before attach because TabLayoutMediator requires one when attaching.
     * tabNames needs at least as many entries as fragments, or the title lambda indexes past the
     * array.
     */
    fun setupTabsWithViewPager(
        act: FragmentActivity,
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        tabNames: Array<String>
    ): MyFragmentAdapter {
        val fragmentAdapter = MyFragmentAdapter(act, fragments)
        viewPager.adapter = fragmentAdapter

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

        return fragmentAdapter
    }

    /**
     * The grant check uses the passed context. When the permission is missing, the call is dialed
     * only after the user grants it in the request flow.
     */
    fun callPhoneNumber(context: Context, phoneNumber: String) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 请求拨打电话的权限
            requestCallPhonePermission("PHONE", phoneNumber)
        } else {
            // 直接拨打
            PhoneUtils.call(phoneNumber)
        }
    }

    /**
     * The permission string is passed on as a PermissionUtils permission name. onGranted dials
     * only when that name is "PHONE", so other names just request and do nothing further.
     */
    private fun requestCallPhonePermission(permission: String, phoneNumber: String) {
        PermissionUtils.permission(permission)
            .callback(object : PermissionUtils.SimpleCallback {
                @SuppressLint("MissingPermission")
                override fun onGranted() {
                    if ("PHONE" == permission) {
                        // 拨打电话
                        PhoneUtils.call(phoneNumber)
                    }
                }

                override fun onDenied() {
                    ToastUtils.showShort(Utils.getApp().getString(R.string.common_permission_phone_grant_failure))
                }
            })
            .request()
    }

    // 隐藏键盘
    fun hideSoftInputForView(act : Activity, view: View) {
        (act.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    // 隐藏键盘
    fun hideSoftInputForActivity(act : Activity) {
        (act.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            act.window.decorView.windowToken, 0
        )
    }

    /**
     * A null or malformed input makes Base64.decode throw, which is caught here and returns null.
     * Bytes that are not an image make decodeByteArray return null as well.
     */
    fun decodeBase64Bitmap(string: String?): Bitmap? {
        // 解码 Base64 字符串为字节数组
        return try {
            val decodedBytes = Base64.decode(string, Base64.DEFAULT)
            // 将字节数组转换为 Bitmap
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The labels are fixed literals, not resources: 1 and 2 get their own labels, and any other
     * code, including 0, gets 保密.
     */
    fun getGenderLabel(gender: Int): String {
        return when(gender) {
            1 -> "男"
            2 -> "女"
            else -> "保密"
        }
    }

    /**
     * Only the after-change callback reaches the caller. The other two TextWatcher methods are
     * empty in AfterTextChangedWatcher.
     */
    fun createTextWatcher(mAfterTextChanged: (editable: Editable) -> Unit): TextWatcher {
        return AfterTextChangedWatcher(mAfterTextChanged)
    }

    private class AfterTextChangedWatcher(private val mAfterTextChanged: (editable: Editable) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {

            mAfterTextChanged.invoke(s)
        }
    }

    /**
     * Works like setupTabsWithViewPager, except it builds MyFragmentAdapter from a host Fragment
     * and takes the names as an ArrayList. The same adapter-before-attach order and name-count
     * rule apply.
     */
    fun bindFragmentTabs(
        fragment: Fragment,
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        fragments: List<Fragment>,
        tabNames: ArrayList<String>
    ): MyFragmentAdapter {
        val fragmentAdapter = MyFragmentAdapter(fragment, fragments)
        viewPager.adapter = fragmentAdapter

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
        return fragmentAdapter
    }

    /**
     * 检测当前环境是否为开发或QA环境
     * @return 如果是开发环境或QA环境返回true，生产环境返回false
     */
    fun isDevOrQaEnv(): Boolean {
        // This is an exact string comparison against lowercased enum names, so a pDefEnv with
        // different casing or any other value returns false.
        val currentEnv = BaseApplication.pDefEnv
        val devEnv = HostApi.DEV.name.lowercase(Locale.getDefault())
        val qaEnv = HostApi.QA.name.lowercase(Locale.getDefault())

        return currentEnv == devEnv || currentEnv == qaEnv
    }

    /**
     * Returns the millisecond value as a string and returns "" when parsing fails. Only the date
     * part counts: the clock is set to the last millisecond of that day in the Calendar's default
     * zone.
     */
    fun getEndOfDayTimestamp(date: String): String {
        return try {
            // 定义日期格式
            val sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd")

            // 解析日期
            val parsedDate: Date = sdf.parse(date)

            // 将解析后的日期转换为 Calendar 对象
            val calendar = Calendar.getInstance().apply {
                timeInMillis = parsedDate.time
                // 设置时间为 23:59:59
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999) // 毫秒也设为999
            }

            // 返回毫秒级时间戳
            calendar.timeInMillis.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A date parsed with a yyyy-MM-dd pattern carries no time of day, so the result is the first
     * millisecond of that day. It returns "" when parsing fails.
     */
    fun getStartOfDayTimestamp(date: String): String {
        return try {
            // 定义日期格式
            val sdf = TimeUtils.getSafeDateFormat("yyyy-MM-dd")

            // 解析日期
            val parsedDate: Date = sdf.parse(date)

            // 将解析后的日期转换为 Calendar 对象
            val calendar = Calendar.getInstance().apply {
                timeInMillis = parsedDate.time
                // 设置时间为 00:00:00
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

            // 返回毫秒级时间戳
            calendar.timeInMillis.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * The return type is nullable, but the elvis fallback means the result is never null. It is ""
     * when storage is not mounted or the lookup throws.
     */
    fun getExternalStoragePath(): String? {
        var sdDir: File? = null
        try {
            val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED;   //判断sd卡是否存在
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory()//获取根目录
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sdDir?.toString() ?: ""
    }


    // 构建带"*"字符的 SpannableString
    fun buildRequiredLabel(tipText: String): SpannableString {
        // For example, "Name" becomes "Name *" of length 6, so the span below covers only index 5,
        // the asterisk.
        val fullText = "$tipText *" // 在标签文本后添加一个空格和"*"字符
        val spannable = SpannableString(fullText)

        // 设置红色
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), R.color.qd_base_color_FF3C64)),
            tipText.length + 1,
            spannable.length,
            0
        )
        return spannable
    }

    // 存在重要性为3的通知渠道时，跳转到该渠道的设置页
    fun openNotificationChannelSettings(context: Context) {
        // Only API 26 and later have notification channels; on older versions nothing happens.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var importanceAlarm = false
        var channelId: String = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channels = notificationManager.getNotificationChannels()

            if (channels != null) {
                // If several channels have importance 3, the last one in the list decides
                // channelId. If none match, no screen is opened.
                for (channel in channels) {
                    //通知渠道重要性为3才展示引导
                    if (channel.importance == 3) {
                        importanceAlarm = true
                        channelId = channel.id
                    }
                }
            }
        }

        if (importanceAlarm) {
            // 跳转到系统的通知渠道管理页面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                // The channel settings intent is started with the given context as is, with no
                // added flags.
                context.startActivity(intent)
            }
        }
    }

    /**
     * totalTime and intervalTime are in seconds and are multiplied by 1000 for CountDownTimer. The
     * timer is already started when returned, so the caller keeps it in order to cancel it.
     */
    fun startCountDown(
        totalTime: Long,
        intervalTime: Long,
        mOnTick: (millisUntilFinished: Long) -> Unit ): CountDownTimer {
        return TickCountDownTimer(mOnTick, totalTime * 1000, intervalTime * 1000).start()
    }

    private class TickCountDownTimer(private val mOnTick: (millisUntilFinished: Long) -> Unit, millisInFuture:Long, countDownInterval:Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining time is truncated to whole seconds, so 4999 ms reports 4. onFinish is
            // empty, so completion is not reported.
            mOnTick(millisUntilFinished / 1000)
        }

        override fun onFinish() {

        }
    }

    /**
     * Sets a left-to-right gradient from qd_base_c1 to qd_base_c10, with white title and back
     * icon. resetToolbar runs after these setters, and ImmersionBar then switches the status bar
     * to light font.
     */
    fun setupToolbarGradient(activity: BaseActivity<*,*>, toolbarViewModel: ToolbarViewModel) {
        // 定义渐变颜色数组
        val colors = intArrayOf(
            ColorUtil.getColor(activity, R.color.qd_base_c1),
            ColorUtil.getColor(activity, R.color.qd_base_c10)
        )

        // 创建渐变背景
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            colors
        )
        // 设置 Toolbar 的背景
        activity.setTitleBarBackground(gradientDrawable)
        activity.setTitleColor(R.color.qd_base_white)
        activity.setLeftIcon(R.drawable.common_icon_back_white)
        activity.resetToolbar()
        ImmersionBar.with(activity)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Uses the same gradient as setupToolbarGradient but applies it to any view. That view is
     * handed to ImmersionBar's titleBar, with light status bar font.
     */
    fun setupTitleBarGradient(activity: Activity, titleBar: View) {
        // 定义渐变颜色数组
        val colors = intArrayOf(
            ColorUtil.getColor(activity, R.color.qd_base_c1),
            ColorUtil.getColor(activity, R.color.qd_base_c10)
        )

        // 创建渐变背景
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            colors
        )

        titleBar.background = gradientDrawable
        ImmersionBar.with(activity).titleBar(titleBar).statusBarDarkFont(false).init()

    }


    /**
     * The grant is checked against the application context. When it is already held, granted runs
     * at once on the calling thread; otherwise it runs only from the PermissionUtils callback, and
     * a denial shows the toast text instead.
     */
    fun requestPermissionAlt(permission: String, toast: String, granted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(Utils.getApp(), permission)  != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.permission(permission)
                .callback(object : PermissionUtils.SimpleCallback {
                    @SuppressLint("MissingPermission")
                    override fun onGranted() {
                        granted()
                    }
                    override fun onDenied() {
                        ToastUtils.showShort(toast)
                    }
                }).request()
        } else {
            granted()
        }
    }

    /**
     * Has the same body as requestPermissionAlt, so both behave the same for the same arguments.
     */
    fun requestPermission(permission: String, toast: String, granted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(Utils.getApp(), permission)  != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.permission(permission)
                .callback(object : PermissionUtils.SimpleCallback {
                    @SuppressLint("MissingPermission")
                    override fun onGranted() {
                        granted()
                    }
                    override fun onDenied() {
                        ToastUtils.showShort(toast)
                    }
                }).request()
        } else {
            granted()
        }
    }

    /**
     * Reads versionName for the app's own package with flags 0. It returns "" if the package
     * lookup throws NameNotFoundException.
     */
    fun getAppVersionName(): String {
        return try {
            // 获取应用程序的 PackageManager
            val packageManager = Utils.getApp().packageManager
            // 获取 PackageInfo
            val packageInfo = packageManager.getPackageInfo(Utils.getApp().packageName, 0)
            // 返回 versionName
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "" // 如果出现异常，返回空字符串
        }
    }
}
