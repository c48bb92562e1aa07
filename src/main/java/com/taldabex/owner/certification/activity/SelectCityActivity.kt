/*
 * Lets the user pick a city from an indexed list, under a header that shows the current located
 * city and recently chosen cities. initView injects fromType, starts a delayed
 * permission-and-locate sequence, builds the header and ties the letter side bar to list sections.
 * Location callbacks update cityName and locationView, and tapping the header's location row
 * passes cityName to viewModel.filterCities. The side bar is sized and shown each time the view
 * model's letter data changes. The screen finishes when a certification-success event arrives.
 */
package com.taldabex.owner.certification.activity

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.gyf.immersionbar.ImmersionBar
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import app.core.common.helper.CityRecordManager
import app.core.common.util.LocationHelper
import com.taldabex.commonlib.widget.SpacingItemDecoration
import com.taldabex.owner.BR
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ActivitySelectCityBinding
import com.taldabex.owner.certification.viewmodel.SelectCityViewModel
import com.blankj.utilcode.util.SizeUtils
import app.ui.dialog2.DialogHelper

import kotlin.jvm.JvmField

@Route(path = "/certification/SelectCityActivity")
class SelectCityActivity : BaseActivity<ActivitySelectCityBinding, SelectCityViewModel>() {

    /**
     * Filled from the "fromType" extra when initView calls ARouter inject, and stays empty when
     * the extra is absent.
     */
    @Autowired(name = "fromType")
    @JvmField
    var fromType: String = ""

    /**
     * Header's location label. It is null until bindHeaderViews runs, so location results that
     * arrive before then only change cityName.
     */
    var locationView: TextView? = null
    /**
     * Last located city. It is empty until a fix reports a city, and it is cleared again by a
     * failed attempt.
     */
    private var cityName: String = ""

    // Set when the user taps reset; a failed location then offers the settings dialog once.
    var forceLocate: Boolean = false

    override fun getContentLayoutId(): Int {
        return R.layout.activity_select_city
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initStatusBar() {
        mImmersionBar = ImmersionBar.with(this)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
        mImmersionBar?.init()
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun initListeners() {
        // Ignores the posted value and rebuilds the side bar from the view model's current letter
        // array.
        viewModel.letterLiveData.observe(this) {
            setLetterIndexes(viewModel.getLetterArray())
        }
        // A certification success posted while this screen is open closes it; one posted before
        // it started observing does not.
        LiveBus.getInstance().getChannel("key_certification_success", Boolean::class.java)
            .observeSticky(this, { finish() }, true)
    }

    private fun setupHistoryList(recyclerView: RecyclerView, title: View) {
        val historyCities = CityRecordManager.getRecordList()
        // A null or empty history hides both the grid and its title. Otherwise both are shown in a
        // three-column grid.
        if (historyCities == null || historyCities.isEmpty()) {
            recyclerView.visibility = View.GONE
            title.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            title.visibility = View.VISIBLE

            recyclerView.layoutManager = GridLayoutManager(currentActivity, 3)
            recyclerView.addItemDecoration(SpacingItemDecoration(3, 12))
            val historyAdapter = viewModel.historyAdapter
            recyclerView.adapter = historyAdapter
            historyAdapter.setList(historyCities)
        }
    }

    /**
     * The view model only receives the routed value if ARouter injection in initView has already
     * run.
     */
    override fun initData() {
        viewModel.fromType = fromType
    }

    /**
     * Inflates the header without a parent, binds the location views, fills the history grid, and
     * then adds the header above the city list.
     */
    private fun initHeaderView() {
        val headerView =
            LayoutInflater.from(currentActivity).inflate(R.layout.layout_select_city_header, null)
        bindHeaderViews(headerView)
        val historyRecyclerView = headerView.findViewById<RecyclerView>(R.id.city_history_list)
        val historyTitleView = headerView.findViewById<TextView>(R.id.city_history_des)
        setupHistoryList(historyRecyclerView, historyTitleView)
        val adapter = viewModel.cityAdapter
        adapter.addHeaderView(headerView)
    }

    private fun bindHeaderViews(headerView: View) {
        locationView = headerView.findViewById<TextView>(R.id.city_location_tv)

        val locationText = headerView.findViewById<LinearLayout>(R.id.city_location_rl)
        val locationReset = headerView.findViewById<View>(R.id.city_location_reset)
        // Shows a city only if one was located before the header was built. Otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(cityName)) {
            locationView?.text = cityName
        }
        // Marks the attempt as user-started, so a failure can show the settings dialog, then
        // reruns the permission-and-locate sequence.
        locationReset.setOnClickListener {
            forceLocate = true
            scheduleLocate()
        }
        locationText?.setOnClickListener {
            // cityName may still be empty here if no city has been located yet.
            viewModel.filterCities(cityName)
        }
    }

    /**
     * The bar height is 20dp per letter, so 26 letters give 520dp converted to pixels. A null or
     * empty array leaves the bar unchanged.
     */
    private fun setLetterIndexes(letters: Array<String>?) {

        if (!letters.isNullOrEmpty()) {
            binding.citySideBar.setStringArray(letters)
            val height = SizeUtils.dp2px(20f) * letters.size
            val params = binding.citySideBar.layoutParams
            params.height = height
            binding.citySideBar.layoutParams = params
            binding.citySideBar.visibility = View.VISIBLE

        }
    }

    // Asks for the location permission shortly after, then locates whatever the answer.
    private fun scheduleLocate() {
        // Posts to the calling thread's Looper after 100 ms. Both permission outcomes call
        // locateCity, so locating is tried either way.
        Handler().postDelayed({
            LocationHelper.requestPermission(this, object : LocationHelper.PermissionCallback {
                override fun onGranted() {
                    locateCity()
                }

                override fun onDenied() {
                    locateCity()
                }
            })
        }, 100)
    }

    /**
     * The confirm button opens this app's system details page. Any exception from starting it is
     * caught and ignored, and the decline button does nothing.
     */
    fun showLocationPermissionDialog() {
        DialogHelper.showTitledDialogWithMessage(currentActivity, "温馨提示",
            "手机定位服务未开启，定位功能无法使用；请开启“访问我的位置信息”",
            "去开启", {
                try {
                    val intent =
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts(
                        "package",
                        packageName,
                        null
                    )
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }, "暂不", { })
    }

    fun locateCity() {
        LocationHelper.locate(object : LocationHelper.LocationListener {
            override fun onLocated(aMapLocation: AMapLocation) {
                // A fix with a city replaces cityName and the label. A fix without a city shows
                // the failure text only when no city was known before, so an earlier city is kept.
                if (!TextUtils.isEmpty(aMapLocation.city)) {
                    cityName = aMapLocation.city
                    locationView?.text = cityName
                } else if (TextUtils.isEmpty(cityName)) {
                    locationView?.text = "无法定位到当前位置"
                    if (forceLocate) {
                        showLocationPermissionDialog()
                        // Clearing the flag limits the dialog to once per reset tap.
                        forceLocate = false
                    }
                }

            }

            override fun onLocateFailed() {
                // A failure clears cityName even after an earlier success, so tapping the location
                // row then filters by an empty name.
                cityName = ""
                locationView?.text = "无法定位到当前位置"
                if (forceLocate) {
                    showLocationPermissionDialog()
                    forceLocate = false
                }
            }
        })
    }

    override fun initView() {
        // Must run before fromType is read, because it fills fromType from the intent extras.
        ARouter.getInstance().inject(this)
        scheduleLocate()
        initHeaderView()
        // A section position of -1 means the letter has no section, and the list stays put.
        // Otherwise that section is scrolled to the top with zero offset.
        binding.citySideBar.setOnTouchingLetterChangedListener { letter ->

            if (viewModel.cityAdapter.findSectionPosition(letter) != -1) {
                (binding.cityList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    viewModel.cityAdapter.findSectionPosition(letter), 0
                )
            }
        }

        binding.cityList.addItemDecoration(viewModel.getStickyDecoration())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the location work that locateCity starts through LocationHelper.
        LocationHelper.stop()
    }
}
