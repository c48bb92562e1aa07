/*
 * Base response holding a status code, plus the success check that each response subclass here
 * inherits.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 基础数据结构
 */
@SuppressWarnings("unused")
public class BaseData implements IResp {
    /**
     * Filled from either the result key or the flag key in the JSON.
     */
    @SerializedName(value = "result", alternate = {"flag"}) public String result;

    public String getResult() {
        return result;
    }

    /**
     * True for 1001, for Y, or for null. A response lacking both status keys counts as success;
     * for example, 0 fails.
     */
    public boolean isSuccess() {
        return "1001".equals(result) || "Y".equals(result) || null == result;
    }
}
