package com.taldabex.owner.certification.activity

import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.entity.CityLocalInfo
import com.taldabex.owner.BR
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.databinding.ActivitySearchBinding
import com.taldabex.owner.certification.viewmodel.SearchViewModel

/**
 * Search screen for cities, communities or rooms (searchType search_type_city / search_type_project /
 * search_type_room). The city list to filter and the current city come over LiveBus from the screen that opened
 * this one; the room search takes the chosen project as sourceBean. The keyboard's search key runs the search.
 */
@Route(path = "/certification/SearchActivity")
class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>() {

    /**
     * Empty when the extra is missing; then the project decoration is not added.
     */
    @Autowired(name = "searchType") @JvmField var searchType: String = ""

    @Autowired(name = "fromType") @JvmField var fromType: String = ""

    @Autowired(name = "sourceBean") @JvmField var sourceBean: Parcelable? = null

    override fun getVariableId(): Int = BR.viewModel

    override fun getContentLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        // Fills the @Autowired fields from the intent extras; until then they hold their defaults.
        ARouter.getInstance().inject(this)
        binding.searchCancel.setOnClickListener { finish() }
        binding.searchClear.setOnClickListener { binding.searchEdit.setText("") }
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search()
                true
            } else {
                false
            }
        }
        // Communities come grouped by city; the group titles need the decoration.
        if (searchType == "search_type_project") {
            binding.searchList.addItemDecoration(viewModel.createStickyDecoration())
        }
    }

    override fun initData() {
        viewModel.searchType = searchType
        viewModel.fromType = fromType
        // Null unless the opener passed a bean; only the room search needs it.
        viewModel.selectedItem = sourceBean
        viewModel.updateHint()
    }

    override fun initListeners() {
        // The opener posts these after starting this screen, so a plain observe (which also hands over the
        // value already there) gets them.
        LiveBus.getInstance().getChannel("key_search_data_list", List::class.java)
            .observe(this) { list -> viewModel.cityList = list }
        LiveBus.getInstance().getChannel("key_search_city_data", CityLocalInfo::class.java)
            .observe(this) { city ->
                viewModel.cityId = city?.cityId
                viewModel.cityName = city?.cityName
            }
    }
}
