/*
 * Pass record built in the app and serialized with Gson. Several fields carry JSON keys that
 * differ from both their Java names and the constructor's parameter names.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import com.google.gson.annotations.SerializedName;

public class UserPassLogV2Bean {

    /**
     * Mapping: inner_app_user_id goes to app_user_id, mac to device_mac under key mac,
     * created_time to create_time, and pass_type to pass_method under key pass_type.
     */
    public UserPassLogV2Bean(long id,
                             String inner_app_user_id,
                             String room_id,
                             String server_id,
                             String mac,
                             String created_time,
                             String pass_type,
                             int pass_result_code) {
        this.id = id;
        this.app_user_id = inner_app_user_id;
        this.room_id = room_id;
        this.server_id = server_id;
        this.device_mac = mac;
        this.create_time = created_time;
        this.pass_method = pass_type;
        this.pass_result_code = pass_result_code;
    }

    /**
     * Carries no SerializedName, so its JSON key follows the field naming that the Gson instance
     * in use applies.
     */
    public long id;

    @SerializedName("app_user_id")
    public String app_user_id;

    @SerializedName("room_id")
    public String room_id;

    @SerializedName("server_id")
    public String server_id;

    @SerializedName("mac")
    public String device_mac;

    @SerializedName("pass_type")
    public String pass_method;

    @SerializedName("created_time")
    public String create_time;

    @SerializedName("pass_result_code")
    public int pass_result_code;
}
