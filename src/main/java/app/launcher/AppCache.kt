/*
 * Keeps the app menu list from AppRepository in memory and stores each user's chosen menu ids in
 * MMKV. getAppData loads the list once. The first caller starts the request, callers that arrive
 * while it runs wait in pendingCallbacks, and all of them are answered from the same repository
 * callback with cachedApps. saveMenuIds writes the chosen ids, savedMenuJson and savedMenuIdList
 * read them back, and selectCheckedItems matches such ids against the loaded groups.
 * fetchAppDataFromNet and fetchMineApps call the repository directly and never write the cache.
 * The @Synchronized members and the queue copy in getAppData all lock on the AppCache object
 * itself.
 */
package app.launcher

import com.blankj.utilcode.util.ToastUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.main.entity.AppData
import com.taldabex.main.entity.AppDataAll
import com.taldabex.main.entity.AppDataItem
import app.common.util.UiHelper
import app.common2.MmkvHelper
import app.common.util.toJson
import app.main.repository.AppRepository
import app.session.UserSession
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

object AppCache {
    @Volatile
    var cachedApps: ArrayList<AppData>? = null
    /**
     * A getter with no backing field, so it reads defaultAppJson at call time, after the object
     * has finished initializing.
     */
    val defaultJson: String
        get() = defaultAppJson

    /**
     * Builds a new instance on every call, so a caller can change its isChecked flag without
     * affecting items handed to other callers.
     */
    fun createAllItem(): AppDataItem {
        return AppDataItem("", "-1", "全部", 3, "", "/main/AppActivity", 1, false)
    }

    /**
     * The key is a fixed prefix plus UserSession.qdUserId, so each user has a separate entry. It
     * returns an empty string when nothing has been saved.
     */
    @get:Synchronized
    val savedMenuJson: String
        get() = MmkvHelper.getString("com.taldabex.owner_qd_file_app_cache", "com.taldabex.owner_qd_key_use_app_cache" + UserSession.qdUserId, "")

    @get:Synchronized
    val savedMenuIdList: ArrayList<String>
        get() {
            // Empty text gives an empty list. Text that Gson cannot parse also gives an empty
            // list, because the exception is swallowed.
            val json = savedMenuJson
            return if (json.isEmpty()) arrayListOf() else try {
                Gson().fromJson(json, ArrayList::class.java) as ArrayList<String>
            } catch (ignored: Exception) {
                arrayListOf()
            }
        }

    /**
     * clear() empties the list object itself, so any caller still holding the list it got from
     * onAppDataLoaded sees it become empty.
     */
    fun clearCache() {
        if (cachedApps != null) {
            cachedApps?.clear()
            cachedApps = null
        }
    }

    /**
     * Set to true under the lock in getAppData and reset to false in the repository callback for
     * both Success and Failure. While it is true, new callers are queued instead of starting a
     * second request.
     */
    @Volatile
    var isRequesting = false
    /**
     * Guarded by the AppCache monitor. It is added to in the synchronized getAppData and is copied
     * and cleared in the synchronized block inside the callback.
     */
    private var pendingCallbacks = arrayListOf<AppDataCallback>()

    @Synchronized
    fun getAppData(result: AppDataCallback) {
        // There are three outcomes: a filled cache answers at once, a request already in flight
        // queues the caller, and otherwise this caller starts the request.
        if (cachedApps == null) {
            if (isRequesting) {
                pendingCallbacks.add(result)
                return
            }
            isRequesting = true
            // 双重检查
            if (cachedApps == null) {
                AppRepository().getData {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            LogUtils.dTag("testUser", "getAppDataFromNet=${it.data}")
                            (it.data as AppDataAll).apply {
                                cachedApps = list
                            }
                            // On Failure cachedApps is not assigned, so the first caller and all
                            // queued callers receive whatever it already holds, which is null
                            // unless something else set it.
                            isRequesting = false
                        }

                        is ApiResult.Failure -> {
                            ToastUtils.showShort(it.errorMsg)
                            isRequesting = false
                        }
                    }
                    // Queued callers are taken off the queue before anyone is notified, so callers
                    // queued from here on wait for the next request instead.
                    val queued = synchronized(AppCache) { ArrayList(pendingCallbacks).also { pendingCallbacks.clear() } }
                    // The caller that started the request is notified before the queued callers.
                    result.onAppDataLoaded(cachedApps)
                    // Queued callers get the same list as the first caller.
                    queued.forEach { it.onAppDataLoaded(cachedApps) }
                }
            } else {
                result.onAppDataLoaded(cachedApps)
            }
        } else {
            result.onAppDataLoaded(cachedApps)
        }
    }

    /**
     * Every call goes to the network, and the result is not stored in cachedApps. On Failure it
     * shows a toast and falls back to whatever cachedApps currently holds.
     */
    fun fetchAppDataFromNet(result: ((ArrayList<AppData>?) -> Unit)) {
        AppRepository().getData {
            when (it) {
                is ApiResult.Success<*> -> {
                    result.invoke((it.data as AppDataAll?)?.list)
                    LogUtils.dTag("testUser", "getAppDataFromNet=${it.data}")
                }

                is ApiResult.Failure -> {
                    ToastUtils.showShort(it.errorMsg)
                    result.invoke(cachedApps)
                }
            }
        }
    }

    /**
     * The data is cast to ArrayList<AppDataItem>? without any check on its element type. On
     * Failure the callback receives null before the toast is shown.
     */
    fun fetchMineApps(result: (ArrayList<AppDataItem>?) -> Unit) {
        AppRepository().getMineApps {
            when (it) {
                is ApiResult.Success<*> -> {
                    result.invoke(it.data as ArrayList<AppDataItem>?)
                    LogUtils.dTag("testUser", "getMineApps=${it.data}")
                }

                is ApiResult.Failure -> {
                    result.invoke(null)
                    ToastUtils.showShort(it.errorMsg)
                }
            }
        }
    }

    /**
     * Sets isChecked to true on the item objects it picks, and those objects are shared with
     * allData. Items it does not pick keep whatever flag they already had.
     */
    @Synchronized
    fun selectCheckedItems(allData: ArrayList<AppData>, menuIdList: ArrayList<String>): ArrayList<AppDataItem> {
        val selectedList = arrayListOf<AppDataItem>()
        // With no saved ids, it takes the first seven items in group order. For groups of 4 and 5
        // items, it takes all 4 from the first group and 3 from the second. When it meets the 8th
        // item, the return inside the inline forEach exits selectCheckedItems itself.
        if (menuIdList.isEmpty()) {
            allData.forEach { appData ->
                appData.list?.forEach { item ->
                    if (selectedList.size < 7) {
                        item.isChecked = true
                        selectedList.add(item)
                    } else {
                        return selectedList
                    }
                }
            }
        } else {
            // The result follows the order of menuIdList, not the order in the data. Ids ["b","a"]
            // give b's item first. An id with no match adds nothing, and an id that matches
            // several items, or that appears twice in the list, adds each match every time.
            menuIdList.forEach { menuId ->
                allData.forEach { appData ->
                    appData.list?.forEach { item ->
                        if (menuId == item.applicationId) {
                            item.isChecked = true
                            selectedList.add(item)
                        }
                    }
                }
            }
        }
        return selectedList
    }

    @Synchronized
    fun saveMenuIds(menuIdList: ArrayList<String>) {
        val userId = UserSession.qdUserId
        // Outside the dev or QA environment, a null or empty user id means nothing is written.
        // Inside those environments a null id is still used, and the string template turns it into
        // the text "null" in the key.
        if (!UiHelper.isDevOrQaEnv() && userId.isNullOrEmpty()) return
        // Writing an empty string for an empty list makes savedMenuIdList read it back as an empty
        // list, so selectCheckedItems falls back to its first-seven rule.
        if (menuIdList.isEmpty()) {
            MmkvHelper.putString("com.taldabex.owner_qd_file_app_cache", "com.taldabex.owner_qd_key_use_app_cache$userId", "")
        } else {
            MmkvHelper.putString("com.taldabex.owner_qd_file_app_cache", "com.taldabex.owner_qd_key_use_app_cache$userId", menuIdList.toJson())
        }
    }

    /**
     * Holds a fixed response envelope with code, msg, traceId and a data array of menu entries.
     * When an entry's target is 1, its url is a nested JSON string with separate iOS and Android
     * routes. When target is 2, the url is a web address.
     */
    private val defaultAppJson =
        "{\"code\":\"200\",\"msg\":null,\"traceId\":null,\"data\":[" + "{\"menuId\":\"1381796708489007104\",\"name\":\"标准巡检\",\"menuCode\":null,\"icon\":\"https://assets.example/%E5%93%81%E8%B4%A8%E5%B7%A1%E6%A3%80-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://qmStandardModule/orderlist\\\",\\\"androidRoute\\\":\\\"/qmStandardModule/orderlist\\\"}\",\"sort\":305,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001189\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1386244026686074880\",\"name\":\"点位巡检\",\"menuCode\":null,\"icon\":\"https://assets.example/%E7%82%B9%E4%BD%8D%E5%B7%A1%E6%A3%80-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://qmPointModule/orderlist\\\",\\\"androidRoute\\\":\\\"/qmPointModule/orderlist\\\"}\",\"sort\":338,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001190\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1386245645297348608\",\"name\":\"秩序巡更\",\"menuCode\":null,\"icon\":\"https://assets.example/%E7%A7%A9%E5%BA%8F%E5%B7%A1%E6%9B%B4-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://smModule/orderlist\\\",\\\"androidRoute\\\":\\\"/smModule/orderlist\\\"}\",\"sort\":346,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001193\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1386245793431777280\",\"name\":\"设备巡检\",\"menuCode\":null,\"icon\":\"https://assets.example/%E8%AE%BE%E5%A4%87%E5%B7%A1%E6%A3%80-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://fmModule/orderlist\\\",\\\"androidRoute\\\":\\\"/fmModule/orderlist\\\"}\",\"sort\":348,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001194\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1386246027054510080\",\"name\":\"专项检查\",\"menuCode\":null,\"icon\":\"https://assets.example/%E4%B8%93%E9%A1%B9%E6%A3%80%E6%9F%A5-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://qmSpecialModule/orderlist\\\",\\\"androidRoute\\\":\\\"/qmSpecialModule/orderlist\\\"}\",\"sort\":350,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001191\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1386246123708051456\",\"name\":\"品质抽查\",\"menuCode\":null,\"icon\":\"https://assets.example/%E5%93%81%E8%B4%A8%E6%8A%BD%E6%9F%A5-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://spotCheckModule/orderlist\\\",\\\"androidRoute\\\":\\\"/spotCheckModule/orderlist\\\"}\",\"sort\":352,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001192\",\"productNo\":null,\"channel\":2}," +
                "{\"menuId\":\"1386246757505134592\",\"name\":\"报事创建\",\"menuCode\":null,\"icon\":\"https://assets.example/%E6%8A%A5%E4%BA%8B%E5%88%9B%E5%BB%BA%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://cmModule/create/orderlist\\\",\\\"androidRoute\\\":\\\"/cmModule/create/orderlist\\\"}\",\"sort\":354,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001187\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1386246820449054720\",\"name\":\"报事处理\",\"menuCode\":null,\"icon\":\"https://assets.example/%E6%8A%A5%E4%BA%8B%E5%B7%A5%E5%8D%95-2%402x.png\",\"target\":1,\"type\":5,\"url\":\"{\\\"iosRoute\\\":\\\"qdgj://cmModule/report/orderlist\\\",\\\"androidRoute\\\":\\\"/cmModule/report/orderlist\\\"}\",\"sort\":355,\"parentId\":null, \"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001187\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1387012382575599616\",\"name\":\"访客查询\",\"menuCode\":null,\"icon\":\"https://assets.example/%E8%AE%BF%E5%AE%A2%E6%9F%A5%E8%AF%A2-2%402x.png\",\"target\":2,\"type\":5,\"url\":\"https://portal.example/taurus-h5/hk/vistor\",\"sort\":376,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001185\",\"productNo\":null,\"channel\":2}," +
                "{\"menuId\":\"1387683583322214400\",\"name\":\"催缴工具\",\"menuCode\":null,\"icon\":\"https://assets.example/%E6%94%B6%E8%B4%B9%E5%82%AC%E7%BC%B4-2%402x.png\",\"target\":2,\"type\":5,\"url\":\"https://portal.example/leo-butler/login\",\"sort\":406,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001196\",\"productNo\":null,\"channel\":2}," + "{\"menuId\":\"1387711564156182528\",\"name\":\"公告管理\",\"menuCode\":null,\"icon\":\"https://assets.example/%E5%85%AC%E5%91%8A%E7%AE%A1%E7%90%86%402x.png\",\"target\":2,\"type\":5,\"url\":\"https://portal.example/taurus-h5/hk/notice\",\"sort\":407,\"parentId\":null,\"pinyinName\":null,\"shortPinyinName\":null,\"status\":null,\"level\":null,\"remark\":null,\"permissionId\":null,\"creator\":null,\"idPath\":null,\"namePath\":null,\"moduleId\":\"QDM00001198\",\"productNo\":null,\"channel\":2}]}"
}
