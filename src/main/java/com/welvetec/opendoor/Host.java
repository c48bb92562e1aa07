package com.welvetec.opendoor;

/**
 * 开门SDK的Host环境
 */
public enum Host {
    /**
     * Maps one to one onto ApiConfig.Environment2 in OpenDoorManager.setSDKHost.
     */
    API,//生产环境
    QA,//测试环境
    DEV//开发环境
}
