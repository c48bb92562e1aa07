// Stand-in for the vendor door device link (BLE engine): checks that a connected door offers the door's GATT service.
package com.welvetec.opendoor.ble.auth;

import android.bluetooth.BluetoothGatt;

public interface AuthCallback {
    boolean onGattServiceAuth(BluetoothGatt gatt);
}
