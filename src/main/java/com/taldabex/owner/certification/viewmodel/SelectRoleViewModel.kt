/*
 * Role picker for a room: the bound click maps the tapped view to a role type, publishes it
 * through roleLiveData and opens the add-member screen with the selected room and fromType.
 */
package com.taldabex.owner.certification.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.base.command.BindingCommand
import app.certification.repository.RepositoryStub
import app.common.util.RouteNavigator
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.owner.certification.R

class SelectRoleViewModel : BaseViewModel<RepositoryStub>() {
    var roomName = ObservableField("")
    var roleLiveData = MutableLiveData<Int>()
    var fromType:String? = ""
    var roleType = 0//2为成员，其他角色为4
    var selectedRoom: RoomBean? = null

    val clickCommand: BindingCommand<View> = BindingCommand<View>({ v: View ->
        onRoleClick(v)
    })

    private fun onRoleClick(v: View) {
        // role_member_ly gives 2, and any other clicked view gives 4.
        roleType = if (v.id==R.id.role_member_ly)2 else 4
        roleLiveData.value=roleType
        RouteNavigator.goToAddMember(selectedRoom,roleType,fromType)
    }
}
