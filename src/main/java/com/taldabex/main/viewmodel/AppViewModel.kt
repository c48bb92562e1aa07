/*
 * Drives an app-list screen by loading the user's own apps and the app catalogue through AppCache
 * and posting the catalogue to contentEvent as an ActionMessage with code 1. mineAppItems is the
 * state shared between loading and binding: fetches fill it, and bindAppGroups turns it into a
 * leading group ahead of the catalogue groups. goToApp asks the repository whether the current
 * community may use an app before routing to it. Clicks on the edit and back views become
 * navigation or a messageEvent with code 2.
 */
package com.taldabex.main.viewmodel

import android.content.Context
import android.view.View

import androidx.databinding.ObservableInt

import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.activity.EditAppActivity
import com.taldabex.main.adapter.AppAdapter
import com.taldabex.main.adapter.AppChildProvider
import com.taldabex.main.entity.AppBaseBean
import com.taldabex.main.entity.AppData
import com.taldabex.main.entity.AppDataItem

import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.session.UserSession
import app.common.util.ToastHelper
import app.launcher.AppCache
import app.launcher.AppDataCallback
import app.main.repository.AppRepository

import com.blankj.utilcode.util.ActivityUtils

import java.util.ArrayList

class AppViewModel : BaseViewModel<AppRepository>() {

    /**
     * bindAppGroups adds one AppChildProvider per group code on every call.
     */
    var adapter: AppAdapter = AppAdapter()
    var observableTitleVisible = ObservableInt(View.VISIBLE)
    var observableBackVisible = ObservableInt(View.GONE)
    /**
     * Only this flag is changed here: loadAppList hides it when logged out and shows it when
     * logged in.
     */
    var observableEditVisible = ObservableInt(View.GONE)
    /**
     * Resolved once at construction and copied into the mine-apps header group.
     */
    var editText: String = getString2( R.string.qd_main_app_edit)
    val clickHandler = BindingCommand<View>(this::onItemClick)
    /**
     * Stays null until fetchMineApps returns a list; any non-null value, even an empty one, makes
     * bindAppGroups add the header group.
     */
    var mineAppItems :ArrayList<AppDataItem>?= null


    override fun clearRepository() {
        super.clearRepository()
    }

    /**
     * 跳转到各应用服务 ，跳转前判定是否具备使用权限
     * appDataItem.applicationId 值必传，判定授权所需的必要参数
     */
    fun goToApp(context: Context, appDataItem: AppDataItem) {
        // The check is asynchronous, so loading is shown first and the callback restores content
        // whatever the result.
        showLoading()
        repository.checkApplication(appDataItem.applicationId, UserSession.communityId) {

            showContent()
            if (it is ApiResult.Success<*>) {
                // Only a Success whose data equals true routes; false, null or any other data
                // shows the not-opened toast.
                if (it.data == true) {
                    // Null skipType or skipRoute are passed as empty strings; house auth is
                    // required only when bindingHouseAuth is "2" and the profile is incomplete.
                    RouterByUrl.goToForRouterTest(
                        context,
                        appDataItem.skipType?.toString() ?: "",
                        appDataItem.skipRoute ?: "",
                        isNeedHouseAuth = appDataItem.bindingHouseAuth == "2" && UserSession.isProfileIncomplete
                    ) {
                        //do nothing
                    }
                } else {
                    ToastHelper.showText("当前小区未开通此服务")
                }
            } else if (it is ApiResult.Failure) {
            }

            // A Failure shows its errorMsg; other non-Success results show nothing.
            if (it is ApiResult.Failure) {
                ToastHelper.showText(it.errorMsg)
            }
        }
    }

    fun loadAppList() {
        showLoading()
        // Logged-out users skip the personal app list and get the cached catalogue, with the
        // edit text hidden.
        if(UserSession.isNotLoggedIn){
            observableEditVisible.set(View.GONE)
            //未登陆
            AppCache.getAppData(object : AppDataCallback {
                override fun onAppDataLoaded(appDataList: ArrayList<AppData>?) {
                    showContent()
                    contentEvent.value = ActionMessage(1, appDataList)
                }
            })
        }else{
            observableEditVisible.set(View.VISIBLE)
            AppCache.fetchMineApps {dataList ->
                if (dataList != null){
                    mineAppItems = dataList
                    // Keeps only non-null ids, so items with ids "a", null and "b" save ["a",
                    // "b"].
                    val ids = ArrayList<String>()
                    mineAppItems?.forEach {
                        it.applicationId?.let {id->
                            ids.add(id)
                        }
                    }
                    AppCache.saveMenuIds(ids)
                    // The catalogue is read only after mine apps arrive, so mineAppItems is
                    // already set when the view receives code 1.
                    AppCache.getAppData(object : AppDataCallback {
                        override fun onAppDataLoaded(appDataList: ArrayList<AppData>?) {
                            showContent()
                            contentEvent.value = ActionMessage(1, appDataList)
                        }
                    })
                }else{
                    // A null list still posts code 1 with null data, so the view gets a content
                    // event.
                    showContent()
                    contentEvent.value = ActionMessage(1, null)
                }
            }
        }
    }

    /**
     * Unlike loadAppList, this takes the catalogue from the network, and a null list only ends
     * loading without posting an event.
     */
    fun loadMineApps() {
        showLoading()
        AppCache.fetchMineApps {dataList ->
            if (dataList != null){
                mineAppItems = dataList
                    val ids = ArrayList<String>()
                    mineAppItems?.forEach {
                        it.applicationId?.let {id->
                            ids.add(id)
                        }
                    }
                    AppCache.saveMenuIds(ids)
                AppCache.fetchAppDataFromNet { appDataList ->
                    showContent()
                    contentEvent.value = ActionMessage(1, appDataList)//更新界面
                }
            }else{
                showContent()
            }
        }
    }

    private fun onItemClick(view: View) {
        // Ids other than edit and back are ignored.
        when (view.id) {
            R.id.item_edit -> {
                ActivityUtils.startActivity(EditAppActivity::class.java)
                QDStatistics.reportEvents(
                    "click_event", hashMapOf(
                        "click_page" to "application",
                        "click_position" to "click_icon_edit"
                    )
                )
            }
            R.id.back -> {
                messageEvent.value = ActionMessage(2)
            }
        }
    }

    /**
     * 最外层分组
     * @param dataList ArrayList<AppData>
     */
    fun bindAppGroups(dataList: ArrayList<AppData>) {
        val baseDataList = ArrayList<AppBaseBean>()
        val headerBaseBean = AppBaseBean()
        // The header takes code 0, which is why catalogue groups start at index + 1.
        if (mineAppItems != null) {
            headerBaseBean.name = getString2(R.string.qd_main_app_mine_app)
            headerBaseBean.code = 0
            headerBaseBean.edit = editText
            headerBaseBean.childList = mineAppItems
            adapter.addProvider(AppChildProvider(0))
            baseDataList.add(headerBaseBean)

        }
        // With a header and two catalogue groups, the codes are 0, 1 and 2, each with a matching
        // provider.
        dataList.forEachIndexed { index, item ->
            val childBaseBean = AppBaseBean()
            childBaseBean.name = item.groupName ?: ""
            childBaseBean.code = index + 1
            //第二层分组
            childBaseBean.childList = item.list
            adapter.addProvider(AppChildProvider(index + 1))
            baseDataList.add(childBaseBean)
        }
        // setList replaces the rows, then the whole list is redrawn.
        adapter.setList(baseDataList)
        adapter.notifyDataSetChanged()
    }


}
