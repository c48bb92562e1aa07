// Stand-in for RongCloud RTC (cn.rongcloud.rtc): the local microphone stream.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;

public class RCRTCMicOutputStream {
    private int recordingVolume = 100;
    private IRCRTCAudioDataListener audioDataListener;

    public void adjustRecordingVolume(int volume) {
        recordingVolume = volume;
    }

    public int getRecordingVolume() {
        return recordingVolume;
    }

    /**
     * Never called here, unlike the real stream's per-frame calls.
     */
    public void setAudioDataListener(IRCRTCAudioDataListener listener) {
        audioDataListener = listener;
    }
}
