/*
 * Mutable holder for one call's target id, error and monitor flag. It can be passed wherever an
 * ICompatInfo is expected, and toString prints all three fields.
 */
package com.taldabex.qtalk.mix.compat.entity;

import com.taldabex.qtalk.mix.compat.interfaces.ICompatInfo;
import com.taldabex.qtalk.sdk.old.control.CallError;

public class QtalkInfo implements ICompatInfo {

    public String targetUuid;

    public CallError callError;

    public boolean isMonitor;

    public QtalkInfo() {
    }

    @Override
    public String toString() {
        return "QtalkInfo{" + "targetUuid='" + targetUuid + '\'' + ", callError=" + callError + ", isMonitor=" +
                isMonitor + '}';
    }
}
