/*
 * Runs the home screen: a pull-to-refresh list whose content HomeViewModel loads from the
 * community and tenant stored in UserSession. Start-up and refresh pick a source by login state: a
 * logged-in user gets the community list, a logged-out user with stored ids gets home data
 * directly, and anyone else goes through location to nearby communities. Location runs
 * requestLocation, then a permission request after 100 ms, then locateAndLoad, which falls back to
 * fixed coordinates when locating fails. View-model LiveData and LiveBus channels feed static
 * companion handlers that take the fragment as a parameter, write the chosen community into
 * UserSession and start the next load. The view model's hasNoOwnCommunity flag is shared between
 * those handlers and is cleared as soon as the city picker or the community dialog uses it.
 */
package com.taldabex.main.fragment

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.command.ActionMessage
import app.common.util.RouteNavigator
import app.session.UserSession
import app.core.common.util.LocationHelper
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.owner.BR as BindingIds
import app.launcher.AppCache
import com.amap.api.location.AMapLocation
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.fragment.BaseFragment
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.entity.Community
import com.taldabex.commonlib.entity.CommunityInfoRes
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.adapter.HomeAdapter
import com.taldabex.main.databinding.QdMainFrHomeBinding
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.entity.FunctionBean
import com.taldabex.main.entity.HomeData
import com.taldabex.main.viewmodel.HomeViewModel
import com.taldabex.qdui.dialog.dialog.QDUIDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class HomeFragment : BaseFragment<QdMainFrHomeBinding, HomeViewModel>() {

    private fun reloadData() {
    }

    private fun setupRefresh() {
        // pull-to-refresh goes through onRefreshLoad
        binding.qdrHome.setEnableLoadMore(false)
        // The refresh layout is passed in but not used, and nothing here stops the spinner. It is
        // stopped later by onFunctionClicked, the action-6 event or a failed location.
        binding.qdrHome.setOnRefreshListener { onRefreshLoad(this@HomeFragment, it) }
    }

    /**
     * Only when no community id is stored are the items cleared and the community list reloaded.
     * The app cache is cleared either way.
     */
    fun resetHomeData() {
        if (UserSession.communityId.isNullOrEmpty()) {
            viewModel.homeItems.clear()
            viewModel.loadCommunityList()
        }
        AppCache.clearCache()
    }

    override fun initViews() {
        reloadData()
    }

    override fun initData() {
        hideToolbar()
        binding.rlHome.layoutManager = LinearLayoutManager(activity)
        // The RecyclerView and the view model hold the same adapter instance, so items the view
        // model adds reach this list.
        viewModel.adapter = HomeAdapter(childFragmentManager)
        binding.rlHome.adapter = viewModel.adapter
        viewModel.refreshItems()
        setupRefresh()

        // Example: logged out with tenant id "12" but an empty community id, so the location flow
        // runs. With both ids set it loads home data, and when logged in it always loads the
        // community list.
        if (UserSession.isNotLoggedIn) {
            if (!UserSession.getTenantId().isNullOrEmpty() && !UserSession.communityId.isNullOrEmpty()) {
                viewModel.loadHomeData()
            } else {
                requestLocation()
            }
        } else {
            viewModel.loadCommunityList()
        }
    }

    /**
     * When isAgreed is true, the permission request is posted on a Handler and runs 100 ms later.
     * Otherwise no location is requested.
     */
    private fun requestLocation() {
        if (UserSession.isAgreed) {
            Handler().postDelayed({ requestPermissionThenLocate(this) }, 100)
        } else {
            // hasNoOwnCommunity is cleared before navigating, so the city picker opens at most once
            // per set flag.
            if (viewModel.hasNoOwnCommunity) {
                viewModel.hasNoOwnCommunity = false
                RouteNavigator.goToSelectCity("from_type_change_community_only")
            }
            // fixed default coordinates when location is not used
            viewModel.loadNearbyCommunities("39.56", "116.20")
        }
    }

    /**
     * Both permission outcomes call this method. A located position is passed on as latitude and
     * longitude strings.
     */
    fun locateAndLoad() {
        LocationHelper.locate(object : LocationHelper.LocationListener {
            override fun onLocated(aMapLocation: AMapLocation) {
                viewModel.loadNearbyCommunities(aMapLocation.latitude.toString(), aMapLocation.longitude.toString())
            }

            override fun onLocateFailed() {
                // Failure stops the spinner here, opens the city picker once per set flag, and
                // then loads nearby communities from the same fixed coordinates requestLocation
                // uses.
                binding.qdrHome.finishRefresh()
                if (viewModel.hasNoOwnCommunity) {
                    viewModel.hasNoOwnCommunity = false
                    RouteNavigator.goToSelectCity("from_type_change_community_only")
                }
                viewModel.loadNearbyCommunities("39.56", "116.20")
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // An analytics event with null parameters is reported on every resume, not just the first
        // one.
        ServiceHelper.getUMStatisticsService().onEvent("qd_home_click", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int = R.layout.qd_main_fr_home

    // the binding (QdMainFrHomeBindingImpl) takes the view model under the HomeViewModel id
    override fun getViewModelVariableId(): Int = BindingIds.HomeViewModel

    /**
     * Each observer is tied to this fragment's lifecycle, and each passes the fragment explicitly
     * to a companion handler.
     */
    override fun initListeners() {
        viewModel.functionMenu.observe(this) { onFunctionClicked(this, it) }
        viewModel.contentEvent.observe(this) { onHomeEvent(this, it) }
        LiveBus.getInstance().getChannel<Boolean>("skin_change", Boolean::class.java)
            .observe(this) { onSkinChanged(this, it) }

        LiveBus.getInstance().getChannel<Community>("to_tenant_switch", Community::class.java)
            .observeSticky(this, { onCommunitySwitched(this, it) }, true)

        LiveBus.getInstance().getChannel<String>(
            "com.taldabex.owner_data_change_refresh_local_app",
            String::class.java
        ).observeSticky(this, { onLocalAppRefresh(this, it) }, true)

        LiveBus.getInstance().getChannel<Boolean>("key_login_success_refresh", Boolean::class.java)
            .observeSticky(this, { onLoginRefresh(this, it) }, true)

        LiveBus.getInstance().getChannel<ProjectBean>("key_unlogin_change_project_refresh", ProjectBean::class.java)
            .observeSticky(this, { applyProjectSelection(this, it) }, true)

        LiveBus.getInstance().getChannel<AppDataItem>("key_check_application_in_home", AppDataItem::class.java)
            .observeSticky(this, { onAppItemClicked(this, it) }, true)

        // needLocation triggers the location flow, and showCommunityDialog decides whether the
        // current-community dialog is shown.
        viewModel.needLocation.observe(this) { onCommunityRefresh(this, it) }
        // A false emission is ignored by showCommunityDialog, so only true opens the dialog.
        viewModel.showCommunityDialog.observe(this) { showCommunityDialog(this, it) }

        LiveBus.getInstance().getChannel<Boolean>("key_select_name_success", Boolean::class.java)
            .observeSticky(this, { onTenantNameSelected(this, it) }, true)

    }

    override fun onDestroy() {
        // Location is stopped before super.onDestroy so no location callback arrives after the
        // fragment is destroyed.
        LocationHelper.stop()
        super.onDestroy()
    }

    companion object {
        /**
         * This check is stricter than initData. A logged-out user also needs a non-empty
         * communityName in the view model: with both ids stored but the name null, it falls back
         * to requestLocation.
         */
        private fun onRefreshLoad(fragment: HomeFragment, refreshLayout: RefreshLayout) {
            AppCache.clearCache()
            if (UserSession.isNotLoggedIn) {
                if (!UserSession.communityId.isNullOrEmpty() &&
                        !UserSession.getTenantId().isNullOrEmpty() &&
                        !fragment.viewModel.communityName.value.isNullOrEmpty()) {
                    fragment.viewModel.loadHomeData()
                } else {
                    fragment.requestLocation()
                }
            } else {
                fragment.viewModel.loadCommunityList()
            }
        }

        private fun onFunctionClicked(fragment: HomeFragment, functionBean: FunctionBean?) {
            // Any functionMenu emission, even a null one, ends the refresh. Only a non-null bean
            // is added to the home items.
            fragment.binding.qdrHome.finishRefresh()
            functionBean?.let { fragment.viewModel.addHomeItems(it) }
        }

        private fun onHomeEvent(fragment: HomeFragment, evt: ActionMessage) {
            when (evt.action) {
                // home data loaded
                5 -> {
                    // The name comes from the session community only when the view model has none,
                    // so a name already set by applyProjectSelection is kept.
                    if (fragment.viewModel.communityName.value.isNullOrEmpty()) {
                        fragment.viewModel.communityName.value = UserSession.community?.communityName
                    }
                    // The cast expects action 5 to carry HomeData. Any other payload type would
                    // throw ClassCastException.
                    fragment.viewModel.applyHomeData(evt.data as HomeData)
                }
                // stop the refresh indicator
                6 -> {
                    val binding = fragment.binding
                    // The spinner is finished only when the binding exists and the refresh layout
                    // has child views.
                    if (binding != null && binding.qdrHome != null && binding.qdrHome.childCount != 0) {
                        binding.qdrHome.finishRefresh()
                    }
                }
                // community list result
                7 -> {
                    val apiResult = evt.data
                    val success = apiResult is ApiResult.Success<*>
                    // Communities are applied only for an ApiResult.Success whose data is a
                    // CommunityInfoRes with non-empty records. Null or empty records leave the
                    // list unchanged and show no dialog.
                    if (apiResult is ApiResult.Success<*> && apiResult.data is CommunityInfoRes) {
                        val bean = apiResult.data as CommunityInfoRes
                        if (!bean.records.isNullOrEmpty()) {
                            fragment.viewModel.applyCommunities(bean.records)
                            // With a non-empty list and hasNoOwnCommunity set, showCommunityDialog is
                            // set to true, which opens the current-community dialog through its observer.
                            if (fragment.viewModel.hasNoOwnCommunity) {
                                // hasNoOwnCommunity is true inside this branch, so this always
                                // sets the dialog LiveData to true.
                                fragment.viewModel.showCommunityDialog.value = fragment.viewModel.hasNoOwnCommunity
                            }
                        }
                    }
                    if (!success && apiResult is ApiResult.Failure) {
                        // a failed query leaves the current list unchanged
                    }
                }
            }
        }

        private fun onSkinChanged(fragment: HomeFragment, changed: Boolean?) {
            fragment.reloadData()
        }

        private fun onCommunitySwitched(fragment: HomeFragment, community: Community) {
            // The session is written in this order: community id, tenant id (both saved and set),
            // the community object, then the city, but only when cityId is non-empty.
            UserSession.saveCommunityId(community.communityId.toString())
            UserSession.saveTenantId(community.tenantId.toString())
            UserSession.setTenantId(community.tenantId.toString())
            UserSession.saveCommunity(community)

            if (!TextUtils.isEmpty(community.cityId)) {
                UserSession.saveCityInfo(community.cityId, community.cityName)
            }
            fragment.viewModel.selectCommunity(community)
            // After the view model selects the community, a switch_community event records its id
            // and name.
            QDStatistics.reportEvents("switch_community", hashMapOf(Pair("community_id", community.communityId.toString()), Pair("community_name", community.communityName.toString())))

        }

        private fun onLocalAppRefresh(fragment: HomeFragment, tag: String) {
            fragment.viewModel.loadAppMenus()
        }

        /**
         * The loginSuccess value is ignored, and a logged-out session returns early. Otherwise the
         * stored tenant id chooses between tenant data and the community list.
         */
        private fun onLoginRefresh(fragment: HomeFragment, loginSuccess: Boolean) {
            if (UserSession.isNotLoggedIn) {
                return
            }
            // UserSession has no isTenantBound: a user bound to a tenant is one whose session holds a tenant id
            if (!UserSession.getTenantId().isNullOrEmpty()) {
                fragment.viewModel.loadTenantData()
            } else {
                fragment.viewModel.loadCommunityList()
            }
        }

        private fun onCommunityRefresh(fragment: HomeFragment, loginSuccess: Boolean) {
            fragment.requestLocation()
        }

        /**
         * update session and refresh the view model for newly selected project
         */
        private fun applyProjectSelection(fragment: HomeFragment, projectBean: ProjectBean) {
            UserSession.saveCommunityId(projectBean.communityId.toString())
            UserSession.saveTenantId(projectBean.tenantId.toString())
            UserSession.setTenantId(projectBean.tenantId.toString())
            // The Community is built only from the project's community id, name and tenant id. The
            // city is stored separately through saveCityInfo.
            UserSession.saveCommunity(Community(projectBean.communityId, projectBean.communityName, projectBean.tenantId))
            if (!TextUtils.isEmpty(projectBean.cityId)) {
                UserSession.saveCityInfo(projectBean.cityId, projectBean.cityName)
            }
            // When logged out, the name is set and home data is loaded directly. When logged in,
            // the same three-field Community goes through selectCommunity.
            if (UserSession.isNotLoggedIn) {
                fragment.viewModel.communityName.value = projectBean.communityName
                fragment.viewModel.loadHomeData()
            } else {
                fragment.viewModel.selectCommunity(Community(projectBean.communityId, projectBean.communityName, projectBean.tenantId))
            }
        }

        /**
         * The permission result does not change the path: granted and denied both call
         * locateAndLoad, which handles a failed locate with the default coordinates.
         */
        private fun requestPermissionThenLocate(fragment: HomeFragment) {
            LocationHelper.requestPermission(fragment.activity, object : LocationHelper.PermissionCallback {
                override fun onGranted() = fragment.locateAndLoad()
                override fun onDenied() = fragment.locateAndLoad()
            })
        }

        private fun showCommunityDialog(fragment: HomeFragment, show: Boolean) {
            if (show) {
                // The flag is cleared before the dialog opens, so a later community-list result
                // with records does not open it again.
                fragment.viewModel.hasNoOwnCommunity = false
                DialogUtils.showConfirmDialog(
                    fragment.activity,
                    "当前已选社区",
                    "${UserSession.community?.communityName}",
                    "去认证",
                    "先逛一逛",
                    { onVisitorDialogConfirm(it) }
                )
            }
        }

        private fun onVisitorDialogConfirm(dialog: QDUIDialog) {
            // Only the confirm button is given a callback, and it routes with the visitor
            // from-type. The dialog argument is not used.
            RouteNavigator.routeByFromType("from_type_visitor")
        }

        private fun onAppItemClicked(fragment: HomeFragment, appItem: AppDataItem) {
            val ctx = fragment.activity
            // With no attached activity (null), the app item is not opened.
            if (ctx != null) {
                fragment.viewModel.openAppItem(ctx, appItem)
            }
        }

        private fun onTenantNameSelected(fragment: HomeFragment, selected: Boolean) {
            // Only a logged-in user reloads the community list after a tenant name is selected.
            if (!UserSession.isNotLoggedIn) {
                fragment.viewModel.loadCommunityList()
            }
        }
    }
}
