/*
 * Callback contract for call and monitor progress. It reports integer status ids with source and
 * destination UUIDs, error reports with device and response codes, and media status as CallStatus
 * and MediaType values.
 */
package com.taldabex.qtalk.sdk.old.control.interfaces;

import com.taldabex.qtalk.sdk.old.control.CallStatus;
import com.taldabex.qtalk.sdk.old.control.MediaType;

/**
 * 描述: c++回调方法 <br>
 */

public interface INativeQtalkCallBack {
    /**
     * 呼叫ｓｔａｔｕｓ
     *
     * @param statusId
     */
    void callStatus(int statusId, String srcUuid, String desUuid);

    void onMediaStatus(CallStatus status, MediaType type);


    void callError(int setMonitorDevice, int setMonitorResp, String realMonitorDevice, String srcUuid);

    /**
     * Uses the same parameter shape as callStatus, but for monitor sessions.
     */
    void monitorStatus(int statusId, String srcUuid, String desUuid);

    void monitorError(int setMonitorDevice, int setMonitorResp, String realMonitorDevice, String srcUuid);

}
