/*
 * Names door kinds by numeric level, and parse maps a level back to its kind.
 */
package com.welvetec.opendoor.bean;

public enum QDoorType {
	GATE(2),
	GROUP_GATE(3),// 小区门
	BUILD_GATE(4),// 楼门
	UNIT_GATE(5);// 单元门

	public int level;

	QDoorType(int level){
		this.level = level;
	}

	public static QDoorType parse(int level){
		for (QDoorType type :
				QDoorType.values()) {
			if(type.level == level){
				return type;
			}
		}
		// Any unmatched level, such as 7, falls back to UNIT_GATE rather than null.
		return QDoorType.UNIT_GATE;
	}
}
