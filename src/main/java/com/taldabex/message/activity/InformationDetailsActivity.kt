/*
 * Shows one message. The toolbar title comes from a string resource. The "messageId" route extra
 * is parsed to a number and handed to the view model, which supplies the bound title, time and
 * content.
 */
package com.taldabex.message.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.message.R
import com.taldabex.message.databinding.QdMessageActInformationDetailsBinding
import com.taldabex.message.viewmodel.InformationDetailsViewModel
import com.taldabex.owner.BR

/**
 * 消息详情: title, time and content of the message whose id comes as the "messageId" extra.
 */
@Route(path = "/message/InformationDetailsActivity")
class InformationDetailsActivity : BaseActivity<QdMessageActInformationDetailsBinding, InformationDetailsViewModel>() {

    @Autowired(name = "messageId")
    @JvmField
    var messageId: String? = null

    override fun getContentLayoutId(): Int = R.layout.qd_message_act_information_details

    override fun getVariableId(): Int = BR.viewModel

    override fun initView() {
        toolbarViewModel.setTitleText(getString(R.string.qd_message_information_details_title))
    }

    override fun initData() {
        // Fills messageId from the route extras, so it must run before the field is read on the
        // next line.
        ARouter.getInstance().inject(this)
        // A missing or non-numeric id, e.g. "12a", gives null and nothing is loaded.
        messageId?.toLongOrNull()?.let { viewModel.getData(it) }
    }

    override fun initListeners() {
    }
}
