package com.welvetec.door.v1.opendoor.module.http.qdingapi;

/**
 * Http请求回调接口类
 *
 */

public interface HttpResponseHandler<T> {
    /**
     * 请求成功
     *
     * @param responseInfo 请求数据
     */
    public void onSuccess(T responseInfo);

    /**
     * 请求失败
     *
     * @param code 错误码
     * @param msg  请求返回提示信息
     */
    public void onFailure(int code,String msg);
}
