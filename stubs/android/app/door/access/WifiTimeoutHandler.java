// Stand-in for the vendor door device link (BLE/Wi-Fi engine): the Wi-Fi socket to a door, its timeouts and the request it carries.
package app.door.access;

import com.welvetec.opendoor.core.observer.StateObserver;

public class WifiTimeoutHandler {
    public WifiTimeoutHandler(int connectTimeout, int readTimeout, DoorOpenRequest request, StateObserver observer) {
    }
}
