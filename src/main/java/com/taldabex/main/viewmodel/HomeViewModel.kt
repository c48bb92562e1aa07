/*
 * Drives the home tab from the session's community. loadTenantData shows the bound community
 * directly; otherwise it fetches the user's communities, switches the tenant on the server and
 * only then loads home data. loadHomeData requests the sections and, in parallel, the app menu and
 * the unread count; the sections go out on contentEvent and the menu on functionMenu.
 * applyHomeData and addHomeItems then rebuild the shared homeItems list, which is kept sorted by
 * index so the section order holds whichever answer lands first. UserSession is read and written
 * throughout, so ids must be saved before loadHomeData runs.
 */
package com.taldabex.main.viewmodel

import android.content.Context
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.base.command.ActionMessage
import app.common.util.RouteNavigator
import app.config.CommunitySelector
import app.launcher.AppCache
import app.launcher.AppDataCallback
import app.main.home.HomeDataBuilder
import app.main.repository.HomeRepository
import app.session.UserSession
import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.entity.Community
import com.taldabex.commonlib.entity.CommunityList
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.main.adapter.HomeAdapter
import com.taldabex.main.entity.ActiveItemListBean
import com.taldabex.main.entity.AppData
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.entity.BannerBean
import com.taldabex.main.entity.FunctionBean
import com.taldabex.main.entity.FunctionContent
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.entity.HomeData
import com.taldabex.main.entity.PropertyBean
import com.taldabex.main.entity.getEmptyBannerItemBean

/**
 * Home tab (HomeFragment, qd_main_fr_home): the community title, the unread red point and the home list
 * (banner, notice, promotions, app menu, property phones, activities). Results reach the fragment on
 * contentEvent: 5 = home data loaded (HomeData), 6 = stop refreshing (showContent), 7 = nearest communities
 * (the raw ApiResult of queryCommunity).
 */
class HomeViewModel : BaseViewModel<HomeRepository>() {

    /** Title of the page: the chosen community. */
    val communityName = MutableLiveData<String>()

    /** Red point on the bell: VISIBLE when there are unread messages. */
    val redPointIsShow = ObservableInt(View.GONE)

    /** The app menu section, built from AppCache; the fragment merges it into the list. */
    val functionMenu = MutableLiveData<FunctionBean>()

    /** true: the user has no community, so the location flow picks the nearest one. */
    val needLocation = MutableLiveData<Boolean>()

    /** true: show the "current community / certify" dialog. */
    val showCommunityDialog = MutableLiveData<Boolean>()

    /** Set when a logged-in user has no community of his own, so the nearest one is only a visit. */
    var hasNoOwnCommunity = false

    /**
     * Sections in display order, shared by refreshItems, applyHomeData and addHomeItems; every
     * change ends with a sort by index and a push to the adapter.
     */
    val homeItems = ArrayList<HomeBaseBean>()

    /**
     * Until this is set, changes are kept in homeItems but not shown.
     */
    var adapter: HomeAdapter? = null

    /** Title click: logged-in users pick one of their communities, guests any community of a city. */
    fun onChangeProjectClick(view: View) {
        if (UserSession.isNotLoggedIn) {
            RouteNavigator.goToSelectCity("from_type_change_community_only")
        } else {
            RouteNavigator.goToChangeCommunity()
        }
    }

    /** Bell click: the message centre (its route asks for login). */
    fun onMessageCenterClick(view: View) {
        RouteNavigator.goToInformation()
    }

    /** Shows the placeholder sections until the home data arrives. */
    fun refreshItems() {
        // Drops whatever the last load built, including any app menu section, before the
        // placeholder sections go in.
        homeItems.clear()
        HomeDataBuilder.populate(homeItems)
        adapter?.setList(homeItems)
    }

    /** The communities of the logged-in user; the session's one (or the first) is switched to. */
    fun loadCommunityList() {
        // Every outcome ends the refresh: an empty list or a failure through showContent, and a
        // usable community through selectCommunity, which either loads home data or stops the
        // refresh itself.
        repository.getTenantList { result ->
            if (result is ApiResult.Success<*> && result.data is CommunityList) {
                val records = (result.data as CommunityList).records
                // A null list counts the same as an empty one.
                if (records.isNullOrEmpty()) {
                    // no community of his own: the nearest one is shown and he is asked to certify
                    hasNoOwnCommunity = true
                    showContent()
                    needLocation.value = true
                } else {
                    hasNoOwnCommunity = false
                    CommunitySelector.getCommunityDisplayName(records)
                    // The session's community wins if the list still has it, otherwise the first
                    // record: with ids 7 and 9 and a session id of 9, community 9 is kept; with a
                    // session id of 5, community 7 is chosen.
                    val current = records.firstOrNull { it.communityId == UserSession.communityId } ?: records[0]
                    selectCommunity(current)
                }
            } else {
                // Any other answer, such as a success without a CommunityList, just stops the
                // refresh without a toast.
                if (result is ApiResult.Failure) {
                    ToastUtils.showShort(result.errorMsg)
                }
                showContent()
            }
        }
    }

    /** Home data of the tenant the user is already bound to. */
    fun loadTenantData() {
        val community = UserSession.community
        // Both the stored community and its id are needed; if either is missing, the user's
        // communities are fetched instead.
        if (community == null || UserSession.communityId.isEmpty()) {
            loadCommunityList()
            return
        }
        communityName.value = community.communityName
        loadHomeData()
    }

    /** Switches to a community: a logged-in user's tenant is switched on the server first. */
    fun selectCommunity(community: Community) {
        // Guests skip the server switch, and the session is not written here, so their home data
        // comes from the community id already stored.
        if (UserSession.isNotLoggedIn) {
            communityName.value = community.communityName
            loadHomeData()
            return
        }
        repository.tenantSwitch(community.tenantId) { result ->
            if (result is ApiResult.Success<*>) {
                (result.data as? LoginData)?.let { UserSession.saveLoginData(it) }
                // The session is written before loadHomeData because that call reads the community
                // and tenant ids back from UserSession.
                UserSession.saveCommunityId(community.communityId.toString())
                UserSession.saveTenantId(community.tenantId.toString())
                UserSession.saveCommunity(community)
                communityName.value = community.communityName
                // Publishes the new tenant id on a LiveBus channel for whichever pages observe it.
                LiveBus.getInstance().getChannel("com.taldabex.owner_switch_tenant_refresh_page", String::class.java)
                    .value = community.tenantId
                loadHomeData()
            } else {
                if (result is ApiResult.Failure) {
                    ToastUtils.showShort(result.errorMsg)
                }
                showContent()
            }
        }
    }

    /** Home sections of the session's community (contentEvent 5), then the menu and the unread count. */
    fun loadHomeData() {
        val communityId = UserSession.communityId
        // Without a community id nothing is requested; the refresh is just ended.
        if (communityId.isEmpty()) {
            showContent()
            return
        }
        // the door service follows the resident into this tenant: logged in to it, his doors and cards synced
        if (!UserSession.isNotLoggedIn) ServiceHelper.getDoorService().run { openDoor(UserSession.userId.orEmpty(), UserSession.getTenantId().orEmpty()); refresh() }
        repository.getHomeList(communityId, UserSession.getTenantId()) { result ->
            showContent()
            // By this point the refresh has already been stopped, whatever the answer.
            if (result is ApiResult.Success<*> && result.data is HomeData) {
                contentEvent.value = ActionMessage(5, result.data)
            } else if (result is ApiResult.Failure) {
                ToastUtils.showShort(result.errorMsg)
            }
        }
        // Both calls start right after the home request, not after its answer, so the menu may
        // arrive before or after the sections. applyHomeData carries over a menu section already
        // merged, so either order ends with the menu in the list.
        loadAppMenus()
        loadUnreadCount()
    }

    /** Communities nearest to a position (contentEvent 7). */
    fun loadNearbyCommunities(latitude: String, longitude: String) {
        repository.queryCommunity(latitude, longitude) { result ->
            showContent()
            contentEvent.value = ActionMessage(7, result)
        }
    }

    /** The nearest community becomes the current one (for browsing), and its home data is loaded. */
    fun applyCommunities(records: ArrayList<Community>?) {
        // A null or empty list does nothing, not even ending the refresh. Only the first record is
        // used.
        val community = records?.firstOrNull() ?: return
        UserSession.saveCommunityId(community.communityId.toString())
        UserSession.saveTenantId(community.tenantId.toString())
        UserSession.saveCommunity(community)
        // The city is saved only when the community has a city id; otherwise the city stored
        // before stays.
        if (!community.cityId.isNullOrEmpty()) {
            UserSession.saveCityInfo(community.cityId, community.cityName)
        }
        communityName.value = community.communityName
        loadHomeData()
    }

    /** Rebuilds the list from the server's sections; the app menu section is kept. */
    fun applyHomeData(data: HomeData) {
        // The menu section comes from the app menu path, not from HomeData, so it is carried
        // across the clear.
        val menu = homeItems.firstOrNull { it.code == "FUNC_LIST" }
        homeItems.clear()
        // An empty or missing banner list becomes a single empty item, so the banner section is
        // always present.
        homeItems.add(BannerBean(if (data.bannerList.isNullOrEmpty()) arrayListOf(getEmptyBannerItemBean()) else data.bannerList)
            .apply { code = "banner_list"; index = 0 })
        data.noticeDetailDTO?.let { homeItems.add(it.apply { code = "notice"; index = 1 }) }
        data.billPrefrenceDTO?.let { homeItems.add(it.apply { code = "active_prepaid"; index = 2 }) }
        menu?.let { homeItems.add(it) }
        homeItems.add(PropertyBean(data.roomCommunityDTO).apply { code = "property"; index = 4 })
        // Notice and prepaid sections appear only when present and activities only when non-empty,
        // while the property section is always added with whatever roomCommunityDTO holds.
        if (!data.activeList.isNullOrEmpty()) {
            homeItems.add(ActiveItemListBean(data.activeList).apply { code = "active_list"; index = 5 })
        }
        // Indexes run banner 0, notice 1, prepaid 2, menu 3, property 4, activities 5. Missing
        // sections just leave gaps, and the sort also places a menu appended later.
        homeItems.sortBy { it.index }
        adapter?.setList(homeItems)
    }

    /** Puts the app menu section in place of the old one. */
    fun addHomeItems(functionBean: FunctionBean) {
        // Removing first keeps at most one menu section. Appending puts it last, and the sort
        // moves it back to index 3.
        homeItems.removeAll { it.code == "FUNC_LIST" }
        homeItems.add(functionBean)
        homeItems.sortBy { it.index }
        adapter?.setList(homeItems)
    }

    /** The user's apps (saved menu ids, else the first 7) plus the "all" entry, posted on functionMenu. */
    fun loadAppMenus() {
        if (UserSession.isNotLoggedIn) {
            postMenus()
        } else {
            // A null answer leaves the saved menu ids as they were; the menu is posted either way.
            AppCache.fetchMineApps { dataList ->
                if (dataList != null) {
                    AppCache.saveMenuIds(ArrayList(dataList.mapNotNull { it.applicationId }))
                }
                postMenus()
            }
        }
    }

    private fun postMenus() {
        AppCache.getAppData(object : AppDataCallback {
            override fun onAppDataLoaded(appDataList: ArrayList<AppData>?) {
                // Without app data the menu holds only the "all" entry added next, which is always
                // last.
                val menus: MutableList<AppDataItem> =
                    if (appDataList == null) arrayListOf() else AppCache.selectCheckedItems(appDataList, AppCache.savedMenuIdList)
                menus.add(AppCache.createAllItem())
                // Code FUNC_LIST and index 3 are what applyHomeData and addHomeItems look for when
                // merging.
                functionMenu.value = FunctionBean(FunctionContent(menus)).apply {
                    code = "FUNC_LIST"
                    name = "menu"
                    index = 3
                }
            }
        })
    }

    /** Opens a menu entry: "all" goes to the app page, others after the server says they are enabled. */
    fun openAppItem(context: Context, appItem: AppDataItem) {
        // An applicationId of "-1" routes at once, without the server check. Its skip type then
        // defaults to "1", while other entries default to "".
        if (appItem.applicationId == "-1") {
            RouterByUrl.goToForRouterTest(context, appItem.skipType?.toString() ?: "1", appItem.skipRoute ?: "") {}
            return
        }
        showLoading()
        // Loading shows until the check answers, and the check is made for the session's current
        // community.
        repository.checkApplication(appItem.applicationId, UserSession.communityId) { result ->
            showContent()
            if (result is ApiResult.Success<*>) {
                // Only a Boolean true opens the route; false, null or any other value shows the
                // not-enabled toast.
                if (result.data == true) {
                    // House certification is required only when the entry's bindingHouseAuth is
                    // "2" and the session's profile is incomplete.
                    RouterByUrl.goToForRouterTest(
                        context,
                        appItem.skipType?.toString() ?: "",
                        appItem.skipRoute ?: "",
                        isNeedHouseAuth = appItem.bindingHouseAuth == "2" && UserSession.isProfileIncomplete
                    ) {}
                } else {
                    ToastUtils.showShort("当前小区未开通此服务")
                }
            } else if (result is ApiResult.Failure) {
                ToastUtils.showShort(result.errorMsg)
            }
        }
    }

    /** Red point from the unread count; guests have none. */
    fun loadUnreadCount() {
        if (UserSession.isNotLoggedIn) {
            redPointIsShow.set(View.GONE)
            return
        }
        repository.getUnreadCount { result ->
            if (result is ApiResult.Success<*>) {
                // The count is parsed from the value's text: 3 shows the point, while 0, null or
                // non-numeric text hides it. A failed request leaves the point as it was.
                val count = result.data?.toString()?.toIntOrNull() ?: 0
                redPointIsShow.set(if (count > 0) View.VISIBLE else View.GONE)
            }
        }
    }
}
