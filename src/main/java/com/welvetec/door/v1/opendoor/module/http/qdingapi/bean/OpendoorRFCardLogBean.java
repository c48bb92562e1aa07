/*
 * Gson-mapped body that pairs one device MAC with card numbers sent under black_card_no_list and
 * white_card_no_list. Its equals and hashCode look only at the MAC, so two beans for the same MAC
 * with different lists compare equal and collapse into one entry in a HashSet or as a map key.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 开门刷卡黑白名单
 */
public class OpendoorRFCardLogBean {
    /**
     * Leaves mac and both lists null until they are set.
     */
    public OpendoorRFCardLogBean() {}
    /**
     * Starts both lists empty and mutable, so callers can add card numbers at once without a null
     * check.
     */
    public OpendoorRFCardLogBean(String mac) {
        this.mac = mac;
        blackList = new ArrayList<>();
        whiteList = new ArrayList<>();
    }

    @SerializedName("mac")
    private String mac;

    @SerializedName("black_card_no_list")
    private List<Long> blackList;

    @SerializedName("white_card_no_list")
    private List<Long> whiteList;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null)
        {
            return false;
        }
        if (getClass() != o.getClass())
        {
            return false;
        }
        OpendoorRFCardLogBean other = (OpendoorRFCardLogBean) o;
        // A null MAC equals only another null MAC.
        if (mac == null)
        {
            if (other.mac != null)
            {
                return false;
            }

        }
        else if (!mac.equals(other.mac))
        {
            return false;
        }
        return true;
    }

    /**
     * Returns the stored list itself, so changes the caller makes alter this bean.
     */
    public List<Long> getBlackList() {
        return blackList;
    }

    public String getMac() {
        return mac;
    }

    public List<Long> getWhiteList() {
        return whiteList;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only mac feeds the hash, which keeps it consistent with equals; for example, a null mac
        // gives 31 * 1 + 0 = 31.
        result = 31 * result + (mac == null ? 0 : mac.hashCode());
        return result;
    }

    public void setBlackList(List<Long> blackList) {
        this.blackList = blackList;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setWhiteList(List<Long> whiteList) {
        this.whiteList = whiteList;
    }

}
