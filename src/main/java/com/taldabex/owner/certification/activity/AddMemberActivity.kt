package com.taldabex.owner.certification.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.owner.BR
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ActivityAddMemberBinding
import com.taldabex.owner.certification.viewmodel.AddMemberViewModel

/**
 * Screen for applying to be bound to the room chosen earlier, as member or tenant (householderType 2 or 4,
 * picked on the role screen). Submitting sends the application; the view model then closes this screen.
 */
@Route(path = "/certification/AddMemberActivity")
class AddMemberActivity : BaseActivity<ActivityAddMemberBinding, AddMemberViewModel>() {

    @Autowired(name = "RoomBean") @JvmField var roomBean: RoomBean? = null

    /**
     * 0 when the extra is missing, which is neither member (2) nor tenant (4).
     */
    @Autowired(name = "householderType") @JvmField var householderType: Int = 0

    @Autowired(name = "fromType") @JvmField var fromType: String? = ""

    override fun getVariableId(): Int = BR.VM

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_member
    }

    override fun initView() {
        // Fills the @Autowired fields from the intent extras; until then they hold their defaults.
        ARouter.getInstance().inject(this)
        toolbarViewModel.setTitleRes(R.string.add_member_title)
    }

    override fun initData() {
        viewModel.memberType = householderType
        viewModel.fromType = fromType
        // Without a room, roomBean and the label stay unset.
        roomBean?.let {
            viewModel.roomBean = it
            // The same label as on the role screen: community, building, unit and room.
            viewModel.houseName.set("${it.communityName} ${it.buildingName} ${it.unitName} ${it.name}")
        }
    }

    override fun initListeners() {
    }
}
