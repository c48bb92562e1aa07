/*
 * Pass record in a richer form than V2. It keeps the user id and the pass id as longs and adds
 * client details: app version, device model, platform and platform version. The constructor copies
 * each argument into the field of the same name without checking it.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import com.google.gson.annotations.SerializedName;

public class UserPassLogV4Bean {

    /**
     * Argument order matters: several adjacent parameters are Strings, so swapping pass_method and
     * pass_mode, or platform and platform_version, still compiles and writes the wrong JSON
     * values.
     */
    public UserPassLogV4Bean(long id, long inner_app_user_id,
                             String mac, long pass_id, String auto_switch, String pass_method,
                             String pass_mode, int pass_result_code,
                             String app_version, String device_model,
                             String platform, String platform_version, String created_time) {
        this.id = id;
        this.inner_app_user_id = inner_app_user_id;
        this.mac = mac;
        this.pass_id = pass_id;
        this.auto_switch = auto_switch;
        this.pass_method = pass_method;
        this.pass_mode = pass_mode;
        this.pass_result_code = pass_result_code;
        this.app_version = app_version;
        this.device_model = device_model;
        this.platform = platform;
        this.platform_version = platform_version;
        this.created_time = created_time;
    }

    /**
     * Has no SerializedName, so its key depends on the Gson field naming in use, unlike every
     * other field here.
     */
    public long id;

    @SerializedName("inner_app_user_id")
    public long inner_app_user_id;
    /**
     * mac
     */
    @SerializedName("mac")
    public String mac;

    @SerializedName("pass_id")
    public long pass_id;

    @SerializedName("auto_switch")
    public String auto_switch;

    /**
     * The only field whose JSON key, pass_type, differs from its Java name.
     */
    @SerializedName("pass_type")
    public String pass_method;

    @SerializedName("pass_mode")
    public String pass_mode;

    @SerializedName("pass_result_code")
    public int pass_result_code;

    @SerializedName("app_version")
    public String app_version;

    @SerializedName("device_model")
    public String device_model;

    @SerializedName("platform")
    public String platform;

    @SerializedName("platform_version")
    public String platform_version;

    @SerializedName("created_time")
    public String created_time;
}
