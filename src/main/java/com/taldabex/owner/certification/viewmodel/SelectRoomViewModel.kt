/*
 * Drives a two-step picker: the user chooses a building from a list, then a room in that building,
 * within the current project. loadBuildingList fills buildingAdapter. Clicking a building stores
 * it, resets pageIndex to 1 and calls updateTitleAndLoad, which sets the two-part title and then
 * fetches that building's rooms into roomAdapter. Clicking a room stamps the project's tenantId on
 * it and opens role selection with fromType. Both loads show a loading state, return to content in
 * the callback, and show an empty view when there is no usable data.
 */
package com.taldabex.owner.certification.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.command.BindingCommand
import app.certification.repository.SelectRoomRepository
import app.common.util.EmptyView
import app.common.util.RouteNavigator
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.commonlib.bean.BuildingBean
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.commonlib.bean.RoomInfoBean
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.adapter.TextAdapter

class SelectRoomViewModel : BaseViewModel<SelectRoomRepository>() {

    //分页标识
    val loadDoneStatus = "loadDone"
    val canLoadStatus = "canLoad"
    val noMoreDataStatus = "noMoreData"
    val noLoadStatus = "noLoad"

    /**
     * Supplies communityId and tenantId to the room request and tenantId to the chosen room; if it
     * is null, those values are sent as null.
     */
    var project: ProjectBean? = null
    var building: BuildingBean? = null
    var room: RoomBean? = null
    var buildingAdapter: TextAdapter = TextAdapter(ArrayList())
    var roomAdapter: TextAdapter = TextAdapter(ArrayList())
    var titleLiveData: MutableLiveData<ArrayList<String>?> = MutableLiveData()
    /**
     * Page number sent with each room request; it goes back to 1 whenever a building is picked.
     */
    var pageIndex = 1
    var textLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Passed to role selection as is.
     */
    var fromType: String = ""

    init {
        buildingAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            override fun onItemClick(bean: BaseBean, position: Int) {
                // Unchecked cast: an item that is not a BuildingBean would throw
                // ClassCastException here, while the room listener below checks the type first.
                building = bean as BuildingBean
                pageIndex = 1
                updateTitleAndLoad()
            }
        })
        roomAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            override fun onItemClick(bean: BaseBean, position: Int) {
                if (bean is RoomBean){
                    // The room carries the project's tenant to the role screen; it is set before
                    // the bean is stored and navigated with.
                    bean.tenantId = project?.tenantId
                    room = bean
                    RouteNavigator.goToSelectRole(bean, fromType)
                }
            }
        })
    }

    /**
     * Keeps the first four characters and adds "...", so "Building A1" becomes "Buil..."; names of
     * four characters or fewer are returned unchanged.
     */
    private fun abbreviate(name: String): String {
        return if (name.length > 4) name.substring(0, 4) + "..." else name
    }

    private fun loadRooms() {
        showLoading()
        repository.getRoomList(building?.buildingId,
            project?.communityId, project?.tenantId, pageIndex,
            { any ->
                showContent()
                if (any is RoomInfoBean){
                    if (!any.records.isNullOrEmpty()) {
                        // setList replaces the adapter's contents with this page's records rather
                        // than appending.
                        roomAdapter.setList(any.records)
                    } else {
                        roomAdapter.setList(null)
                        roomAdapter.setEmptyView(EmptyView
                            .createEmptyView(getString2(R.string.empty_content)))
                    }
                }
                else {
                    roomAdapter.setList(null)
                    roomAdapter.setEmptyView(EmptyView
                        .createEmptyView(getString2(R.string.empty_content)))
                }
            })
    }

    fun loadBuildingList(communityId: String?, tenantId: String?) {
        showLoading()
        repository.getBuildingList(communityId, tenantId
        ) { any ->
            showContent()
            // Only a non-empty list is shown; its elements are cast to BaseBean without being
            // checked.
            if (any is List<*> && 0 < any.size) {
                buildingAdapter.setList(any as MutableList<BaseBean>?)
            } else {
                buildingAdapter.setList(null)
                buildingAdapter.setEmptyView(EmptyView
                    .createEmptyView(getString2(R.string.empty_content)))
            }
        }
    }

    private fun onSearchClick(view: View){
        RouteNavigator.goToSearch("search_type_room", "", project)
    }

    /**
     * The clicked view is ignored; search opens with the "search_type_room" type and the current
     * project.
     */
    val searchClickHandler: BindingCommand<*> = BindingCommand<View> { view ->
        onSearchClick(view)
    }

    fun updateTitleAndLoad() {
        val list = ArrayList<String>()
        // Throws if no building has been chosen yet; a null buildingName becomes the text "null"
        // through the template.
        list.add(abbreviate("${building!!.buildingName}"))
        list.add(getString2(R.string.select_room_tab_title))
        titleLiveData.value = list
        loadRooms()
    }
}
