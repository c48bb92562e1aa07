/*
 * A screen that shows a list of apps in a RecyclerView whose adapter belongs to EditAppViewModel.
 * initData asks the view model to load the apps, and when its content event reports action 1 the
 * delivered list is passed back to the view model to group it.
 */
package com.taldabex.main.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldabex.base.activity.BaseActivity
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainEditAppBinding
import com.taldabex.main.entity.AppData
import com.taldabex.main.viewmodel.EditAppViewModel
import com.taldabex.owner.BR as BindingIds

class EditAppActivity : BaseActivity<QdMainEditAppBinding, EditAppViewModel>() {
    override fun getContentLayoutId(): Int = R.layout.qd_main_edit_app

    override fun initData() {
        viewModel.loadApps()
    }

    override fun initView() {
        hideToolbar()
        // The adapter is owned by the view model, so the list contents live there rather than in
        // this activity.
        binding.rlApp.layoutManager = LinearLayoutManager(this)
        binding.rlApp.adapter = viewModel.adapter


    }

    override fun initListeners() {
        viewModel.contentEvent.observe(this, Observer {
            // Only action 1 is handled, and its data is cast to ArrayList<AppData>; any other
            // action is ignored.
            when (it.action) {
                1 -> {
                    viewModel.populateGroups(it.data as ArrayList<AppData>)
                }
            }
        })
    }

    // QdMainEditAppBindingImpl takes the view model under the VM id
    override fun getVariableId(): Int = BindingIds.VM

}
