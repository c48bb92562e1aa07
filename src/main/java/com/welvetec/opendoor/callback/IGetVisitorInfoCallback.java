/*
 * Callback that receives a visitor code and its validity time.
 */
package com.welvetec.opendoor.callback;

/**
 * 获取访客信息回调接口
 */
public interface IGetVisitorInfoCallback {
    void onResult(String code, String validTime);
}
