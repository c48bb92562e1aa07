package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

/**
 *      Remark: 扫二维码开门Resp
 */
@SuppressWarnings("ALL")
public class QRcodeOpenDoorResq extends BaseData{
}
