/*
 * Central place for screen navigation: each method builds an ARouter request for a fixed path,
 * attaches its arguments as extras under literal string keys and calls navigation(), so renaming a
 * key here changes what the target screen receives. A few methods instead open web pages through
 * WebNavigator, using URLs held in AppConfig, and startUdeskChat hands user details to the Udesk
 * SDK. The fromType string is passed unchanged along the certification screens. routeByFromType
 * and gotoStartApp are the two places that choose a destination rather than going to a fixed one.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import app.session.AppConfig
import app.webview.WebNavigator
import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig
import com.taldabex.commonlib.R
import com.taldabex.commonlib.bean.ProjectBean
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.commonlib.statistics.QDStatistics
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import udesk.core.UdeskConst

/**
 * 统一的路由导航管理
 */
object RouteNavigator {
    
    /**
     * 跳转到选择城市页面
     */
    fun goToSelectCity(fromType: String?) {
        // fromType is nullable and is forwarded unchanged; it is the same value routeByFromType
        // uses to pick a next screen.
        ARouter.getInstance()
            .build("/certification/SelectCityActivity")
            .withString("fromType", fromType)
            .navigation()
    }

    /**
     * 跳转到选择名称页面
     */
    fun goToSelectName(fromType: String) {
        ARouter.getInstance()
            .build("/certification/SelectNameActivity")
            .withString("fromType", fromType)
            .navigation()
    }

    /**
     * 跳转到选择项目页面
     */
    fun goToSelectProject(cityCode: String?, cityName: String?, fromType: String) {
        ARouter.getInstance()
            .build("/certification/SelectProjectActivity")
            .withString("cityCode", cityCode)
            .withString("cityName", cityName)
            .withString("fromType", fromType)
            .navigation()
    }

    /**
     * 跳转到选择角色页面
     */
    fun goToSelectRole(bean: RoomBean?, fromType: String?) {
        // The room travels as a Parcelable under the key RoomBean, and a null bean is forwarded as
        // it is.
        ARouter.getInstance()
            .build("/certification/SelectRoleActivity")
            .withParcelable("RoomBean", bean)
            .withString("fromType", fromType)
            .navigation()
    }

    /**
     * 跳转到选择房间页面
     */
    fun goToSelectRoom(bean: ProjectBean?, fromType: String?) {
        // This follows the same pattern as goToSelectRole, but sends a ProjectBean under the key
        // ProjectBean, which is also the key goToLoginSuccess uses.
        ARouter.getInstance()
            .build("/certification/SelectRoomActivity")
            .withParcelable("ProjectBean", bean)
            .withString("fromType", fromType)
            .navigation()
    }

    /**
     * 跳转到设置页面
     */
    fun goToMineSetting() {
        ARouter.getInstance()
            .build("/mine/MineSetting")
            .navigation()
    }

    /**
     * 启动APP路由判断
     */
    fun gotoStartApp() {
       // The guide flag is logged under the fixed tag before the decision below reads it again.
       LogUtils.d("liuMing","gotoStartApp=="+AppConfig.isGuideShown())
        // Once the guide has been shown, the app goes straight to the main screen. Otherwise it
        // opens the login guide, and this is the only caller of goToLoginGuide.
        if (AppConfig.isGuideShown()){
            goToMain()
        }else{
            goToLoginGuide()
        }
    }

    /**
     * 打开隐私协议
     *
     */
    fun openPrivacyPolicy(context: Context) {
        // This opens AppConfig.ownerServiceUrl in the web view, the same pattern openUserAgreement
        // uses with statementUrl.
        WebNavigator.openUrl(context,AppConfig.ownerServiceUrl)
    }

    /**
     * 跳转到个人信息
     */
    fun goToMineUserInfo(act: Activity) {
        // The Activity is passed to navigation, so ARouter starts the screen from it instead of
        // from its default context.
        ARouter.getInstance()
            .build("/mine/MineUserInfoActivity")
            .navigation(act)
    }

    /**
     * 跳转到手机验证页面
     */
    fun goToVerifyPhone() {
        ARouter.getInstance()
            .build("/login/VerifyPhoneActivity")
            .navigation()
    }

    fun goToWelcome() {
        ARouter.getInstance()
            .build("/app/WelcomeActivity")
            .navigation()
    }
    /**
     * 更改昵称
     */
    fun goToChangeNickName(name: String) {
        ARouter.getInstance()
            .build("/mine/MineChangeNickNameActivity")
            .withString("name", name)
            .navigation()
    }

    /**
     * 跳转到登录页面
     */
    fun goToLogin() {
        // This goes to the same path as goToLoginScreen.
        ARouter.getInstance()
            .build("/login/LoginActivity")
            .navigation()
    }

    /**
     * 启动 Udesk 聊天
     * @param name 用户名字
     * @param phone 用户手机号
     * @param identity 用户身份
     */
    fun startUdeskChat(
        context: Context?, name: String = "",
        phone: String,
        tenantId: String,
        owernStatus: String?,
        sex: Int,
        identity: String
    ) {
        //用户属性设置
        val map = HashMap<String, String>()
        //用户的唯一标示，必填
        map["sdk_token"] = phone
        //用户名称
        map["nick_name"] = name
        //手机号
        map["cellphone"] = phone
        //用户渠道信息，必填
        map[UdeskConst.ChannelName] = context?.getString(R.string.app_name) ?: ""
        //自定义字段属性
        val map_info = HashMap<String, String>()
        map_info["TextField_196191"] = tenantId
        map_info["TextField_196191"] = owernStatus ?: ""
        map_info["TextField_173321"] = identity
        //"保密" : "女" : "男"
        val userSex = if (sex == 1) {
            // A sex of 1 maps to the man label, 0 maps to the woman label, and any other value,
            // such as -1 or 2, maps to the secrecy label. The labels come from the application's
            // resources rather than from context, so they resolve even when context is null.
            Utils.getApp().getString(R.string.common_user_sex_man)
        } else if (sex == 0) {
            Utils.getApp().getString(R.string.common_user_sex_woman)
        } else {
            Utils.getApp().getString(R.string.common_user_secrecy)
        }
        map_info["TextField_172551"] = userSex
        //UdeskConfig 基本样式设置
        val udeskConfig = UdeskConfig.Builder()
        //SDK Token 用来唯一标示用户,必须传值
        udeskConfig.setDefualtUserInfo(map)
        //设置用户自定义字段
        udeskConfig.setDefinedUserTextField(map_info)
        // The phone number plays three roles: it is the sdk_token that identifies the user, the
        // cellphone field, and the third argument to entryChat. The channel name is the app name,
        // or an empty string when context is null.
        UdeskSDKManager.getInstance()
            .entryChat(context, udeskConfig.build(), phone)
    }

    /**
     * 跳转到验证码页面
     */
    fun goToVerificationCode(countryCode: String, phone: String) {
        // countryCode and phone travel as separate extras; goToGetCode sends the same two keys and
        // adds a type.
        ARouter.getInstance()
            .build("/login/VerificationCodeActivity")
            .withString("countryCode", countryCode)
            .withString("phone", phone)
            .navigation()
    }

    /**
     * 跳转到注销页面
     */
    fun goToAccountLogout() {
        ARouter.getInstance()
            .build("/mine/AccountLogoutActivity")
            .navigation()
    }

    /**
     * 跳转到账号安全页面
     */
    fun goToAccountSecurity() {
        ARouter.getInstance()
            .build("/mine/AccountSecurityActivity")
            .navigation()
    }

    /**
     * 跳转到添加家庭成员页面
     */
    fun goToAddMember(bean: RoomBean?, householderType: Int, fromType: String?) {
        // householderType is sent as an Int extra, and the room and fromType use the same keys as
        // goToSelectRole.
        ARouter.getInstance()
            .build("/certification/AddMemberActivity")
            .withParcelable("RoomBean", bean)
            .withInt("householderType", householderType)
            .withString("fromType", fromType)
            .navigation()
    }

    /**
     * 跳转到更改项目页面
     */
    fun goToChangeCommunity() {
        // Navigates using qd_activity_up and qd_activity_down_old as the enter and exit
        // transition.
        ARouter.getInstance().build("/main/ChangeCommunityActivity")
            .withTransition(R.anim.qd_activity_up, R.anim.qd_activity_down_old)
            .navigation()
    }

    /**
     * 跳转到客服指南页面
     */
    fun goToCustomerGuide() {
        ARouter.getInstance().build("/mine/MineCustomerGuideAct")
            .navigation()
    }
    /**
     * 跳转到获取验证码页面
     */
    fun goToGetCode(phone: String, countryCode: String,  type: String) {
        ARouter.getInstance().build("/mine/MineGetCodeActivity")
            .withString("phone", phone)
            .withString("countryCode", countryCode)
            .withString("type", type)
            .navigation()
    }

    /**
     * 根据fromType决定路由路径
     */
    fun routeByFromType(fromType: String) {
        // The visitor flow skips city selection and goes straight to the login success screen with
        // no project. The login and mine flows both start at city selection, and any other value
        // does nothing.
        when (fromType) {
            "from_type_visitor" -> goToLoginSuccess(null, fromType)
            "from_type_login", "from_type_mine" -> goToSelectCity(fromType)
        }
    }

    /**
     * 跳转到登录页
     */
    fun goToLoginScreen() {
        ARouter.getInstance()
            .build("/login/LoginActivity")
            .navigation()
    }

    private fun goToLoginGuide() {
        ARouter.getInstance()
            .build("/login/LoginGuideActivity")
            .navigation()
    }

    /**
     * bean is null when this is reached from the visitor branch of routeByFromType.
     */
    fun goToLoginSuccess(bean: ProjectBean?, fromType: String) {
        ARouter.getInstance()
            .build("/login/LoginSuccessActivity")
            .withParcelable("ProjectBean", bean)
            .withString("fromType", fromType)
            .navigation()
    }
    /**
     * 跳转到注销原因
     */
    fun goToLogoutReason() {
        ARouter.getInstance()
            .build("/mine/LogoutReasonActivity")
            .navigation()
    }



    /**
     * 跳转到主页面
     */
    fun goToMain() {
        ARouter.getInstance()
            .build("/main/MainActivity")
            .navigation()
    }

    /**
     * 跳转到消息通知页面
     */
    fun goToInformation() {
        ARouter.getInstance()
            .build("/message/InformationActivity")
            .navigation()
    }

    /**
     * 跳转到申请房屋详情页面
     */
    fun goToApplyHouseDetail(id: String?, tabType: Int) {
        // id may be null, and tabType travels as an Int extra.
        ARouter.getInstance()
            .build("/mine/MineApplyHouseDetailActivity")
            .withString("id", id)
            .withInt("tabType", tabType)
            .navigation()
    }

    /**
     * 跳转到我的房屋页面
     */
    fun goToMineHouse() {
        ARouter.getInstance().build("/mine/MineHouseActivity").navigation()
    }

    /**
     * 跳转到房屋详情页面
     */
    fun goToHouseDetail(houseId: String?, tenantId: String?, accipantType: String, houseInfo: String) {
        // The house info string goes under the key HouseInfo, which is capitalised unlike the
        // other keys here, so a reader must use that exact spelling.
        ARouter.getInstance()
            .build("/mine/MineHouseDetailActivity")
            .withString("houseId", houseId)
            .withString("tenantId", tenantId)
            .withString("accipantType", accipantType)
            .withString("HouseInfo", houseInfo)
            .navigation()
        // A click event for the house details position on the house page is reported after every
        // call, whatever navigation did.
        QDStatistics.reportEvents(
            "click_event",
            hashMapOf(
                Pair("click_page", "house"),
                Pair(
                    "click_position",
                    "click_position_house_details"
                )
            )
        )
    }

    /**
     * 跳转到停车页面
     */
    fun goToParking() {
        ARouter.getInstance().build("/mine/MineParkingActivity").navigation()
    }

    /**
     * 跳转到开门页面
     */
    fun goToOpenDoor() {
        ARouter.getInstance().build("/door/OpenDoorActivity").navigation()
    }

    /**
     * 打开用户协议
     */
    fun openUserAgreement(context: Context) {
        WebNavigator.openUrl(context,AppConfig.statementUrl)
    }

    /**
     * 扫描二维码
     */
    fun scanQrCode(context: Context) {
        // The given context is passed to navigation, as in goToMineUserInfo.
        ARouter.getInstance().build("/scan/ScanQrCodeActivity").navigation(context)
    }

    /**
     * 跳转到搜索页面
     */
    fun goToSearch(searchType: String, fromType: String, parcelable: Parcelable?) {
        // The source bean may be any Parcelable or null, and is sent under the key sourceBean
        // together with the search type and flow type.
        ARouter.getInstance()
            .build("/certification/SearchActivity")
            .withString("searchType", searchType)
            .withString("fromType", fromType)
            .withParcelable("sourceBean", parcelable)
            .navigation()
    }

}
