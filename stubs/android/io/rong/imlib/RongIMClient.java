// Stand-in for RongCloud IMLib (io.rong.imlib.RongIMClient): there is no IM server here. connect() with a non-empty token
// after init() connects; sendMessage() records the message (getSentMessages) and reports success while connected;
// receive() is the server side: it decodes a message of a registered type and hands it to the receive listener.
// Callbacks run on the main looper, as the SDK delivers them.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String appKey;
    private static volatile OnReceiveMessageWrapperListener receiveListener;
    private static volatile ConnectionStatusListener statusListener;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new ConcurrentHashMap<>();
    private static final List<Message> sentMessages = new CopyOnWriteArrayList<>();
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Only the app key is kept; the context and enablePush are ignored here, while the SDK uses
     * them to set itself up.
     */
    public static void init(Context context, String key, boolean enablePush) {
        appKey = key;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        MAIN.post(() -> {
            if (appKey == null || token == null || token.isEmpty()) {
                INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            if (INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                return;
            }
            // The token itself becomes the user id passed to onSuccess, whereas the SDK reports
            // the user id the server has bound to that token.
            INSTANCE.userId = token;
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) messageTypes.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    /**
     * pushContent and pushData are ignored here, while the SDK sends them with the message for
     * push notifications.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        MAIN.post(() -> {
            if (callback != null) callback.onAttached(message);
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                if (callback != null) callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            // the content is encoded as the SDK puts it on the wire
            message.setSentContent(message.getContent().encode());
            sentMessages.add(message);
            if (callback != null) callback.onSuccess(message);
        });
    }

    /** The messages sent since start, in order (what the IM server received). */
    public static List<Message> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    /** Server side: delivers a message sent by {@code senderId} to this client; false if not connected or of no registered type. */
    public static boolean receive(String senderId, String objectName, byte[] content) {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        OnReceiveMessageWrapperListener listener = receiveListener;
        if (type == null || listener == null || INSTANCE.status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return false;
        }
        try {
            MessageContent messageContent = type.getConstructor(byte[].class).newInstance((Object) content);
            Message message = Message.obtain(senderId, Conversation.ConversationType.PRIVATE, messageContent);
            message.setSenderUserId(senderId);
            return listener.onReceived(message, 0, false, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        ConnectionStatusListener l = statusListener;
        if (l != null) l.onChanged(s);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SIGN_OUT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener implements OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int left) {
            return false;
        }

        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "network unavailable");

        public final int code;
        public final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }
    }
}
