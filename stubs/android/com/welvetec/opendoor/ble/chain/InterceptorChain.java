// Stand-in for the vendor door device link (BLE engine): the chain of connection steps; each step reports its result to the chain.
package com.welvetec.opendoor.ble.chain;

public class InterceptorChain {
    public interface Callback {
        void onResult(Object result);
    }
}
