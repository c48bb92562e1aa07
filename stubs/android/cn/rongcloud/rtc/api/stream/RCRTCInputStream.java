// Stand-in for RongCloud RTC (cn.rongcloud.rtc): a remote (received) stream.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStream;

public class RCRTCInputStream extends RCRTCStream {
    public RCRTCInputStream(String userId, RCRTCMediaType mediaType) {
        super(userId, mediaType);
    }
}
