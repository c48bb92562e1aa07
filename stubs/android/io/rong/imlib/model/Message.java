// Stand-in for RongCloud IMLib (io.rong.imlib.model.Message): a message envelope.
package io.rong.imlib.model;

import java.util.UUID;

public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private String senderUserId;
    private byte[] sentContent;
    private final String uId = UUID.randomUUID().toString();

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getUId() {
        return uId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    /** The encoded content as it was sent (set by RongIMClient.sendMessage). */
    public byte[] getSentContent() {
        return sentContent;
    }

    public void setSentContent(byte[] sentContent) {
        this.sentContent = sentContent;
    }

    @Override
    public String toString() {
        return "Message{targetId=" + targetId + ", type=" + conversationType + ", content=" + content + '}';
    }
}
