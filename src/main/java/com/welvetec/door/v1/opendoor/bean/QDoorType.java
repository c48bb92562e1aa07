/*
 * Maps numeric door type values to the gate and unit gate kinds.
 */
package com.welvetec.door.v1.opendoor.bean;

public enum QDoorType {

    /**
     * 大门
     * */
    GATE(0x02),

    /**
     * 单元门
     * */
    UNIT_GATE(0x05);

    /**
     * 门的类型值
     * */
    public int level;

    QDoorType(int level) {
        this.level = level;
    }

    /**
     * Any value without a match, for example 0x03, falls back to UNIT_GATE instead of returning
     * null.
     */
    public static QDoorType parse(int doorType) {
        for (QDoorType wd : QDoorType.values()) {
            if (wd.level == doorType) return wd;
        }

        return QDoorType.UNIT_GATE;
    }
}
