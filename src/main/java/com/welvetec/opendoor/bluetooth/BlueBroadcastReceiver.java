/*
 * Receives broadcasts and passes each intent unchanged to handleReceive, whose body here is empty,
 * so any reaction to a broadcast comes only from an override of that method.
 */
package com.welvetec.opendoor.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class BlueBroadcastReceiver extends BroadcastReceiver {

  public HashMap<String, Integer> actionCodes = new HashMap<>(5);

  public BlueBroadcastReceiver() {
    // Maps the five Bluetooth adapter and device action strings to the codes 1 to 5; the map is
    // public and can be changed by any holder.
    actionCodes.put(BluetoothAdapter.ACTION_STATE_CHANGED, 5);
    actionCodes.put(BluetoothDevice.ACTION_FOUND, 1);
    actionCodes.put(BluetoothDevice.ACTION_ACL_CONNECTED, 2);
    actionCodes.put(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED, 3);
    actionCodes.put(BluetoothDevice.ACTION_ACL_DISCONNECTED, 4);
  }


  @Override
  public void onReceive(Context context, Intent intent) {
    handleReceive(context, intent);
  }

  public void handleReceive(Context context, Intent intent) { }
}
