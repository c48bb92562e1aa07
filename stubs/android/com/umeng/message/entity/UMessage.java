// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1 is the only version served; it lacks setNotificationOnForeground and needs unserved Alibaba libraries): a pushed message; only the fields the app reads.
package com.umeng.message.entity;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String ticker;
    /** The custom payload of the message. */
    public String custom;
}
