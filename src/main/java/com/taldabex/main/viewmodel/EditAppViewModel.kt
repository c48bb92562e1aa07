/*
 * Runs an editable app grid. loadApps asks AppCache for the app data and passes a non-empty result
 * out through contentEvent as ActionMessage(1, list). populateGroups builds the groups from that
 * data: first a "mine" group made from the saved menu ids, then one group per AppData, each with
 * its own provider. The remove and add callbacks edit `userApps`, which is also the child list of
 * the first group, and after each change they set EditAppChildProvider.checkedCount to its size.
 * Save sends the chosen ids to the repository; cancel resets the checked flags from the saved ids.
 */
package com.taldabex.main.viewmodel

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.main.R
import com.taldabex.main.adapter.EditAppAdapter
import com.taldabex.main.adapter.EditAppChildProvider
import com.taldabex.main.adapter.EditAppUseChildProvider
import com.taldabex.main.entity.AppBaseBean
import com.taldabex.main.entity.AppData
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.request.SaveMineAppReq
import com.blankj.utilcode.util.Utils
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.common.util.EmptyView
import app.launcher.AppCache
import app.launcher.AppDataCallback
import app.main.repository.AppRepository

class EditAppViewModel : BaseViewModel<AppRepository>() {
    /**
     * Stays null until populateGroups runs, so both callbacks do nothing before then.
     */
    var userApps: ArrayList<AppDataItem>? = null
    var groups: MutableList<AppBaseBean> = ArrayList()
    var observableButtonVisible = ObservableInt(View.GONE)
    var adapter = EditAppAdapter()

    val clickListener = BindingCommand<View>(::onButtonClicked)

    /**
     * Positions at or beyond the list size are ignored; with 3 items, position 3 removes nothing.
     * After a removal, both the inner and the outer adapter are refreshed.
     */
    private val removeCallback: (Int) -> Unit = { position ->
        userApps?.takeIf { position < it.size }?.let {
            it.removeAt(position)
            useProvider?.adapter?.notifyDataSetChanged()
            adapter.notifyDataSetChanged()
            EditAppChildProvider.checkedCount = userApps?.size ?: 0
        }

        if (userApps?.isEmpty() == true) {
            val emptyView = LayoutInflater.from(Utils.getApp())
                .inflate(R.layout.qd_main_app_layout_empty, null)
            useProvider?.adapter?.setEmptyView(emptyView)
        }
    }

    /**
     * Appends the item to the end of `userApps` and refreshes only the inner adapter.
     */
    private val addCallback: (AppDataItem) -> Unit = {
        userApps?.add(it)
        EditAppChildProvider.checkedCount = userApps?.size ?: 0
        useProvider?.adapter?.notifyDataSetChanged()
    }

    var useProvider: EditAppUseChildProvider? = null

    /**
     * This works because Kotlin runs initializers in declaration order, so removeCallback already
     * holds its lambda when this block builds the provider.
     */
    init {
        useProvider = EditAppUseChildProvider(removeCallback)
    }

    override fun clearRepository() {
        super.clearRepository()
        groups.clear()
        userApps?.clear()
    }

    /**
     * A null or empty result hides the button and shows the "no data" empty view. Otherwise the
     * button is shown and the list goes out through contentEvent; groups are not built here.
     */
    fun loadApps() {
        showLoading()
        AppCache.getAppData(object : AppDataCallback {
            override fun onAppDataLoaded(appDataList: ArrayList<AppData>?) {
                showContent()
                if (appDataList.isNullOrEmpty()) {
                    observableButtonVisible.set(View.GONE)
                    adapter.setEmptyView(
                        EmptyView.createEmptyView(
                            getString2(R.string.qd_main_app_no_data)
                        )
                    )
                } else {
                    observableButtonVisible.set(View.VISIBLE)
                    contentEvent.value = ActionMessage(1, appDataList)
                }
            }
        })
    }

    private fun onButtonClicked(view: View) {
        when (view.id) {
            // 取消按钮
            R.id.tv_cancel -> {
                messageEvent.value = ActionMessage(2)

                val selectedKeys = AppCache.savedMenuIdList
                // Starts at index 1, which skips the "mine" group. A null saved id list unchecks
                // every item.
                for (i in 1 until groups.size) {
                    groups[i].childList?.forEach {
                        it.isChecked = selectedKeys?.contains(it.applicationId) ?: false
                    }
                }
            }

            // 保存按钮
            R.id.tv_save -> {
                // Ids keep the order of `userApps`; items with a null applicationId are skipped.
                val appIds = ArrayList<String>()
                userApps?.forEach {
                    it.applicationId?.let { applicationId -> appIds.add(applicationId) }
                }

                repository.saveAppData(
                    SaveMineAppReq(appIds, 3)
                ) {
                    // The saved ids are cached only on success; a failure shows its errorMsg as a
                    // toast.
                    if (it is ApiResult.Success<*>) {
                        AppCache.saveMenuIds(appIds)
                    } else if (it is ApiResult.Failure) {
                        ToastUtils.showShort(it.errorMsg)
                    }
                }
                // The close message and the LiveBus refresh are sent right after the request is
                // issued, without waiting for the callback.
                messageEvent.value = ActionMessage(2)
                LiveBus
                    .getInstance()
                    .getChannel("com.taldabex.owner_data_change_refresh_local_app", String::class.java)
                    .value = ""
            }
        }
    }

    /**
     * Group codes follow list position. With two AppData entries the groups get codes 0, 1 and 2,
     * and the providers are useProvider, EditAppChildProvider(1) and EditAppChildProvider(2).
     */
    fun populateGroups(appDataList: ArrayList<AppData>) {
        groups = ArrayList()
        // 添加"我的应用"Group
        val userAppGroup = AppBaseBean()
        userAppGroup.name = getString2(R.string.qd_main_app_mine_app)
        userAppGroup.code = 0
        val savedKeys = AppCache.savedMenuIdList
        // The first group's children are the items AppCache.selectCheckedItems picks from the
        // saved ids. The same list object serves as `userApps` and as the group's childList.
        userApps = AppCache.selectCheckedItems(appDataList, savedKeys)
        EditAppChildProvider.checkedCount = userApps?.size ?: 0
        userAppGroup.childList = userApps

        // The `!!` holds here because init has already set useProvider.
        adapter.addProvider(useProvider!!)
        groups.add(userAppGroup)

        // 添加其余分类的Group
        appDataList.forEachIndexed { i, appData ->
            val baseBean = AppBaseBean()
            // A null group name becomes an empty string.
            baseBean.name = appData.groupName ?: ""
            baseBean.code = i + 1
            baseBean.childList = appData.list
            val provider = EditAppChildProvider(i + 1, addCallback)
            adapter.addProvider(provider)
            groups.add(baseBean)
        }

        adapter.setList(groups)
        adapter.notifyDataSetChanged()
    }
}
