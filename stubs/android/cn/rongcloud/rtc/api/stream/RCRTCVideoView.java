// Stand-in for RongCloud RTC (cn.rongcloud.rtc): the view a video stream renders into (nothing is decoded here).
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.View;

import cn.rongcloud.rtc.core.RendererCommon;

public class RCRTCVideoView extends View {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }
}
