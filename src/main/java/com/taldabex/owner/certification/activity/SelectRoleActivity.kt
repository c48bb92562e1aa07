/*
 * Lets the user choose a role for a selected room. initView injects roomBean and fromType.
 * initData resets both role rows to unchecked and hands the room, its name and fromType to the
 * view model. initListeners redraws both rows whenever roleLiveData changes and closes the screen
 * on a certification success event.
 */
package com.taldabex.owner.certification.activity

import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ActivitySelectRoleBinding
import com.taldabex.owner.certification.viewmodel.SelectRoleViewModel
import com.taldabex.qdui.roundwidget.QDRoundLinearLayout
import com.taldabex.owner.BR

@Route(path = "/certification/SelectRoleActivity")
class SelectRoleActivity : BaseActivity<ActivitySelectRoleBinding, SelectRoleViewModel>() {

    @Autowired(name = "RoomBean") @JvmField var roomBean: RoomBean? = null

    @Autowired(name = "fromType") @JvmField var fromType : String? = ""

    override fun getVariableId(): Int = BR.viewModel

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_role
    }

    override fun initData() {
        // Both rows start unchecked; roleLiveData later checks at most one of them.
        updateRoleStyle(binding.memberLayout,binding.memberCheckBox,false)
        updateRoleStyle(binding.tenantLayout,binding.tenantCheckBox,false)
        // With no RoomBean, selectedRoom and the room name are left unset.
        roomBean?.let {
            viewModel.selectedRoom = it
            viewModel.roomName.set("${it.communityName} ${it.buildingName} ${it.unitName} ${it.name}")
        }
        viewModel.fromType = fromType
    }

    override fun initListeners() {
        viewModel.roleLiveData.observe(this, Observer {
            val memberLayout = binding.memberLayout
            val memberCheckBox = binding.memberCheckBox
            // Role 2 checks the member row and role 4 the tenant row; null or any other value
            // leaves both unchecked, so both rows never show checked at once.
            updateRoleStyle(memberLayout,memberCheckBox,it!=null&&it == 2 )
            val tenantLayout = binding.tenantLayout
            val tenantCheckBox = binding.tenantCheckBox
            updateRoleStyle(tenantLayout,tenantCheckBox,it!=null&&it==4)
        })

        LiveBus.getInstance().getChannel("key_certification_success",Boolean::class.javaPrimitiveType)
                .observeSticky(this@SelectRoleActivity, {
                    this@SelectRoleActivity.finish()
        },true)
    }

    override fun initView() {
        // initData relies on this injection having run, or roomBean stays null and fromType stays
        // empty.
        ARouter.getInstance().inject(this)
        toolbarViewModel.setTitleRes(R.string.select_role_title)
    }


    /**
     * A checked row gets the qd_base_c8 border and checked drawable; an unchecked row gets the c6
     * border and the noskin drawable, always placed left of the CheckBox text.
     */
    private fun updateRoleStyle(layout: QDRoundLinearLayout, checkBox: CheckBox, checked: Boolean) {
        if (checked) {
            layout.setBorderColor(R.color.qd_base_c8)
            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_vector_drawable_checked, 0, 0, 0);
        } else {
            layout.setBorderColor(R.color.qd_base_c6)
            checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_vector_drawable_unchecked_noskin, 0, 0, 0);
        }
    }


}
