/*
 * Holds the server choice and the relative endpoint paths for the door-access HTTP layer. Each
 * instance keeps one Host in mHost, and each Host carries two base addresses, a v2 one and a v4
 * one. The path constants begin with a slash and have no scheme or host, so a full address needs
 * one of those bases in front. ParamsKey gathers request parameter key names in the same place, so
 * they can be read without an instance.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi;

/**
 * The class is abstract, so only subclasses hold the mutable mHost selection, and each instance
 * has its own.
 */
public abstract class BaseRequest {

    private static final String TAG = "BaseRequest";
    /**
     * Each server environment is one constant with a v2 base and a v4 base. For API and QA the two
     * bases are identical, and only DEV gives them different addresses.
     */
    public enum Host{
        API("https://sc.vendor.example","https://sc.vendor.example"),
        QA("https://qasc.vendor.example","https://qasc.vendor.example"),
        DEV("http://192.168.56.101:8000","http://10.39.251.122");

        /**
         * These fields are written only by the constructor, so a constant's bases do not change
         * once the enum is loaded.
         */
        private String v2Host ;
        private String v4Host ;

        /**
         * The parameters are positional, v2 first and v4 second, so swapping the arguments in a
         * constant silently swaps which base each getter returns.
         */
        Host(String v2host, String v4Host) {
            this.v2Host = v2host;
            this.v4Host = v4Host;
        }

        public String getV2Host() {
            return v2Host;
        }

        public String getV4Host() {
            return v4Host;
        }
    }
    /**
     * Every new instance starts on QA until setHost is called. The field is public, so code can
     * also reassign it directly without going through setHost.
     */
    public Host mHost = Host.QA;

    public Host getHost() {
        return mHost;
    }

    /**
     * No null check is made, so passing null makes getHost return null, and a later getV2Host or
     * getV4Host call on that result throws NullPointerException.
     */
    public void setHost(Host host) {
        this.mHost = host;
    }

    /**
     * ==================== API ====================
     */
    // 查询棒棒糖固件版本 url
    @Deprecated
    public static final String CHECK_BRAKE_FIRMWARE_VERSION = "";
    // 提交棒棒糖固件版本 url
    @Deprecated
    public static final String SET_BRAKE_FIRMWARE_VERSION = "";
    // 提交失败进门记录 url
    @Deprecated
    public static final String SUBMIT_USER_FAILURELOG_LIST = "";
    // 提交棒棒糖开门记录到智能门禁 url
    public static final String SUBMIT_USER_BLUETOOTH_PASSLOG = "/qdh-sentry-v2/appapi/brake_api/Brake_Pass_Api/set_user_pass_list/";
    // 棒棒糖提交用户可以开门的卡 url
    public static final String SET_USER_PASS_LIST = "/qdh-sentry/appapi/brake/BrakePassApi/set_user_pass_list/";
    // 获取用户可开门的门禁设备列表 url
    public static final String GET_USER_DOOR_INFO_V2 = "/qdh-sentry-v2/appapi/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/";
    // 获取用户真实的 app_user_id url
    public static final String GET_TRANSFORM_APP_USER_ID = "/qdh-sentry-v2/appapi/basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/";
    // 上传开门时长记录 url
    public static final String UPLOAD_OPEN_TIME_RECORDS_V2 = "/qdh-sentry-v2/appapi/brake_api/Brake_Open_Time_Api/uploads/";
    // 获取访客通道链接 url
    public static final String GET_VISITOR_LINK = "/qdh-sentry/appapi/visitor/VisitorApi/get_visit_code/";
    // 获取访客联合密码 url
    public static final String GET_VISITOR_INFO = "/qdh-sentry/appapi/visitor/VisitorApi/get_union_visit_password/";
    // 客户端二维码扫码
    public static final String OPEN_DOOR_BY_QRCODE = "/qdh-sentry/appapi/appuser/AppUserApi/open_door_by_qrcode/";
    // 查用户可开门列表 url
    public static final String GET_APP_USER_CAN_OPEN_DOOR_LIST = "/qdh-sentry/appapi/appuser/AppUserApi/get_app_user_can_open_door_list/";
    // 查询访客密码 url
    public static final String GET_VISITOR_PASSWORD = "/qdh-sentry-v2/appapi/brake_api/Brake_Password_Api/add_password/";
    // 获取最新的黑白名单列表 url
    public static final String GET_BLACK_AND_WHITE_LIST_OF_CARD = "/qdh-sentry-v2/appapi/brake_api/Brake_Card_Api/get_black_and_white_list/";
    // 上报非空闲状态卡片和已经开门的卡片到服务器端 url
    public static final String SYNC_CANCELED_OR_OPENED_CARDS_STATE = "/qdh-sentry-v2/appapi/brake_api/Brake_Card_Api/clear_or_add_open_door_list/";
    // 设置棒棒糖开关门时间 url
    public static final String SET_BRAKE_OPEN_TIME_LIST_V4 = "/qdh-sentry/appapi/brake/BrakeOpenTimeApi/set_brake_open_time_list/";

    /**
     * ==================== CloudAPI ====================
     */

    // 获取innerUserId
    public static final String GET_INNER_USERID = "/qdh-cloud-api/api/json/userV2Api/getInnerUserId";
    // 用户V4接口获取项目类型
    public static final String GET_PROJECT_TYPE = "/qdh-cloud-api/api/json/projectV2Api/getProjectType";

    /**
     * This is a static nested holder of parameter key strings, so callers reach it as
     * BaseRequest.ParamsKey without creating a request.
     */
    public static class ParamsKey {
        // 用户外部ID
        public static final String OUTER_APPUSERID = "outer_app_user_id";
        // 错误日志的字段
        public static final String ERR_LOG_LIST = "err_log_list";
        // 智能棒棒糖的mac地址
        public static final String MAC = "mac";
        // 版本信息 version
        public static final String VERSION = "version";
    }
}
