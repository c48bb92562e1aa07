/*
 * Bundles two lists of card-to-device entries into one object, which Gson writes as
 * "blackCardList" and "whiteCardList".
 */
package com.welvetec.opendoor.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.net.http.model.entity.CardDeviceInfo;

import java.util.List;

public class CardListSyncRequest {
    @SerializedName("blackCardList")
    public List<CardDeviceInfo> blackCardList;

    @SerializedName("whiteCardList")
    public List<CardDeviceInfo> whiteCardList;

    /**
     * Stores both lists as given, so a null list stays null, and Gson leaves null fields out by
     * default.
     */
    public CardListSyncRequest(List<CardDeviceInfo> blackCardList, List<CardDeviceInfo> whiteCardList) {
        this.blackCardList = blackCardList;
        this.whiteCardList = whiteCardList;
    }
}
