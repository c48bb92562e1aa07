// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the Wi-Fi socket to a door, its timeouts and the request it carries.
package com.welvetec.door.v1.handler;

import com.welvetec.opendoor.core.observer.StateObserver;

public class TaldabexSocketHandler {
    public TaldabexSocketHandler(int connectTimeout, int readTimeout, TaldabexDataHandler handler, StateObserver observer) {
    }
}
