/*
 * Single-method callback interface through which a QDProjectType result is delivered.
 */
package com.welvetec.door.v1.opendoor.callback;

import com.welvetec.door.v1.opendoor.bean.QDProjectType;

/**
 * 检测项目类型结果回调
 * 
 */
public interface ICheckProjectTypeCallback {
	void onResult(QDProjectType resultType);
}
