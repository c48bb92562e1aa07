/*
 * Binds property rows. Tapping the connect button shows a toast when the bean has no contacts;
 * otherwise it wraps the contacts in a PropertyData and opens a contact bottom sheet. Picking a
 * phone there dials it and dismisses the sheet. The sheet reference is shared between
 * showPropertySheet and the sheet's own callback. Analytics events fire on every tap, in both
 * branches.
 */
package app.home.provider

import android.content.Context
import android.view.View
import android.widget.TextView
import com.taldabex.commonlib.global.ServiceHelper
import app.common.util.ToastHelper
import app.common.util.UiHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.bean.PropertyData
import com.taldabex.commonlib.bean.PropertyDataItem
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.entity.PropertyBean
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import com.chad.library.adapter.base.provider.BaseItemProvider

class PropertyItemProvider : BaseItemProvider<HomeBaseBean>() {
    /**
     * Holds the last sheet created; each tap with contacts overwrites it, and the pick callback
     * reads it to dismiss.
     */
    private var bottomSheet: QDBottomSheet? = null


    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.qd_main_home_property

    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is PropertyBean) {
            helper.getView<TextView>(R.id.bt_connect)
                .setOnClickListener(View.OnClickListener {
                    ServiceHelper.getUMStatisticsService().onEvent("qd_contact_property_click", null)
                    val data = PropertyData()
                    // Both a null list and an empty list take the toast branch, and no sheet is
                    // shown.
                    if (item.list.isNullOrEmpty()) {
                        ToastHelper.showText("物业电话走丢了，请移步物业服务中心处理")
                    } else {
                        // One entry is added, with an empty first field, the first contact's
                        // community name and the whole contact list.
                        data.add(
                            PropertyDataItem(
                                "",
                                item.list?.get(0)?.communityName,
                                item.list
                            )
                        )
                        showPropertySheet(context, data)
                    }

                    // Reached whether the toast or the sheet was shown.
                    val eventMap: HashMap<String, String> = HashMap()
                    eventMap["click_page"] = "index"
                    eventMap["click_position"] = "click_contact"
                    QDStatistics.reportEvents("click_event", eventMap)
                })
        }
    }

    private fun showPropertySheet(context: Context, data: PropertyData) {
        // The callback runs only after a phone is picked, by which point bottomSheet has been
        // assigned from this call's result.
        bottomSheet = DialogUtils.createContactDialog(context, data) { phone ->
            UiHelper.callPhoneNumber(context, phone)
            if (bottomSheet != null) {
                bottomSheet!!.dismiss()
            }
        }
        // The sheet is shown only when one was created.
        if (bottomSheet != null) {
            bottomSheet!!.show()
        }
    }
}
