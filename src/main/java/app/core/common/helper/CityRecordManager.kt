package app.core.common.helper

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldabex.commonlib.bean.CityBean

/**
 * The cities the user picked last (the "history" grid of the city screen): newest first, one entry per
 * area code, at most [MAX_RECORDS] kept, stored as JSON in SharedPreferences.
 */
object CityRecordManager {
    private const val KEY_CITY_RECORDS = "key_city_record_list"
    private const val MAX_RECORDS = 6

    fun record(city: CityBean) {
        val records = getRecordList()
        // Removes any earlier copy so the city moves to the front instead of appearing twice; a
        // copy must match on both area code and city name.
        records.removeAll { it.areaCode == city.areaCode && it.city == city.city }
        records.add(0, city)
        // Trims from the end, so the oldest entries go; a seventh city pushes the sixth one out.
        while (records.size > MAX_RECORDS) {
            records.removeAt(records.size - 1)
        }
        SPUtils.getInstance().put(KEY_CITY_RECORDS, Gson().toJson(records))
    }

    fun getRecordList(): MutableList<CityBean> {
        val json = SPUtils.getInstance().getString(KEY_CITY_RECORDS, "")
        if (json.isNullOrEmpty()) return ArrayList()
        // JSON that can't be read gives an empty list rather than an error.
        return try {
            Gson().fromJson<ArrayList<CityBean>>(json, object : TypeToken<ArrayList<CityBean>>() {}.type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
