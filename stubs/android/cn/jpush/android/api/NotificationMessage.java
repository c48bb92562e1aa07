// Stand-in for JPush: the notification the SDK hands to JPushMessageService; only the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** The custom extras sent with the notification (a JSON string). */
    public String notificationExtras;
}
