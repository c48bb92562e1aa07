package com.taldabex.mine.bean

import com.taldabex.commonlib.bean.BaseBean
import kotlinx.android.parcel.Parcelize

/**
 * A house binding application (my applications, or those I review): GET /v1/api/user/house/me/apply/list,
 * me/review/list and detail. applyStatus: 0 pending, 1 passed, 2 refused, 3 cancelled; householderType:
 * 1 owner, 2 member, 3 friend, 4 tenant. expirationDateEndStr is also set locally from the date picker.
 */
@Parcelize
data class MineApplyHouseBean(
    var id: String? = null,
    var applyStatus: Int? = null,
    var householderType: Int? = null,
    var communityName: String? = null,
    var buildingName: String? = null,
    var unitName: String? = null,
    var floorName: String? = null,
    var name: String? = null,
    var realName: String? = null,
    var phone: String? = null,
    var leaveComments: String? = null,
    var ctimeStr: String? = null,
    var reviewTimeStr: String? = null,
    var reason: String? = null,
    var expirationDateEndStr: String? = null
) : BaseBean()
