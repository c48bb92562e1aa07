// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the door's GATT service.
package app.door.access;

import java.util.UUID;

public class BleGattHandler {
    public static final UUID GATT_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
}
