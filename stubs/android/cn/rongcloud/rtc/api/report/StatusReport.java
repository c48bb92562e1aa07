// Stand-in for RongCloud RTC (cn.rongcloud.rtc): a connection quality report.
package cn.rongcloud.rtc.api.report;

import java.util.HashMap;
import java.util.Map;

public class StatusReport {
    public Map<String, StatusBean> statusVideoRcvs = new HashMap<>();
    public Map<String, StatusBean> statusAudioRcvs = new HashMap<>();
}
