// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the door's GATT service.
package com.welvetec.door.v1.handler;

import java.util.UUID;

public class TaldabexGattServiceAuthHandler {
    public static final UUID UUID_UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
}
