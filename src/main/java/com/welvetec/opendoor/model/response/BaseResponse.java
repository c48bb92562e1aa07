/*
 * Base type for server replies. Gson reads the status from "result" or "flag", and isSuccess
 * accepts null, "1001" or "Y".
 */
package com.welvetec.opendoor.model.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse{
    @SerializedName(value = "result", alternate = {"flag"})
    public String result;

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result == null || "1001".equals(result) || "Y".equals(result);
    }

}
