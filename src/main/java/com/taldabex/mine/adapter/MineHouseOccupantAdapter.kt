/*
 * Binds occupant rows on the house detail page: role badge, name with masked phone, avatar, delete
 * icon and authorization period. Tapping the delete icon posts the occupant's id to
 * viewModel.messageLiveData for whoever observes it. Tapping the row builds a JSON parameter from
 * the item plus the adapter-level ids and opens the web detail page. The host sets viewModel,
 * projectId, roomId, tenantId and authToken. They are read at click time and stay empty strings or
 * null until set.
 */
package com.taldabex.mine.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.mine.R
import com.taldabex.mine.bean.MineHouseOccupantBean
import com.taldabex.mine.databinding.QdMineItemHouseOccupantBinding
import com.taldabex.mine.viewmodel.MineHouseDetailViewModel
import com.taldabex.qdui.roundwidget.QDRoundTextView
import app.constant.H5Urls
import app.common.util.FormatUtils
import app.webview.WebNavigator
import app.image.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import org.json.JSONObject

/**
 *
 *我的房屋-详情页-住客
 */
class MineHouseOccupantAdapter(mList: ArrayList<MineHouseOccupantBean>) :
    BaseAdapter<MineHouseOccupantBean, QdMineItemHouseOccupantBinding>(
        mList,
        R.layout.qd_mine_item_house_occupant
    ) {


    /**
     * Only messageLiveData is used. While this is null, delete taps do nothing.
     */
    var viewModel: MineHouseDetailViewModel? = null
    /**
     * Read when a row is clicked, so it must be set before the user can tap.
     */
    var projectId: String = ""
    var roomId: String = ""
    var tenantId: String = ""
    var authToken: String = ""

    override fun bindItem(
        binding: QdMineItemHouseOccupantBinding?,
        item: MineHouseOccupantBean,
        holder: BaseViewHolder
    ) {
        binding?.apply {

            bindRole(occupantRole, item.accipantType, item.accipantTypeName)

            // The name and the masked phone are joined with one space.
            occupantName.text = item.name + " " + FormatUtils.maskPhone(item.phone)
            //1有权限   2无权限  (他人的和无权限的不显示删除按钮)
            if (item.disableStatus == 1) {
                // Only disableStatus 1 shows the delete icon. Any other value, including null,
                // hides it.
                deleteIcon.visibility = View.VISIBLE
            } else {
                deleteIcon.visibility = View.GONE
            }

            ImageLoader.loadUrl(

                occupantAvatar.context,
                item.faceUrl,
                R.drawable.qd_common_head_default,
                R.drawable.qd_common_head_default,
                occupantAvatar
            )


            //授权分类  ：1长期   2暂时
            if (item.expirationDateType == 1) {
                occupantDuration.text = "长期"
                occupantDuration.visibility = View.VISIBLE
            } else {
                // Any type other than 1 uses expirationDateEnd as milliseconds. Null or values of
                // 0 or less hide the text; a positive value is formatted as year, month and day.
                if (item.expirationDateEnd == null) {
                    occupantDuration.visibility = View.GONE
                } else {
                    val s = item.expirationDateEnd!!
                    if (s > 0) {
                        occupantDuration.text = TimeUtils.millis2String(s, "yyyy年MM月dd日")
                        occupantDuration.visibility = View.VISIBLE
                    } else {
                        occupantDuration.visibility = View.GONE
                    }
                }

            }

            deleteIcon.setOnClickListener {
                // Uses setValue, which LiveData only allows on the main thread, where click
                // listeners run. The observer receives occupantId.
                viewModel?.messageLiveData?.value = item.occupantId
            }

            root.setOnClickListener {
                //租客详情页
                val map = HashMap<String, String>()
                // tenantId, roomId and projectId come from the adapter and are the same for every
                // row.
                map["tenantId"] = tenantId
                // A null faceUrl becomes "". A null name, phone, type or personId becomes the text
                // "null" through the string templates.
                map["faceUrl"] = item.faceUrl ?: ""
                map["name"] = "${item.name}"
                map["mobile"] = "${item.phone}"
                map["accipantType"] = "${item.accipantType}"
                map["roomId"] = roomId
                map["projectId"] = projectId

                map["authId"] = "${item.personId}"
                //授权分类  ：1长期   2暂时
                item.expirationDateType?.let { s ->
                    map["expirationDateType"] = "${s}"
                }
                item.expirationDateEnd?.let { s ->
                    map["expirationDateEnd"] = "${s}"
                }

                // The map is turned into JSON and URL-encoded with EncodeUtils.urlEncode, and the
                // result fills the third slot of the detail URL after roomId and projectId.
                val realJson = JSONObject(map as Map<*, *>).toString()
                val param = EncodeUtils.urlEncode(realJson)

                // roomId and projectId appear twice, both in the URL slots and inside the encoded
                // JSON.
                val url = String.format(H5Urls.tenantDetailUrl, roomId, projectId, param)

                LogUtils.d("成员详情: $url")

                // The adapter holds no Activity, so the current top activity is used to open the
                // page. The token and project id are passed along to the web view.
                WebNavigator.openWebView(
                    ActivityUtils.getTopActivity(),

                    url,
                    authToken,
                    projectId
                )
            }

        }
    }

    /**
     * Styles the badge the same way as the house list, except that any value outside 1 to 4 is
     * labelled role_group. A non-empty ownerRole then replaces the text, but the colours still
     * follow the number. For example, role 3 with ownerRole set keeps c4 on c7 and shows
     * ownerRole.
     */
    private fun bindRole(view: QDRoundTextView, role: Int?, ownerRole: String?) {
        if (role == null) {
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
            when (role) {
                1 -> {
                    view.setQdTextColor(R.color.qd_base_white)
                    view.setGradientColors(R.color.qd_base_c8, R.color.qd_base_c8)
                    view.text = view.context.getString(R.string.role_owner)

                }
                2 -> {
                    view.setQdTextColor(R.color.qd_base_white)
                    view.setGradientColors(R.color.qd_base_c8, R.color.qd_base_c8)
                    view.text = view.context.getString(R.string.role_member)

                }
                3 -> {
                    view.setQdTextColor(R.color.qd_base_c4)
                    view.setGradientColors(R.color.qd_base_c7, R.color.qd_base_c7)
                    view.text = view.context.getString(R.string.role_friend)

                }
                4 -> {
                    view.setQdTextColor(R.color.qd_base_c4)
                    view.setGradientColors(R.color.qd_base_c7, R.color.qd_base_c7)
                    view.text = view.context.getString(R.string.role_tenants)
                }
                else -> {
                    view.setQdTextColor(R.color.qd_base_c4)
                    view.setGradientColors(R.color.qd_base_c7, R.color.qd_base_c7)
                    view.text = view.context.getString(R.string.role_group)
                }
            }
            // TextUtils.isEmpty is true for both null and "", so only a real label overrides the
            // default.
            if (!TextUtils.isEmpty(ownerRole)) {
                view.text = ownerRole
            }

        }
    }
}
