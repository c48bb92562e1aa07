// Stand-in for RongCloud RTC (cn.rongcloud.rtc): the local camera stream (no camera is opened here).
package cn.rongcloud.rtc.api.stream;

public class RCRTCCameraOutputStream {
    private boolean cameraOn = true;

    public void stopCamera() {
        cameraOn = false;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }
}
