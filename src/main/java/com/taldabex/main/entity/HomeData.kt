/*
 * Groups one home payload of banners, a notice, community parents, active items and a bill
 * preference, any of which may be null.
 */
package com.taldabex.main.entity

import com.taldabex.commonlib.bean.CommunityParent

import java.util.ArrayList

data class HomeData(
    val bannerList: ArrayList<BannerItemBean>?,
    val noticeDetailDTO: NoticeDetailDTO?,
    val roomCommunityDTO: ArrayList<CommunityParent>?,
    val activeList: ArrayList<ActiveItem>?,
    val billPrefrenceDTO: PromotionsBean?
)
