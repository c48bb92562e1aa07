package com.welvetec.door.v1.opendoor.callback;

import com.welvetec.door.v1.opendoor.bean.QDoor;

import java.util.List;

/**
 * 获取可开门列表回调
 * 
 */
public interface IGetOpenableDoorsCallback {
	/**
	 * QDoor 列表
	 * 
	 * @param list
	 */
	void onGetOpenableDoors(List<QDoor> list);
}
