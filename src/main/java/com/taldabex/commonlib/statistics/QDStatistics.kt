/*
 * Builds analytics events and hands them to a Report sender. reportEvents starts a coroutine on
 * the shared ScopeHolder scope, takes one timestamp, and wraps the event name and the user fields
 * from UserSession in ModelProperties. It then adds tenantId and pjId to the properties and passes
 * the finished ReportEvent to the report sender. The constants are the event names and page values
 * that callers pass in.
 */
package com.taldabex.commonlib.statistics

import app.core.common.scope.ScopeHolder
import app.session.UserSession
import app.common2.TimeFormatter
import kotlinx.coroutines.launch

object QDStatistics {

    /**
     * One sender instance is held for the lifetime of this object and is reused by every
     * reportEvents call.
     */
    private val report = ReportRequest()

    /**
     * Callers see only the Report interface, not the concrete ReportRequest type.
     */
    fun getReport(): Report = report


    /**
     * A caller's properties map is changed in place: tenantId and pjId are written into that same
     * map, replacing any values the caller set under those keys.
     */
    fun reportEvents(event: String, properties: HashMap<String, String>? = null) {
        // If ScopeHolder.scope is null, nothing is launched and the event is dropped without any
        // error. Otherwise the call returns at once and the work runs in the coroutine.
        ScopeHolder.scope?.launch {
            // A single clock reading feeds both ReportEvent.time and the formatted recordTime, so
            // the two always describe the same moment.
            val timeMillis = System.currentTimeMillis()
            val eventModel = ReportEvent(time = timeMillis)

            // The default user fields are read from UserSession here. For example, a null or empty
            // qdUserId gives isLoginId false and distinctId "-1".
            val modelProperties = ModelProperties(
                recordTime = TimeFormatter.formatTime(
                    timeMillis,
                    "yyyy-MM-dd HH:mm:ss"
                ), eventName = event
            )
            modelProperties.properties = properties

            if (modelProperties.properties == null) {
                val newProperties = HashMap<String, String>()
                // A missing tenant id is sent as "-1" rather than being left out.
                newProperties["tenantId"] = UserSession.getTenantId() ?: "-1"
                newProperties["pjId"] = UserSession.communityId
                modelProperties.properties = newProperties
            } else {
                modelProperties.properties!!["tenantId"] = UserSession.getTenantId() ?: "-1"
                modelProperties.properties!!["pjId"] = UserSession.communityId
            }
            eventModel.modelProperties = modelProperties
            // report is a suspend call, which is why it is made inside the launched coroutine.
            getReport().report(eventModel)
        }
    }

    //事件名称 - 进入app
    const val ENTER_DXJ_APP = "enter_dxj_app"

    //登录页面
    //微信
    const val CLICK_SIGN_IN_DXJ_WECHAT = "sign_in_dxj_WeChat"
    //登录按钮
    const val CLICK_SIGN_IN_DXJ_LOGIN_BUTTON = "sign_in_dxj_loginButton"

    //点击头像
    const val CLICK_AVATAR_CLICK = "click_mine_avatarClick"

    // 切换小区
    const val SWITCH_COMMUNITY = "switch_community"

    /**
     *  [CLICK_PAGE]-[CLICK_PAGE_INDEX]    -index
     *  [CLICK_PAGE]-[CLICK_PAGE_MINE]     -mine
     *  [CLICK_PAGE]-[CLICK_PAGE_PERSONAL] -personal
     *  [CLICK_PAGE]-[CLICK_PAGE_SETTINGS] -settings
     */
    //点击页面统计
    const val CLICK_PAGE = "click_page"
    const val CLICK_PAGE_INDEX = "index"
    const val CLICK_PAGE_IOT = "iot"
    const val CLICK_PAGE_LOGIN = "login"
    const val CLICK_PAGE_MINE = "mine"
    const val CLICK_PAGE_PERSONAL = "personal"
    const val CLICK_PAGE_SETTINGS = "settings"

    // 点击我的tab
    const val CLICK_MINE_BOTTOM_TAB = "click_mine_bottomTab"

    //点击设置
    const val CLICK_SETTINGS = "click_settings"

    // 设置页面相关埋点
    const val CLICK_SETTINGS_PROTOCOL = "click_settings_protocol"

    //点击设置更换手机号
    const val CLICK_CHANGE_PHONE_NUMBER = "click_settings_changethephonenumber"

    //点击公告
    const val CLICK_NOTICE = "click_notice"

    //点击信息中心
    const val CLICK_MESSAGE_CENTER = "click_message_center"

    //点击小区房屋信息
    const val CLICK_HOUSE = "house"

    //点击小区业户信息
    const val CLICK_RESIDENT = "resident"

    //点击车位
    const val CLICK_CAR_PORT = "click_carport"

    //点击工单记录
    const val CLICK_WORK_ORDER = "workorder"

    //点击开门
    const val CLICK_OPEN_THE_DOOR = "click_openthedoor"

    //点击应用
    const val CLICK_APPLICATION = "application"

    //点击通讯录
    const val CLICK_CONTACT = "click_contact"

    //点击社区
    const val CLICK_COMMUNITY = "click_community"

    //点击活动
    const val CLICK_EVENT = "click_event"

    //点击添加新房子
    const val CLICK_ADD_HOUSE = "click_position_house_add"

    //点击添加新房子提交按钮
    const val CLICK_ADD_HOUSE_SUBMIT = "click_position_house_submit"

    //点击轮播图
    const val CLICK_BANNER = "click_banner"

    //点击其他相关房子
    const val CLICK_POSITION_ELSE = "click_position_else"

    //点击位置
    const val CLICK_POSITION = "click_position"

    //点击房屋
    const val CLICK_HOUSE_2 = "click_house"

    //点击活动列表
    const val CLICK_ACTIVITY_LIST = "click_activity_list"

    //点击活动详情
    const val CLICK_ADD_ACTIVITY_DETAILS = "click_activity_details"

    //点击问卷调查详情
    const val CLICK_QUESTION_DETAILS = "click_questionnairesurvey_details"

    //点击投票详情
    const val CLICK_VOTE_DETAILS = "click_vote_details"

    //点击图标
    const val CLICK_ICON = "click_icon"

    //点击全部图标
    const val CLICK_ICON_ALL = "click_icon_all"

    //点击编辑图标
    const val CLICK_ICON_EDIT = "click_icon_edit"

    //点击对讲机
    const val CLICK_ICON_INTER_PHONE = "click_icon_interphone"

    //点击U-desk
    const val CLICK_U_DESK = "click_position_indesk"

    //点击房屋详细页面
    const val CLICK_HOUSE_DETAILS = "click_position_house_details"
}
