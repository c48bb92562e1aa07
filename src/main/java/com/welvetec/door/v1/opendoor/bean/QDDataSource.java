/*
 * Names the two data sources, Beijing and Shenzhen, each with a short string tag returned by
 * getTag.
 */
package com.welvetec.door.v1.opendoor.bean;

/**
 * 数据来源（北京 or 深圳）
 */
public enum QDDataSource {

    /** 北京 */
    TALDABEX_BEIJING("bj"),
    /** 深圳 */
    TALDABEX_SHENZHEN("sz")
    ;


    private String tag;

    QDDataSource(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
