/*
 * Drives a search screen whose mode comes from searchType: cities are filtered locally from
 * cityList, while communities and rooms are fetched through the repository by keyword. Typing
 * updates keyword and clears the adapter, and search() then refills it or shows the empty view. A
 * clicked result is routed by its concrete bean type and by fromType. Community and project picks
 * pass through handleProjectSelected, which either switches project directly or first calls
 * personAuth. Completion is announced through messageEvent and LiveBus channels.
 */
package com.taldabex.owner.certification.viewmodel

import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.databinding.ObservableField
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.commonlib.bean.CityBean
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.commonlib.bean.RoomInfoBean
import com.taldabex.commonlib.entity.Community
import com.taldabex.commonlib.entity.CommunityCityInfo
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.adapter.TextAdapter
import com.taldabex.qdui.widget.stickydecoration.QDStickyDecoration
import app.session.UserSession
import app.common.util.EmptyView
import app.common.util.RouteNavigator
import app.common.util.UiHelper
import app.certification.repository.SearchRepository
import app.base.command.ActionMessage
import app.core.common.helper.CityRecordManager

class SearchViewModel : BaseViewModel<SearchRepository>() {
    
    // 搜索提示文字
    var searchHint = ObservableField("")
    
    // 清除按钮是否可见
    var clearVisible = ObservableField(false)
    
    // 文本输入框监听
    val textWatcher: TextWatcher =
        UiHelper.createTextWatcher { s: Editable ->
            clearVisible.set(s.isNotEmpty())
            // 更新搜索关键词并清空当前结果
            keyword = s.toString()
            // Every keystroke drops the previous results, so rows for an old keyword never stay
            // visible; new rows appear only when search() runs again. The adapter is declared
            // below but is read only when the lambda runs, after construction.
            adapter.setList(null)
        }
    // 搜索结果适配器
    var adapter = TextAdapter(ArrayList())
    
    // 从外部传入的搜索类型数据
    var searchType: String = ""
    
    // 选中的项目
    var selectedItem: Parcelable? = null

    // 城市列表（城市搜索时在本地过滤）
    var cityList: Any? = null
    
    // 来源类型（用于控制跳转流程）
    var fromType: String = ""
    
    // 当前搜索关键词
    var keyword:String = ""
    
    // 城市ID，项目缺少城市信息时使用
    var cityId: String? = ""
    
    // 城市名称，项目缺少城市信息时使用
    var cityName: String? = ""
    
    /**
     * Dispatches on the runtime type of the clicked row, so one listener serves all three search
     * modes.
     */
    init {
        adapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            override fun onItemClick(item: BaseBean, position: Int) {
                if (item is CityBean) {
                    CityRecordManager.record(item)
                    RouteNavigator.goToSelectProject(item.areaCode,item.city,fromType)
                    messageEvent.value = ActionMessage(2)
                } else if (item is ProjectBean) {
                    handleProjectSelected(item)
                } else if (item is RoomBean) {
                    // The tenantId is overwritten only when the search was opened for a
                    // ProjectBean; otherwise the room keeps its own value.
                    if(selectedItem is ProjectBean){
                        item.tenantId=(selectedItem as ProjectBean).tenantId
                    }
                    RouteNavigator.goToSelectRole(item,fromType)
                    messageEvent.value = ActionMessage(2)
                } else if (item is Community) {
                    // A Community is copied into a ProjectBean so it can share
                    // handleProjectSelected with project picks. An empty communityName falls back
                    // to name, so communityName "" with name "Garden" gives "Garden".
                    val projectBean = ProjectBean()
                    projectBean.cityName=item.cityName
                    projectBean.cityId=item.cityId
                    projectBean.communityId=item.communityId
                    projectBean.communityName=if(!android.text.TextUtils.isEmpty(item.communityName)) item.communityName else item.name
                    projectBean.tenantId=item.tenantId
                    projectBean.provinceName=item.provinceName
                    projectBean.areaName=item.areaName
                    handleProjectSelected(projectBean)
                }
            }
        })
    }
    /*
    * 创建按城市名称分组的吸顶装饰
    */
    fun createStickyDecoration(): QDStickyDecoration {
        // The group key is the row's cityName only for in-range Community rows; any other row or
        // position yields null. Because communities arrive city by city from loadCommunities,
        // consecutive rows share a key.
        return QDStickyDecoration.Builder.init { position: Int ->
            if (adapter.data.size > position && position > -1 && adapter.data.get(position) is Community) {
                val community = adapter.data.get(position) as Community
                community.cityName
            } else null
        }
            .setGroupBackground(getColor2(R.color.qd_base_c7))
            .setGroupTextColor(getColor2(R.color.qd_base_c4))
            .build()
    }
    /**
     * 更新搜索提示文字
     */
    fun updateHint() {
        // An unrecognised searchType leaves the hint unchanged, which is empty until it is first
        // set.
        when (searchType) {
            "search_type_room" -> searchHint.set(getString2(R.string.search_room_hint))
            "search_type_city" -> searchHint.set(getString2(R.string.search_city_hint))
            "search_type_project" -> searchHint.set(getString2(R.string.search_project_hint))
        }
    }
    
    /**
     * 搜索功能
     * - 项目类型：按关键词查询社区列表
     * - 城市类型：从城市列表中过滤
     * - 房屋类型：按关键词查询所选项目的房屋列表
     */
    fun search() {
        // An unrecognised searchType matches no branch, so nothing is loaded and no loading state
        // is shown.
        when (searchType) {
            "search_type_project" ->{
                loadCommunities()
            }
            "search_type_city" -> {
                // Only the outer List type is checked here; the elements are then treated as
                // CityBean.
                if(cityList!=null && cityList is List<*>){
                    val cityBeanList=cityList as  List<CityBean>
                    val searchResult: MutableList<CityBean> = ArrayList()
                    // Each city is added at most once, because the pinyin test runs only when the
                    // name test fails. Both tests ignore case, so keyword "BEI" matches pinyinName
                    // "beijing". An empty keyword is contained in every string, so every city with
                    // a non-null name or pinyin matches.
                    for (city in cityBeanList) {
                        val cityName: String? = city.city
                        val pinyinName: String? = city.pinyinName
                        // 中文城市名称匹配
                        if (cityName != null &&
                            cityName.contains(keyword, true)
                        ) {
                            searchResult.add(city)
                        } else if (pinyinName != null &&
                            pinyinName.contains(keyword, true)
                        ) {
                            // 拼音匹配
                            searchResult.add(city)
                        }
                    }
                    // An empty match list shows the empty view instead of an empty list.
                    if (searchResult.isEmpty()) {
                        showSearchEmpty()
                    } else {
                        adapter.setDataWithKeyword(searchResult,keyword)
                    }
                }else{
                    showSearchEmpty()
                }
            }
            "search_type_room" -> {
                // Room search needs the selected project's communityId and tenantId; without a
                // ProjectBean nothing happens.
                if(selectedItem is ProjectBean){
                    showLoading()
                    repository.getSearchRoomList( (selectedItem as ProjectBean).communityId,keyword,(selectedItem as ProjectBean).tenantId){
                        // Loading is cleared before branching, so it ends on both the result path
                        // and the empty path.
                        showContent()
                        if (it is RoomInfoBean) {
                            // A null or empty records list and any result that is not a
                            // RoomInfoBean both end in the empty view.
                            if (it.records.isNullOrEmpty()) {
                                showSearchEmpty()
                            } else {
                                adapter.setDataWithKeyword(it.records,keyword)
                            }
                        }else{
                            showSearchEmpty()
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 显示搜索空视图
     */
    private fun showSearchEmpty() {
        // 清空数据并显示空视图
        adapter.setList(null)
        // The list is cleared first so that only the empty view is shown.
        adapter.setEmptyView(
            EmptyView.createEmptyView(
                getString2(R.string.search_empty_content),
                R.drawable.common_icon_no_search
            )
        )
    }



    /************************项目处理相关***********************************************/
    //处理项目选择
    private fun handleProjectSelected(projectBean: ProjectBean) {
        // 根据来源类型决定跳转逻辑
        if (TextUtils.equals(fromType,"from_type_change_community_only") ||UserSession.isNotLoggedIn ) {
            // 仅切换项目
            if (TextUtils.isEmpty(projectBean.cityId)) {
                // A project whose cityId is empty borrows the screen's cityId and cityName, so the
                // receiver of the refresh channel gets a city.
                projectBean.cityId=cityId
                projectBean.cityName=cityName
            }
            // The chosen project is posted before navigating to main, and the certification flow
            // is then finished.
            LiveBus.getInstance().getChannel("key_unlogin_change_project_refresh", ProjectBean::class.java)
                .value = projectBean
            RouteNavigator.goToMain()
            finishCertification()
        } else {
            showLoading()
            // The callback result decides the route: a non-empty userName skips the name-list
            // handling entirely.
            repository.personAuth(projectBean.tenantId) {
                showContent()
                val userName=UserSession.userName
                if(!userName.isNullOrEmpty()){
                    // When the flow comes from login it finishes at main; otherwise the user
                    // continues to room selection.
                    if(TextUtils.equals(fromType,"from_type_login")){//登录过来的
                        RouteNavigator.goToMain()
                        finishCertification()
                    }else{
                        RouteNavigator.goToSelectRoom(projectBean,fromType)
                    }
                }else{
                    if(it is List<*>&& it.isNotEmpty()){
                        // Each NameBean is given the project's tenantId before any screen receives
                        // the list.
                        it.forEach { nameItem -> if (nameItem is NameBean) nameItem.tenantId =projectBean.tenantId }
                        // With several names the user picks one on a separate screen that receives
                        // the list through this channel. A single name needs no choice, so
                        // certification finishes right away.
                        if(it.size>1){
                            RouteNavigator.goToSelectName(fromType)
                            LiveBus.getInstance().getChannel("key_select_name_data_list", List::class.java).value=it
                        }else if(it.size==1){//名称只有一个
                            // When coming from the mine flow, navigation to main is skipped, but
                            // finishCertification still runs.
                            if(!TextUtils.equals(fromType,"from_type_mine")){
                                RouteNavigator.goToMain()
                            }
                            finishCertification()
                        }
                    }else{
                        // An empty or non-list result falls through to here: the login flow goes
                        // to the success screen, and the other flows go to room selection.
                        if(TextUtils.equals(fromType,"from_type_login")){//登录过来的
                            RouteNavigator.goToLoginSuccess(projectBean,fromType)
                        }else{
                            RouteNavigator.goToSelectRoom(projectBean,fromType)
                        }
                    }
                }
            }
        }
    }
    /**
     * 发送ActionMessage并设置验证成功标志
     */
    private fun finishCertification() {
        // This posts the same ActionMessage(2) that the click handler sends after navigating, then
        // true on the success channel.
        messageEvent.value = ActionMessage(2);
        LiveBus.getInstance().getChannel("key_certification_success", Boolean::class.java).value = true
    }

    /*
    * 按关键词加载按城市分组的社区数据
    */
    private fun loadCommunities() {
        showLoading()
        // The response groups communities by city; they are flattened here in city order for the
        // adapter and the sticky headers.
        repository.getSearchCommunityList(keyword){
            showContent()
            // 提取所有社区数据
            val communities: MutableList<Community> = ArrayList<Community>()
            if (it is ApiResult.Success<*>) {
                if(it.data is List<*>){
                    val dataList = it.data as List<*>

                    for (cityInfo in dataList) {
                            // Entries that are not CommunityCityInfo, or whose communityList is
                            // null or empty, add nothing.
                            if (cityInfo is CommunityCityInfo && !cityInfo.communityList.isNullOrEmpty()) {
                                communities.addAll(cityInfo.communityList!!)
                            }
                        }
                }

                // A Success whose data is not a list, or whose lists are all empty, ends in the
                // empty view.
                if (communities.isEmpty()) {
                    showSearchEmpty()
                }else{
                    adapter.setDataWithKeyword(communities,keyword)
                }
            } else if(it is ApiResult.Failure){
                showSearchEmpty()
            }
        }

    }
}
