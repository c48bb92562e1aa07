// Stand-in for the vendor door device link (BLE engine): a GATT connection to a door, reporting discovered services to one listener.
package com.welvetec.opendoor.ble.connection;

import android.bluetooth.BluetoothGatt;

public class BleConnection {
    public interface Listener {
        void onServicesDiscovered(BluetoothGatt gatt);
    }

    private BluetoothGatt mGatt;
    private Listener mListener;

    public BleConnection(BluetoothGatt gatt) {
        mGatt = gatt;
    }

    /** Ready for a (new) service discovery. */
    public void prepare() {
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Asks the door for its services again. */
    public void rediscover() {
        if (mGatt != null) {
            mGatt.discoverServices();
        }
    }

    /** Called by the GATT callback when discovery ends. */
    public void onServicesDiscovered(BluetoothGatt gatt) {
        if (mListener != null) {
            mListener.onServicesDiscovered(gatt);
        }
    }
}
