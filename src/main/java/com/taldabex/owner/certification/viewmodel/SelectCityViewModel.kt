/*
 * Backs a city picker. On creation it asks the repository for cities grouped by first letter,
 * flattens the groups into one list for cityAdapter and collects the distinct letters for an index
 * bar. A city can be chosen from that list, from the history list or through filterCities. Each
 * choice is recorded in CityRecordManager, the history list is refreshed from it, and the app
 * navigates to project selection with the city's area code, name and fromType. The sticky header
 * decoration groups rows by each city's firstPinyinName, so loadCityList fills that field in
 * before the data reaches the adapter.
 */
package com.taldabex.owner.certification.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.certification.repository.SelectCityRepository
import app.core.common.helper.CityRecordManager
import app.common.util.EmptyView
import app.common.util.RouteNavigator
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.commonlib.bean.CityBean
import com.taldabex.commonlib.bean.CityInfoBean
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.adapter.HistoryCityAdapter
import com.taldabex.owner.certification.adapter.TextAdapter
import com.taldabex.qdui.widget.stickydecoration.QDStickyDecoration

class SelectCityViewModel : BaseViewModel<SelectCityRepository>() {
    var cityAdapter: TextAdapter
    var historyAdapter: HistoryCityAdapter

    /**
     * Distinct group letters in the order their groups arrive, filled by loadCityList and read by
     * getLetterArray.
     */
    private val letters = ArrayList<String>()
    val searchCommand = BindingCommand<View>({ view -> onSearchClick(view) })
    val backCommand = BindingCommand<View>({ view -> onBackClick(view) })
    var fromType: String = ""
    /**
     * Its value is the constant "letter", so it only signals that getLetterArray now has content.
     */
    var letterLiveData:MutableLiveData<String> = MutableLiveData()
    init {
        cityAdapter = TextAdapter(ArrayList<BaseBean>())
        historyAdapter = HistoryCityAdapter(ArrayList<CityBean>())
        // Both adapters must exist before this call, because the repository callback writes to
        // cityAdapter; the listeners are attached afterwards and only matter once rows are
        // clicked.
        loadCityList()
        //绑定事件
        cityAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            override fun onItemClick(item: BaseBean, position: Int) {
                // cityAdapter holds BaseBean, so rows are cast back to CityBean here; loadCityList
                // only puts CityBean items into it.
                selectCity(item as CityBean)
            }
        })
        historyAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<CityBean> {
            override fun onItemClick(item: CityBean, position: Int) {
                selectCity(item)
            }
        })
    }

    private fun onBackClick(view: View) {
        messageEvent.setValue(ActionMessage(2))
    }

    private fun onSearchClick(view: View) {
        RouteNavigator.goToSearch("search_type_city", fromType, null)
        // After starting the search screen, the whole currently loaded city list is published on
        // the key_search_data_list channel.
        LiveBus.getInstance().getChannel("key_search_data_list", List::class.java)
            .setValue(cityAdapter.data)
    }


    private fun loadCityList() {
        showLoading()
        repository.getCityList { result ->
            showContent()
            val datas: MutableList<CityBean?> = java.util.ArrayList<CityBean?>()
            // A non-list result or an empty list falls to the else branch, which clears the
            // adapter and shows the empty view.
            if (result is List<*> && result.isNotEmpty()) {
                for (obj in result) {
                    if (obj is CityInfoBean) {
                        val headerCityBean: CityInfoBean = obj
                        if (!letters.contains(headerCityBean.firstLetter)){
                            letters.add(headerCityBean.firstLetter)
                        }
                        val cityBeanList: List<CityBean>? = headerCityBean.provinceList
                        if (cityBeanList != null) {
                         for(bean in cityBeanList){
                             // A city without its own initial inherits its group letter, e.g. a
                             // blank firstPinyinName in group "B" becomes "B", so getHeaderLetter
                             // can place it under that header.
                             if (bean.firstPinyinName.isNullOrEmpty()){
                                 bean.firstPinyinName = headerCityBean.firstLetter
                             }
                         }
                            datas.addAll(cityBeanList)
                        }
                    }
                }
                letterLiveData.value = "letter"

                // Unchecked cast of the CityBean list to the adapter's BaseBean element type.
                cityAdapter.setNewData(datas as MutableList<BaseBean>?)
            }


            else{
                cityAdapter.setNewData(null)
                cityAdapter.setEmptyView(
                    EmptyView.createEmptyView(
                        getString2(R.string.empty_content)
                    )
                )
            }
        }

    }

    /**
     * 获取吸顶标题的内容
     *
     * @param position
     * @return 如果为null则不显示
     */
    private fun getHeaderLetter(position: Int): String? {
        // Positions outside 0 until size, such as -1 or size, give null and so no header.
        if (cityAdapter.data.size > position && position > -1) {
            return (cityAdapter.data[position] as CityBean).firstPinyinName
        }
        return null
    }
    fun filterCities(city:String){
        val datas = cityAdapter.data
        // An empty list or an empty query does nothing; otherwise the first match gets the same
        // record, refresh and navigate steps as selectCity.
        if (!datas.isNullOrEmpty() && !city.isNullOrEmpty()){
            for (bean in cityAdapter.data){
                if (bean is CityBean){
                    val cityData = bean
                    // Matching runs both ways, so "Beijing" and "Beijing City" each match. Only the
                    // first matching city is recorded and navigated to.
                    if (!cityData.city.isNullOrEmpty() && (cityData.city?.contains(city) == true || city.contains(cityData.city.toString()))){
                        CityRecordManager.record(cityData)
                        historyAdapter.setNewData(CityRecordManager.getRecordList())
                        RouteNavigator.goToSelectProject(
                            cityData.areaCode, cityData.city,
                            fromType
                        )
                        return
                    }
                }
            }
        }

    }
    public fun getLetterArray():Array<String>?{
        // Returns null rather than an empty array while no group letters have been collected.
        return if (letters.isNullOrEmpty()) null else letters.toTypedArray()
    }
    public fun getStickyDecoration(): QDStickyDecoration {
        val builder = QDStickyDecoration.Builder.init { position ->
            getHeaderLetter(position)
        }
            .setGroupBackground(getColor2(R.color.qd_base_c7))
            .setGroupTextColor(getColor2(R.color.qd_base_c5))
            .setHeaderCount(cityAdapter.headerLayoutCount)
        return builder.build()
    }
    fun selectCity(item: CityBean){
        CityRecordManager.record(item)
        // History is reloaded from CityRecordManager after recording, so the list shows whatever
        // order and length the manager keeps.
        historyAdapter.setNewData(CityRecordManager.getRecordList())
        RouteNavigator.goToSelectProject(
            item.areaCode, item.city,
            fromType
        )
    }

}
