/*
 * Serializable holder for one door device entry, with fields matching USER_DOOR_DEVICE_INFO
 * columns such as device_sn and bluetooth_rssi.
 */
package app.door.data;

import java.io.Serializable;

public class DoorDeviceInfo implements Serializable{
    /**
     * Null for an entry not yet stored; the shorter constructor leaves it null.
     */
    public Long id;
    public String personId;
    public String tenantId;
    public String projectId;
    public String deviceCode;
    public String deviceSn;
    public String remark;
    public String bluetoothRssi;
    /**
     * Corresponds to the integer gate_leval column, which defaults to 0.
     */
    public int gateLevel;

    public DoorDeviceInfo() {

    }

    public DoorDeviceInfo(String personId, String tenantId, String projectId, String deviceCode, String deviceSn, String bluetoothRssi, int gateLevel) {
        this(null, personId, tenantId, projectId, deviceCode, deviceSn, bluetoothRssi, gateLevel);
    }

    public DoorDeviceInfo(Long id, String personId, String tenantId, String projectId, String deviceCode, String deviceSn, String bluetoothRssi, int gateLevel) {
        this.id = id;
        this.personId = personId;
        this.tenantId = tenantId;
        this.projectId = projectId;
        this.deviceCode = deviceCode;
        this.deviceSn = deviceSn;
        this.bluetoothRssi = bluetoothRssi;
        this.gateLevel = gateLevel;
    }
}
