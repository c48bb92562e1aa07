/*
 * Request body that wraps OpenTimeCostRecord entries under record_list; the list reference is kept
 * as passed, so later changes to it are serialized.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2;

import app.door.stats.model.OpenTimeCostRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadOpenTimeRecordsReq {
  public UploadOpenTimeRecordsReq(List<OpenTimeCostRecord> records) {
    this.records = records;
  }

  @SerializedName("record_list")
  public List<OpenTimeCostRecord> records;
}
