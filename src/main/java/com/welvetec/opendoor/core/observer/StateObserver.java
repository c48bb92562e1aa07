package com.welvetec.opendoor.core.observer;

/**
 * Progress of a door task: state 0 scan, 1 found, 2 connect, 3 discover, 4 send, 5 receive, 6 read;
 * code 0 step done, 1 error, 2 timeout, 4 disconnected.
 */
public interface StateObserver {
    /**
     * state and code are plain ints, so callers compare them against the numbers listed above.
     */
    void onState(int state, int code, String deviceId, String msg);
}
