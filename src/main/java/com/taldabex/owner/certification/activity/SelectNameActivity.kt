/*
 * Shows a list of names that is delivered over a LiveBus channel rather than loaded by this
 * screen. Each list posted to "key_select_name_data_list" while the screen observes it replaces
 * the adapter's contents. The routed fromType is injected in initView and copied to the view model
 * in initData.
 */
package com.taldabex.owner.certification.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.owner.BR
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ActivitySelectNameBinding
import com.taldabex.owner.certification.viewmodel.SelectNameViewModel

import kotlin.jvm.JvmField

@Route(path = "/certification/SelectNameActivity")
class SelectNameActivity : BaseActivity<ActivitySelectNameBinding, SelectNameViewModel>() {
    @Autowired(name = "fromType")
    @JvmField
    var fromType: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_name
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initListeners() {
        // The channel is typed only as MutableList, so elements that are not NameBean are dropped,
        // and a list without any gives the adapter an empty list.
        LiveBus.getInstance().getChannel("key_select_name_data_list", MutableList::class.java)
            .observe(this) { list ->

                val nameList = list.filterIsInstance<NameBean>()
                viewModel.nameAdapter.setList(nameList)
            }

    }

    override fun initData() {
        // The value reaches the view model only after the ARouter injection in initView has filled
        // fromType.
        viewModel.fromType = fromType
    }

    override fun initView() {
        ARouter.getInstance().inject(this)

        // Sets the toolbar title to an empty string.
        toolbarViewModel.setTitleText("")


    }
}
