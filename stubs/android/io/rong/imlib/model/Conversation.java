// Stand-in for RongCloud IMLib (io.rong.imlib.model.Conversation): conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * The SDK has more types than these, each with a getValue() code.
         */
        NONE, PRIVATE, GROUP, CHATROOM, SYSTEM
    }
}
