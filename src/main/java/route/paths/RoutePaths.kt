/*
 * Gathers the route path strings as constants, grouped into one nested object per module, so
 * callers and interceptors use a name instead of repeating a string. Each value has the form
 * "/group/name", and ARouter takes the first segment as the route's group by default, so the group
 * follows the string and not the enclosing object: welcomeActivity sits in MainRoutes, but
 * "/app/WelcomeActivity" puts it in group app, not main. The login and location interceptors
 * compare postcard.path with these constants by plain equality, so changing a value also changes
 * which navigations those checks catch.
 */
package route.paths

/**
 * 路由路径常量
 */
object RoutePaths {
    /**
     * 登录模块
     */
    object LoginRoutes {
        // 登录
        const val loginActivity = "/login/LoginActivity"

        // 验证码
        const val verificationCodeActivity = "/login/VerificationCodeActivity"

        // 验证手机号
        const val verifyPhoneActivity = "/login/VerifyPhoneActivity"

        // 登录成功
        const val loginSuccessActivity = "/login/LoginSuccessActivity"

        // 登录引导页
        const val loginGuideActivity = "/login/LoginGuideActivity"
    }

    /**
     * 上传图片模块
     */
    object UploadImageRoutes {
        /**
         * Its group is uploadImage, taken from the first segment, and matching is case-sensitive,
         * so the string must equal the path declared on its target character for character.
         */
        const val uploadImageService = "/uploadImage/uploadImageService" //上传图片
    }

    /**
     * 功能主页模块
     */
    object MainRoutes {
        /**
         * Group main; none of the interceptors shown check this path, so a logged-out user reaches
         * it directly.
         */
        const val mainActivity = "/main/MainActivity"
        /**
         * It shares group main with mainActivity; the string, spelling included, must stay
         * identical to the path registered by its target, or lookups for it fail.
         */
        const val mainService = "/main/MainServiceIml"

        // 启动
        const val appActivity = "/main/AppActivity"

        // 欢迎页
        const val welcomeActivity = "/app/WelcomeActivity"

        // 切换小区
        const val changeCommunityActivity = "/main/ChangeCommunityActivity"
    }

    /**
     * 通讯录
     */
    object PhoneBookRoutes {
        /**
         * The group here is lowercase phonebook, taken from the string rather than from the
         * PhoneBookRoutes object name.
         */
        const val phoneBookActivity = "/phonebook/PhoneBookActivity"
    }

    /**
     * 我的模块
     */
    object MineRoutes {
        // 个人中心
        const val mineUserInfoActivity = "/mine/MineUserInfoActivity"

        // 获取验证码
        const val mineGetCodeActivity = "/mine/MineGetCodeActivity"

        // 修改昵称
        const val mineChangeNickNameActivity = "/mine/MineChangeNickNameActivity"

        // 绑定手机号
        const val minePhoneDetail = "/mine/MinePhoneDetail"

        // 设置
        const val mineSetting = "/mine/MineSetting"

        // 账号与安全
        const val accountSecurityActivity = "/mine/AccountSecurityActivity"

        // 申请注销
        const val logoutReasonActivity = "/mine/LogoutReasonActivity"

        // 账号注销
        const val accountLogoutActivity = "/mine/AccountLogoutActivity"

        // 联系客服
        const val mineCustomerGuideAct = "/mine/MineCustomerGuideAct"

        // 更换手机号
        const val mineChangePhone = "/mine/MineChangePhone"

        // 我的房屋
        const val mineHouseActivity = "/mine/MineHouseActivity"

        // 申请详情
        const val mineApplyHouseDetailActivity = "/mine/MineApplyHouseDetailActivity"

        // 我的车位
        const val mineParkingActivity = "/mine/MineParkingActivity"

        // 我的房屋详情
        const val mineHouseDetailActivity = "/mine/MineHouseDetailActivity"
    }

    /**
     * 消息服务
     */
    object MessageRoutes {
        // 消息中心
        const val informationActivity = "/message/InformationActivity"

        // 消息详情
        const val informationDetailsActivity = "/message/InformationDetailsActivity"
    }

    /**
     * 认证服务
     */
    object CertificationRoutes {
        // 选择城市
        const val selectCityActivity = "/certification/SelectCityActivity"

        // 搜索
        const val searchActivity = "/certification/SearchActivity"

        // 选择项目
        const val selectProjectActivity = "/certification/SelectProjectActivity"

        // 选择角色
        const val selectRoleActivity = "/certification/SelectRoleActivity"

        // 选择房间
        const val selectRoomActivity = "/certification/SelectRoomActivity"

        // 家人认证
        const val addMemberActivity = "/certification/AddMemberActivity"

        // 认证
        const val selectNameActivity = "/certification/SelectNameActivity"
    }

    /**
     * 友盟推送服务
     */
    object UmengPushRoutes {
        // 推送
        const val umengPushService = "/umengPush/UmengPushService"

        // 统计
        const val umengStatisticsService = "/umengPush/UmengStatisticsService"

        // APM
        const val umengApmService = "/umengPush/UmengAPMService"
    }

    /**
     * 极光推送服务
     */
    object JPushRoutes {
        /**
         * The first segment jpush sets this route's group; it is the only constant in JPushRoutes.
         */
        const val jPushService = "/jpush/JPushService"
    }

    /**
     * 授权服务
     */
    object AuthRoutes {
        /**
         * Group auth, from the first segment; the login interceptor does not list this path, so it
         * continues for logged-out users.
         */
        const val authService = "/auth/AuthService"
    }

    /**
     * 下载服务模块
     */
    object DownloadRoutes {
        /**
         * Group download; as with mainService, the string has to match its target's registered
         * path exactly.
         */
        const val downloadServiceIml = "/download/DownloadServiceIml" //下载服务
    }

    /**
     * 云对讲服务
     */
    object TaldeZaRoutes {
        /**
         * TaldeZaRoutes and DoorRoutes both name a constant outDoorService, but the paths differ
         * ("/taldeZa/..." and "/door/..."), so they resolve to different routes.
         */
        const val outDoorService = "/taldeZa/OutDoorService" // 云对讲服务
    }

    /**
     * 开门服务
     */
    object DoorRoutes {
        // 开门
        const val openDoorActivity = "/door/OpenDoorActivity"
        /**
         * Qualify this constant with DoorRoutes; the same name in TaldeZaRoutes points to
         * "/taldeZa/OutDoorService".
         */
        const val outDoorService = "/door/OutDoorService"
    }

    /**
     * 扫码模块
     */
    object ScanRoutes {
        // 扫码
        const val scanActivity = "/scan/ScanActivity"

        // 扫码登录
        const val scanQrCodeActivity = "/scan/ScanQrCodeActivity"

        // 扫码结果
        const val scanResultActivity = "/scan/ScanResultActivity"
    }
}
