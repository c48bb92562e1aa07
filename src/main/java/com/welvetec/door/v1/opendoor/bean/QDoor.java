/*
 * Describes one door as a position string, a QDoorType and its related QDevice, all set by the
 * constructor and also readable as public fields.
 */
package com.welvetec.door.v1.opendoor.bean;

import java.io.Serializable;

/**
 * Java serialization of a QDoor also needs its QDevice to be serializable; the enum field
 * serializes by name.
 */
public class QDoor implements Serializable {

    /**
     * 门的位置信息
     * */
    public String position;

    /**
     * 门的类型
     * */
    public QDoorType doorType;

    /**
     * 门相关的设备
     * */
    public QDevice device;


    public QDoor(String position, QDoorType doorType, QDevice device) {
        this.position = position;
        this.doorType = doorType;
        this.device = device;
    }

    public QDevice getDevice() {
        return device;
    }

    public QDoorType getDoorType() {
        return doorType;
    }

    public String getPosition() {
        return position;
    }
}
