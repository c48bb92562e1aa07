/*
 * Adds two card lists, read from "blackList" and "whiteList", to the inherited status. Each getter
 * returns its list as parsed, or null when the key is missing.
 */
package com.welvetec.opendoor.model.result.password;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.net.http.model.entity.CardInfo;
import com.welvetec.opendoor.model.response.BaseResponse;

import java.util.List;

public class BlackWhiteListResult extends BaseResponse {
    @SerializedName("blackList")
    private List<CardInfo> blackList;
    @SerializedName("whiteList")
    private List<CardInfo> whiteList;

    public List<CardInfo> getBlackList() {
        return blackList;
    }

    public List<CardInfo> getWhiteList() {
        return whiteList;
    }
}
