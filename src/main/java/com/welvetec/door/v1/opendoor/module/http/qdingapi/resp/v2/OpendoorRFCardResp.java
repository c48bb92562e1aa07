/*
 * Response carrying the card black list and white list alongside the inherited status. The getters
 * return the same list objects Gson filled, so changes a caller makes show up in this response.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.OpendoorRFCardV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *      Remark: 获取门锁黑白名单数据
 */
public class OpendoorRFCardResp extends BaseData {
    @SerializedName("black_list") private List<OpendoorRFCardV2Bean> black_list;//黑名单列表
    @SerializedName("white_list") private List<OpendoorRFCardV2Bean> white_list;//白名单列表

    /**
     * Returns null, not an empty list, when the response has no black_list key. The same holds for
     * white_list.
     */
    public List<OpendoorRFCardV2Bean> getBlack_list() {
        return black_list;
    }

    public List<OpendoorRFCardV2Bean> getWhite_list() {
        return white_list;
    }

    public void setBlack_list(List<OpendoorRFCardV2Bean> black_list) {
        this.black_list = black_list;
    }

    public void setWhite_list(List<OpendoorRFCardV2Bean> white_list) {
        this.white_list = white_list;
    }
}
