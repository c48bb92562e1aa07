/*
 * Drives a community picker. loadProjectsByArea fetches lettered groups of communities, sorts them
 * by letter and flattens them into projectAdapter, with the user's current community first and a
 * located one second; communityAdapter shows the user's own communities. Clicks in either list go
 * through onProjectClick, which either posts the choice over LiveBus and returns to main, or calls
 * personAuth and routes on the user name and the names it returns. locateCommunity and
 * loadProjectsByArea share selectedProject, so the located entry gets placed whichever answer
 * comes back first.
 */
package com.taldabex.owner.certification.viewmodel

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.certification.repository.SelectProjectRepository
import app.session.UserSession
import app.common.util.EmptyView
import app.common.util.RouteNavigator
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.commonlib.bean.MineProjectInfoBean
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.bean.ProjectInfoBean
import com.taldabex.commonlib.entity.CityLocalInfo
import com.taldabex.commonlib.entity.CommunityInfoRes
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.adapter.TextAdapter
import com.taldabex.qdui.widget.stickydecoration.QDStickyDecoration
import com.taldabex.commonlib.R as commonR

class SelectProjectViewModel : BaseViewModel<SelectProjectRepository>() {
    var projectAdapter:TextAdapter = TextAdapter(ArrayList<BaseBean>())
    var communityAdapter:TextAdapter = TextAdapter(arrayListOf(),false)
    /**
     * Distinct group letters in the sorted order they were first met, filled by loadProjectsByArea
     * and copied out by getFirstLetterArray.
     */
    private val firstLetters = ArrayList<String>()
    var letterLiveData = MutableLiveData<String?>()//显示拼音首字母
    var hasMineProjects = MutableLiveData<Boolean>()//判断我的社区是否为空
    var fromType=""
    var cityId:String?=""
    var cityName:String?=""
    /**
     * Used as the firstLetter of the prepended current-community entry, so it gets its own sticky
     * header and lets locateCommunity detect that entry at index 0.
     */
    private val currentCommunityText = "当前社区"

    val clickCommand: BindingCommand<View> = BindingCommand<View>({ v: View ->
        onSearchClick(v)
    })

    init {
        // Items are cast to ProjectBean, so this list must hold only that type.
        projectAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            override fun onItemClick(item: BaseBean, position: Int) {
                onProjectClick(item as ProjectBean)
            }
        })
        communityAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            override fun onItemClick(item: BaseBean, position: Int) {
                val bean = item as ProjectBean
                onProjectClick(bean)
                // Mirror the pick into the area list: only entries with the same communityId stay
                // selected, and all others are cleared.
                for (o in projectAdapter.data){
                    if (o is ProjectBean){
                        o.selected = o.communityId==bean.communityId
                    }
                }
                projectAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun loadMineProjects() {
        // 获取我的社区
        repository.getMineProjectList {
            // Any other result type is ignored and leaves hasMineProjects unchanged.
            if (it is MineProjectInfoBean) {
                // hasMineProjects is false when the list is null or empty.
                if (it.records.isNullOrEmpty())hasMineProjects.value = false else{
                    communityAdapter.setList(it.records)
                    hasMineProjects.value = true
                }
            }
        }
    }

    private fun onSearchClick(v: View) {
        //搜索社区
        RouteNavigator.goToSearch("search_type_project",fromType,null)
        // The search screen gets the full current list and city through these LiveBus channels,
        // not as route arguments.
        LiveBus.getInstance().getChannel("key_search_data_list", List::class.java)
            .value =  projectAdapter.data
        LiveBus.getInstance().getChannel("key_search_city_data", CityLocalInfo::class.java)
            .value =  CityLocalInfo(cityId,cityName)

    }

    private fun onProjectClick(project: ProjectBean) {
        // Not logged in, or only changing community: there is no auth call, the choice is posted
        // for a refresh, success is signalled and the app returns to main.
        if (fromType=="from_type_change_community_only" || UserSession.isNotLoggedIn){
            //未登录切换社区
            if (TextUtils.isEmpty(project.cityId)){
                project.cityId=cityId
                project.cityName=cityName
            }
            LiveBus.getInstance().getChannel("key_unlogin_change_project_refresh", ProjectBean::class.java).value = project
            notifyCertificationSuccess()
            RouteNavigator.goToMain()
        }else{
            showLoading()
            repository.personAuth(project.tenantId) {
                showContent()
                //判断昵称
                if (!UserSession.userName.isNullOrEmpty()) {
                    if (fromType=="from_type_login") {
                        //跳转首页认证成功
                        RouteNavigator.goToMain()
                        notifyCertificationSuccess()
                    } else {
                        // 跳转认证页面
                        RouteNavigator.goToSelectRoom(project,fromType)
                    }
                } else {
                    // No user name: each returned NameBean is stamped with the tenant; two or more
                    // names open name selection with the list posted, exactly one counts as
                    // success, and an empty or non-list result goes to the login-success page or
                    // to room selection.
                    if (it is List<*> && it.isNotEmpty()) {
                        for (name in it) {
                            if (name is NameBean) {
                                name.tenantId = project.tenantId
                            }
                        }
                        if (it.size > 1) {
                            //有多个姓名需要弹框
                            RouteNavigator.goToSelectName(fromType)
                            LiveBus.getInstance().getChannel("key_select_name_data_list", List::class.java).value = it
                        } else if (it.size == 1) {
                            //一个姓名，直接认证成功
                            if (fromType != "from_type_mine")RouteNavigator.goToMain()
                            notifyCertificationSuccess()
                        }
                    } else {
                        if(fromType=="from_type_login") RouteNavigator.goToLoginSuccess(project,fromType) else RouteNavigator.goToSelectRoom(project,fromType)
                    }
                }
            }
        }
    }

    /**
     * Success is signalled on two paths: true on the shared certification channel for other
     * screens, and ActionMessage(2) on this view model's messageEvent.
     */
    private fun notifyCertificationSuccess() {
        LiveBus.getInstance().getChannel("key_certification_success", Boolean::class.java).value = true
        messageEvent.value = ActionMessage(2)
    }

    /**
     * 取列表中指定位置项目的首字母，例如A
     *
     * @param position
     * 整个recycleview的索引
     */
    private fun getSectionLetter(position: Int): String? {
        // Positions below 0 or past the end give null, so no letter is reported there; inside the
        // range each item must be a ProjectBean.
        if (projectAdapter.data.size > position && position > -1) {
            return (projectAdapter.data[position] as ProjectBean).firstLetter
        }
        return null
    }

    private class ProjectLetterComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            val pinyin1 = (lhs as ProjectInfoBean).firstLetter
            val pinyin2 = (rhs as ProjectInfoBean).firstLetter
            // compareValues puts a null letter before any other and otherwise orders letters as
            // strings, e.g. B before C.
            return compareValues(pinyin1, pinyin2)
        }
    }

    fun getStickyDecoration():QDStickyDecoration{
        // Neighbouring items with the same letter share one header; the adapter's header count is
        // taken at the moment this is called.
        return QDStickyDecoration.Builder.init { position: Int -> getSectionLetter(position) }
            .setGroupBackground(getColor2(commonR.color.qd_base_c7)).setGroupTextColor(getColor2(commonR.color.qd_base_c5))
            .setHeaderCount(projectAdapter.headerLayoutCount).build()
    }
    fun getFirstLetterArray(): Array<String?>? {
        // Null rather than an empty array when no letters are loaded; e.g. letters A and C give
        // [A, C].
        if (firstLetters.isEmpty()) return null
        val array = arrayOfNulls<String>(firstLetters.size)
        var index = 0
        for (letter in firstLetters) {
            array[index] = letter
            index++
        }
        return array
    }

    fun locateCommunity(lat:String?,lon:String?){
        repository.queryCommunityByLat(lat, lon) {
            // Only a Success whose data is a CommunityInfoRes with at least one record is used,
            // and only its first record.
            if (it is ApiResult.Success<*>&&it.data is CommunityInfoRes && !(it.data as CommunityInfoRes).records.isNullOrEmpty()){
                val community = (it.data as CommunityInfoRes).records!![0]
                selectedProject= ProjectBean(
                    community.communityId, community.communityName, community.tenantId,
                    cityName = community.cityName, cityId = community.cityId,
                    firstLetter = "定位社区"
                )
                // The entry goes straight into the adapter's own list and the whole list is
                // redrawn; e.g. [current, A1] becomes [current, located, A1], while [A1] becomes
                // [located, A1].
                val data = projectAdapter.data
                if (!data.isNullOrEmpty() && data[0] is ProjectBean){
                    if ((data[0] as ProjectBean).firstLetter == currentCommunityText){//首项为当前社区时，定位社区放在第二位
                        data.add(1,selectedProject!!)
                    }else{
                        data.add(0,selectedProject!!)
                    }
                    projectAdapter.notifyDataSetChanged()
                    // Cleared only after it has been inserted into a non-empty list. If the list
                    // was empty or its first item was not a ProjectBean, selectedProject is kept
                    // and loadProjectsByArea adds it at index 1, or 0 when that list is empty, once
                    // it arrives.
                    selectedProject = null
                }
            }

            if (it is ApiResult.Failure){
            }

        }
    }

    fun loadProjectsByArea(areaCode:String){
        // Logged-in users also get their own communities fetched into communityAdapter alongside
        // this request.
        showLoading()
        if (!UserSession.isNotLoggedIn){
            //登录后获取我的社区
            loadMineProjects()
        }
        repository.getCommunityList(areaCode) { it ->
            showContent()
            if (it is List<*> && it.isNotEmpty()) {
                val allCity = ArrayList<ProjectBean>()
                // The result list itself is sorted in place by group letter before it is
                // flattened.
                val copyList = it as ArrayList<ProjectInfoBean>
                if (copyList.size > 1)  copyList.sortWith(ProjectLetterComparator<ProjectInfoBean>())
                for (projectInfoBean in copyList) {
                    if (!firstLetters.contains(projectInfoBean.firstLetter))firstLetters.add(projectInfoBean.firstLetter)
                    // Each community copies its group's letter so sticky headers and
                    // getSectionLetter work per item; e.g. groups B[b1] and A[a1, a2] become [a1,
                    // a2, b1] with letters A, B. A group with a null list adds its letter but no
                    // items.
                    val provinceList = projectInfoBean.provinceList
                    if (provinceList != null) {
                        for (city in provinceList) {
                            //拼音首字母使用
                            city.firstLetter = projectInfoBean.firstLetter
                        }
                        allCity.addAll(provinceList)
                    }
                }
                //如果已登录且存在当前项目 【置于第一】项目列表头部
                if (UserSession.community != null) {
                    val community = UserSession.community
                    allCity.add(0, ProjectBean(
                        community?.communityId, community?.communityName, community?.tenantId,
                        cityName = community?.cityName?:null, cityId = community?.cityId,
                        firstLetter = currentCommunityText
                    ))
                }
                selectedProject?.let {
                    // The located community goes at index 1, or at index 0 when allCity is
                    // still empty.
                    allCity.add(minOf(1, allCity.size), it)//GPS定位后，项目列表加入定位项目【置于第二】
                }
                // Tells observers that letters are loaded, before the list itself is set.
                letterLiveData.value="letter"
                projectAdapter.setList(allCity)

            }else{
                // An empty or non-list result clears the list and shows the empty-content view.
                projectAdapter.setList(null)
                projectAdapter.setEmptyView(EmptyView.createEmptyView(getString2(R.string.empty_content)))
            }
        }
    }

    /**
     * Set by locateCommunity and kept until it is placed into a non-empty list there;
     * loadProjectsByArea inserts it and leaves it set.
     */
    var selectedProject:ProjectBean? = null//定位社区ProjectBean


}
