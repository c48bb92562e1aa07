/*
 * Request body for opening a door by QR code, holding the internal user ID, device MAC, pass ID
 * and pass type. The fields are private with getters and setters, so a caller builds the object
 * through the constructor and can change single fields later.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 扫二维码开门Req
 */
public class QrcodeOpendoorReq {
    /**
     * Gson reads private fields by reflection, so these four are serialized even though they are
     * not public.
     */
    @SerializedName("inner_app_user_id")  private long inner_app_user_id;//内部用户ID
    @SerializedName("mac")                private String mac ;           //设备MAC
    @SerializedName("pass_id")            private long pass_id;         //通票的ID
    @SerializedName("pass_type")          private int pass_type;        //通票的类型


    public QrcodeOpendoorReq(long inner_app_user_id, String mac, long pass_id, int pass_type) {
        this.inner_app_user_id = inner_app_user_id;
        this.mac = mac;
        this.pass_id = pass_id;
        this.pass_type = pass_type;
    }

    public long getInner_app_user_id() {
        return inner_app_user_id;
    }

    public String getMac() {
        return mac;
    }

    public long getPass_id() {
        return pass_id;
    }

    public int getPass_type() {
        return pass_type;
    }

    /**
     * The setters change fields after construction. Gson writes the new values the next time the
     * object is serialized.
     */
    public void setInner_app_user_id(long inner_app_user_id) {
        this.inner_app_user_id = inner_app_user_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPass_id(long pass_id) {
        this.pass_id = pass_id;
    }

    public void setPass_type(int pass_type) {
        this.pass_type = pass_type;
    }

}
