/*
 * Holds the app's string constants in one object. Every value begins with "com.taldabex.owner",
 * and most add an underscore and a suffix. Some suffixes are upper case and some lower case, so
 * each value must be copied exactly.
 */
package com.taldabex.commonlib.global

/**
 * Each value is a const val inside an object, so it is inlined into the code that reads it, and
 * changing one means recompiling those callers.
 */
object MKConstants {
    const val WX_PAY = "com.taldabex.owner_wx_pay"
    const val MK_APP_FILE = "com.taldabex.owner_APP_CONFIG_FILE"
    /**
     * Equals the shared prefix alone, with no suffix.
     */
    const val DEFAULT_FILE = "com.taldabex.owner"
    const val OVERLAY_CONFIG_FILE = "com.taldabex.owner_overlay_config"
    const val MK_EMPTY_FILE = "com.taldabex.owner_EMPTY_CONFIG"
    /**
     * Joins prefix and suffix without an underscore, unlike most values here.
     */
    const val KEY_RESOURCE_SHOW = "com.taldabex.ownerkey_resource_show"
    const val USER = "com.taldabex.owner_QD_USER"
    const val COMPANY = "com.taldabex.owner_community"
    const val GUIDE = "com.taldabex.owner_QD_GUIDE"
    const val APP_FILE = "com.taldabex.owner_QD_APP_FILE"
    const val MK_APP_CACHE_FILE = "com.taldabex.owner_qd_file_app_cache"
    const val CITY_INFO_KEY = "com.taldabex.owner_city_info"
    const val COMMUNITY_ID_KEY = "com.taldabex.owner_communityId"
    /** 租户id key */
    const val TENANT_ID_KEY = "com.taldabex.owner_current_tenant"
    const val COMPANY_KEY = "com.taldabex.owner_company_key"
    /**
     * Starts with the full value of USER, so only exact-match lookups keep the two apart.
     */
    const val USERPHONE = "com.taldabex.owner_QD_USER_PHONE"
    const val COMMUNITY_INFO_KEY = "com.taldabex.owner_community_info"
    const val KEY_APP_ALL = "com.taldabex.owner_qd_key_all_app_cache"
    const val KEY_APP_USE = "com.taldabex.owner_qd_key_use_app_cache"
    const val KEY_APP_GUIDE = "com.taldabex.ownerkey_app_guide"
    /** 皮肤配置 */
    const val KEY_SKIN_CONFIG = "com.taldabex.owner_key_skin_config_app"
    /** 空状态默认配置 **/
    const val KEY_EMPTY_DEFAULT = "com.taldabex.owner_key_empty_config"
    const val COMMUNITY_USE_OPEN_DOOR_KEY = "com.taldabex.owner_community_use_open_door"

    /** sip配置文件 */
    const val SIP_ACCOUNT_FILE = "com.taldabex.owner_SIP_ACCOUNT"

    /** 验证码发送时间 */
    const val KEY_CODE_TIME = "com.taldabex.owner_qd_key_code_time"

    // 定义刷新标识
    const val DATA_CHANGE_REFRESH_LOCAL_APP = "com.taldabex.owner_data_change_refresh_local_app"

    /**
     * 切换租户刷新页面列表
     *
     */
    const val SWITCH_TENANT_REFRESH_PAGE = "com.taldabex.owner_switch_tenant_refresh_page";
}
