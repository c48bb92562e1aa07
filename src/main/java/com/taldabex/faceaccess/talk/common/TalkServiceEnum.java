/*
 * Maps each supported service kind to the fully qualified class name of its talk service
 * implementation.
 */
package com.taldabex.faceaccess.talk.common;

public enum TalkServiceEnum {

    QC603("com.taldabex.faceaccess.talk.service.rongcloud.RongTaldeZaService");

    public String serviceClassName;

    TalkServiceEnum(String className) {
        serviceClassName = className;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }
}
