/*
 * Request body that sends OpendoorRFCardLogBean entries under operate_list, each with one MAC and
 * its two card lists; the caller's list is kept by reference.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.OpendoorRFCardLogBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadRFCardStateReq {
    public UploadRFCardStateReq(List<OpendoorRFCardLogBean> rfCardLogs) {
        this.rfCardLogs = rfCardLogs;
    }

    @SerializedName("operate_list")
    public List<OpendoorRFCardLogBean> rfCardLogs;
}
