/*
 * Runs the main tab screen. The companion reads the raw tab configuration JSON once into a
 * MainTabBean. createFragments uses it to build the tab fragments in configured order, and
 * createTabView builds one tab view per TabItem. The door button logs an event and requires login
 * before routing; refresh, refreshHome and launchInitialRequests start the repository, home and
 * skin loads.
 */
package com.taldabex.main.viewmodel

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.entity.MainTabBean
import com.taldabex.main.entity.TabItem
import com.taldabex.main.fragment.HomeFragment
import com.taldabex.qdui.roundwidget.QDRoundTextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import app.base.command.BindingCommand
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.config.AppServiceConfig
import app.main.repository.MainRepository
import app.session.UserSession
import com.taldabex.commonlib.global.ServiceHelper
import f.t.n.fragments.FragmentHolder

class MainViewModel : BaseViewModel<MainRepository>() {
    /**
     * Filled once by createFragments and reused afterwards. refreshHome expects the home fragment
     * at index 0.
     */
    var fragments: MutableList<Fragment> = mutableListOf()
    val visibility = ObservableInt(View.GONE)

    fun refresh() {
        repository.empInformation()
    }

    // 门禁点击事件
    val clickListener = BindingCommand<View>(::onOpenDoorClicked)

    private fun onOpenDoorClicked(view: View) {
        // The statistics event is logged before the login check, so it fires even when login is
        // still needed.
        ServiceHelper.getUMStatisticsService().onEvent("qd_opendoor_bluetooth_click", null)
        UserSession.loginIfNeeded {
            // Checks run in order: an incomplete profile goes to the visitor route, then an
            // open-door-enabled user goes to the door page and a click is reported, and anyone
            // else gets a toast.
            if (UserSession.isProfileIncomplete) {
                RouteNavigator.routeByFromType("from_type_visitor")
            } else if (UserSession.isOpenDoorEnabled) {
                RouteNavigator.goToOpenDoor()
                QDStatistics.reportEvents(
                    "click_event", hashMapOf(
                        "click_page" to "index",
                        "click_position" to "click_openthedoor"
                    )
                )
            } else {
                ToastHelper.showText("当前小区未开通此服务")
            }
        }
    }

    fun createFragments(): List<Fragment> {
        // A non-empty list is returned as is, so the tab config is read only on the first call.
        if (fragments.isNotEmpty()) {
            return fragments!!
        }
        // Fragments are keyed by tab index. A jumpNo other than home, app or mine leaves no entry,
        // and the second loop skips it. For example, items [home, x, mine] give keys "0" and "2"
        // and the fragments [home, mine].
        val tempFragments: HashMap<String, Fragment> = HashMap()
        for (index in tabConfig!!.tabItemList.indices) {
            when (tabConfig.tabItemList[index].jumpNo) {
                "home" -> tempFragments[index.toString()] = FragmentHolder.getHomeFragment()
                "app" -> tempFragments[index.toString()] = FragmentHolder.getAppFragment()
                "mine" -> tempFragments[index.toString()] = FragmentHolder.getMineFragment()
            }
        }
        // 按照配置排列顺序生成
        for (i in tabConfig.tabItemList.indices) {
            tempFragments[i.toString()]?.let { fragments.add(it) }
        }
        return fragments
    }

    fun createTabView(tabItem: TabItem): View {
        val tabView: View =
            LayoutInflater.from(getApplication<Application>()).inflate(R.layout.qd_main_tab_content, null)

        // The jumpNo is stored as the image's tag so the tab can be identified later.
        tabView.findViewById<ImageView>(R.id.tab_content_image).tag = tabItem.jumpNo

        // 设置图标，找不到时使用默认图标
        if (ResourceUtils.getDrawableIdByName(tabItem.iconNormalResId) != 0) {
            tabView.findViewById<ImageView>(R.id.tab_content_image)
                .setImageResource(ResourceUtils.getDrawableIdByName(tabItem.iconNormalResId))
        } else {
            // 使用统一的默认图标资源
            tabView.findViewById<ImageView>(R.id.tab_content_image)
                .setImageResource(ResourceUtils.getDrawableIdByName(getString2(R.string.qd_main_tab_icon_default_normal)))
        }

        // 设置标签文字
        tabView.findViewById<QDRoundTextView>(R.id.tab_content_text).text = tabItem.name
        // Every tab starts with the qd_base_c4 text color.
        tabView.findViewById<QDRoundTextView>(R.id.tab_content_text)
            .setQdTextColor(R.color.qd_base_c4)

        return tabView
    }

    fun refreshHome() {
        // Does nothing until the fragments exist and the first one is a HomeFragment.
        if (fragments.isNotEmpty() && fragments[0] is HomeFragment) {
            (fragments[0] as? HomeFragment)?.resetHomeData()
        }
    }

    fun launchInitialRequests() {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        AppServiceConfig.loadSkinConfig(viewModelScope)
    }

    companion object {
        fun getTabConfig(): MainTabBean {
            return tabConfig
        }

        /**
         * tabJson is declared before tabConfig so it is already read when Gson parses it; both
         * load when the companion is first used.
         */
        private val tabJson = ResourceUtils.readRaw2String(R.raw.maintabconfig)
        private val tabConfig = GsonUtils.fromJson(tabJson, MainTabBean::class.java) as MainTabBean // 读取配置文件
    }
}
