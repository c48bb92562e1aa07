/*
 * Wraps open-time-cost records so that Gson writes them as an array under "record_list", the only
 * snake_case key among these request classes.
 */
package com.welvetec.opendoor.model.request.pass;

import app.door.stats.model.OpenTimeCostRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordListRequest {
    @SerializedName("record_list")
    public List<OpenTimeCostRecord> records;

    public RecordListRequest(List<OpenTimeCostRecord> records) {
        this.records = records;
    }
}
