/*
 * Wraps a list of pass records so that Gson writes them under the single JSON key "list".
 */
package com.welvetec.opendoor.model.request;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.net.http.model.entity.PassRecord;

import java.util.List;

public class PassRecordListRequest {
    @SerializedName("list")
    public List<PassRecord> passLogs;

    public PassRecordListRequest(List<PassRecord> passLogs) {
        this.passLogs = passLogs;
    }
}
