/*
 * Lists the communities of a city so the user can pick one. The city comes from the route extras,
 * and the user's own communities are shown in a list header. initView injects the extras, builds
 * the toolbar, the letter sidebar and the header. initData hands the extras to the view model,
 * loads the area's list and later asks for a location fix, which makes the view model look up the
 * nearby community. initListeners keeps the sidebar and header in step with the view model and
 * closes the screen on a certification success event.
 */
package com.taldabex.owner.certification.activity

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.widget.SimpleDividerItemDecoration
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ActivitySelectProjectBinding
import com.taldabex.owner.certification.viewmodel.SelectProjectViewModel
import app.common.util.RouteNavigator
import app.core.common.util.LocationHelper
import com.blankj.utilcode.util.SizeUtils
import app.activity.callback.ListCallback
import com.taldabex.owner.BR

@Route(path = "/certification/SelectProjectActivity")
class SelectProjectActivity : BaseActivity<ActivitySelectProjectBinding, SelectProjectViewModel>() {

    /**
     * Set only by initHeader; until then the header visibility observer has nothing to change.
     */
    var mineProjectView: View?=null

    @Autowired(name = "cityCode")
    @JvmField var cityCode : String = ""

    @Autowired(name = "cityName")
    @JvmField var cityName : String = ""

    @Autowired(name = "fromType")
    @JvmField var fromType : String = ""

    override fun getVariableId(): Int = BR.viewModel

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_project
    }

    /**
     * Relies on initView's injection having filled the three fields; otherwise the empty defaults
     * are passed on and loaded.
     */
    override fun initData() {
        viewModel.fromType = fromType
        viewModel.cityId = cityCode
        viewModel.cityName = cityName

        viewModel.loadProjectsByArea(cityCode)

        requestLocationDelayed()
    }
    override fun initListeners() {
        // The emitted value is ignored; the index is always rebuilt from getFirstLetterArray.
        viewModel.letterLiveData.observe(this, Observer {
            updateLetterIndex(viewModel.getFirstLetterArray())
        })

        // The user's communities are shown only when there are any. Null safety covers the case
        // where the header has not been inflated yet.
        viewModel.hasMineProjects.observe(this,Observer{
            if(it){
                mineProjectView?.visibility = View.VISIBLE
            }else{
                mineProjectView?.visibility = View.GONE
            }
        })
        // Any value on this channel finishes the screen; the Boolean itself is not checked.
        LiveBus.getInstance().getChannel("key_certification_success",Boolean::class.javaPrimitiveType)
            .observeSticky(this@SelectProjectActivity, {
                this@SelectProjectActivity.finish()
            },true)



    }

    override fun initView() {
        // Must come before the title is built, since the title uses the injected cityName.
        ARouter.getInstance().inject(this)

        toolbarViewModel.titleText.set(String.format (getString(R.string.select_project_title),cityName))
        toolbarViewModel.subtitleText.set(getString(R.string.change_city))
        toolbarViewModel.rightVisibility.set(View.VISIBLE)
        toolbarViewModel.rightTextColor.set(R.color.qd_base_c3)
        toolbarViewModel.setListener(object: ListCallback{
            override fun onRefresh() {
                // Only the change-community-only flow opens city selection first; every flow then
                // finishes this screen.
                if(fromType == "from_type_change_community_only") {
                    RouteNavigator.goToSelectCity(fromType)
                }
         
                this@SelectProjectActivity.finish()
            }

            override fun onComplete() {
                this@SelectProjectActivity.onBackPressed()
            }

            override fun onLoadMore() {
            }
        })
        binding.projectSideBar.setOnTouchingLetterChangedListener {
            // A result of -1 means the letter has no section, so nothing scrolls; an offset of 0
            // puts the section's first row at the top.
            if(viewModel.projectAdapter.findSectionPosition(it)!=-1){
                val linearLayoutManager = binding.projectList.layoutManager as LinearLayoutManager
                linearLayoutManager.scrollToPositionWithOffset(viewModel.projectAdapter.findSectionPosition(it),0)
            }
        }

        initHeader()
        binding.projectList.addItemDecoration(viewModel.getStickyDecoration())
    }

    private fun initHeader() {
        val headView = LayoutInflater.from(mContext).inflate(R.layout.layout_select_project_header,null)
        val mineProjectList = headView.findViewById<RecyclerView>(R.id.mine_project_list)
        mineProjectView = headView.findViewById<View>(R.id.mine_project_tip)
        mineProjectList.layoutManager = LinearLayoutManager(mContext)
        mineProjectList.addItemDecoration(SimpleDividerItemDecoration(this))
        mineProjectList.adapter = viewModel.communityAdapter
        // The header belongs to the project list, so it scrolls with it and sits above every
        // section.
        viewModel.projectAdapter.addHeaderView(headView)
    }

    /**
     * Null or empty arrays leave the sidebar untouched, so it keeps its previous letters and
     * visibility.
     */
    private fun updateLetterIndex(ss: Array<String?>?) {
        if (ss != null && ss.isNotEmpty()) {
            binding.projectSideBar.setStringArray(ss);
            val layoutParams: ViewGroup.LayoutParams = binding.projectSideBar.getLayoutParams();
            // The height is 20dp per letter; for example, 10 letters give 10 × dp2px(20) pixels.
            layoutParams.height = SizeUtils.dp2px(20f) * ss.size;
            binding.projectSideBar.setLayoutParams(layoutParams);
            binding.projectSideBar.visibility = View.VISIBLE
        }
    }

    private fun requestLocationDelayed(){
        //延迟100毫秒申请定位权限，无论是否授权都开始定位
        val handler = Handler()
        // Handler() binds to the calling thread's Looper, so when called from initData the request
        // runs on that thread after 100 ms.
        handler.postDelayed({
            LocationHelper.requestPermission(this@SelectProjectActivity,object :LocationHelper.PermissionCallback{
                override fun onGranted() {
                    startLocation()
                }
                override fun onDenied() {
                    startLocation()
                }
            })
        },100)
    }


    fun startLocation(){
        LocationHelper.locate(object: LocationHelper.LocationListener{

            override fun onLocated(aMapLocation: AMapLocation) {
                aMapLocation.apply {
                    // Latitude and longitude are passed as the string form of their double values.
                    viewModel.locateCommunity(latitude.toString(),longitude.toString())
                }

            }

            // A failed fix is ignored, so the list stays as loaded for the area.
            override fun onLocateFailed() {
            }

        })
    }


    /**
     * Stops the location work begun in startLocation before the base teardown runs.
     */
    override fun onDestroy() {
        LocationHelper.stop()
        super.onDestroy()
    }
}
