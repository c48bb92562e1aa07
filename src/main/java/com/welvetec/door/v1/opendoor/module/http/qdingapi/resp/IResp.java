package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp;

/**
 *      Remark: 接口请求返回数据的基类
 *
 */
@SuppressWarnings("unused")
public interface IResp {


}
