/*
 * Mutable description of whom to call and how. The delegates read user, callType, isCircle and
 * mediaType from it to choose between a monitor call and an invite. Defaults are NORMAL_CALL, not
 * multi-party and AUDIO_VIDEO, while user and channelType start as null. equals and hashCode both
 * cover all five fields, so equal targets hash alike. Because the fields are public and mutable,
 * changing one after the target is put in a hash collection changes its hash.
 */
package com.taldabex.qtalk.mix.call;

import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;

/**
 * MxtalkModule
 * <p/>
 * 呼叫目标封装
 */
public class CallTarget {

    public String user;
    public ChannelType channelType; // 呼叫通道类型：官网、专网
    public RCallType callType = RCallType.NORMAL_CALL; // 呼叫类型： 可视对讲、监控
    public boolean isCircle = false;// 是否多方
    public RMediaType mediaType = RMediaType.AUDIO_VIDEO;// 音视频类型

    public CallTarget() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallTarget that = (CallTarget) o;

        // Compares user in a null-safe way: two null users count as equal, but a null user and a
        // non-null user do not.
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (isCircle != that.isCircle)
            return false;
        if (mediaType != that.mediaType)
            return false;
        // The enum fields are compared by identity, which is enough because each enum constant
        // exists only once.
        if (channelType != that.channelType || callType != that.callType)
            return false;

        return true;
    }

    public RCallType getCallType() {
        return callType;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public RMediaType getMediaType() {
        return mediaType;
    }

    public String getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + (channelType != null ? channelType.hashCode() : 0);
        result = 31 * result + (callType != null ? callType.hashCode() : 0);
        result = 31 * result + (isCircle ? 1 : 0);
        // Uses the ordinal rather than hashCode, which still agrees with equals because equal
        // constants share an ordinal. Example: all fields null and isCircle true gives
        // ((0*31+0)*31+0)*31+1 = 1, then 1*31+0 = 31.
        result = 31 * result + (mediaType != null ? mediaType.ordinal() : 0);
        return result;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCallType(RCallType callType) {
        this.callType = callType;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    public void setCircle(boolean isCircle) {
        this.isCircle = isCircle;
    }

    public void setMediaType(RMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // The channelType is printed under the label "type", and every value is quoted whatever
        // its type.
        return "CallTarget{" +
                "user='" + user + '\'' +
                ", type='" + channelType + '\'' +
                ", callType='" + callType + '\'' +
                ", isCircle='" + isCircle + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }
}
