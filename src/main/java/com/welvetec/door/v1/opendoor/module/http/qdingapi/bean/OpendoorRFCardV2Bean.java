/*
 * Gson-mapped card record that pairs a card number read from enc_card_no with its updated_time
 * value.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import com.google.gson.annotations.SerializedName;

public class OpendoorRFCardV2Bean {
    @SerializedName("enc_card_no")
    public Long card_no;

    @SerializedName("updated_time")
    public Long card_timestamp;
}
