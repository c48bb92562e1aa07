package com.welvetec.opendoor.bean;

import java.io.Serializable;

/**
 * A door the user may open: its position, its type and the device that opens it.
 */
public class QDoor implements Serializable {
    public String position;
    public QDoorType doorType;
    /**
     * Fields are public and mutable. The constructor stores its arguments unchecked, nulls
     * included.
     */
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
