/*
 * Wraps a list of open-door timing records for upload. Gson serializes the list under record_list,
 * and the field holds the caller's own list reference.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import app.door.stats.model.OpenTimeCostRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *      Remark: 开门耗时信息上传req
 */
public class OpenTimeCostRecordReq {
    @SerializedName("record_list")
    public List<OpenTimeCostRecord> records;

    public OpenTimeCostRecordReq(List<OpenTimeCostRecord> records) {
        this.records = records;
    }
}
