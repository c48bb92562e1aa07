// Stand-in for the app's backend servers: the message centre (per-member messages: pages, detail, read, delete, clear, unread count).
package stubs.backend;

import static stubs.backend.BackendServer.empty;
import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;
import static stubs.backend.BackendServer.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendState.Message;

/** QdMessageService and the message calls of QdMainService. */
final class MessageRoutes {
    private final BackendState st;

    private MessageRoutes(BackendServer s) { this.st = s.state; }

    static void register(BackendServer s) {
        MessageRoutes m = new MessageRoutes(s);
        s.route("GET", "/v1/api/message/getCurrentUserMessagePageList", 1, m::pages);
        s.route("GET", "/qdp2-housekeeper/v1/api/message/getCurrentUserMessagePageList", 1, m::pages);
        s.route("GET", "/v1/api/message/getByMessageId", 1, m::detail);
        s.route("GET", "/v1/api/message/updateReadStatus", 1, m::read);
        s.route("GET", "/v1/api/message/delete", 1, m::delete);
        s.route("GET", "/v1/api/message/clear/unread", 1, m::clear);
        s.route("GET", "/v1/api/message/getCurrentUserUnreadCount", 1, r -> m.mine(r, true).size());
    }

    /** The member's messages; unreadOnly keeps the unread ones. */
    private List<Message> mine(Req r, boolean unreadOnly) {
        List<Message> out = new ArrayList<>();
        for (Message m : st.messages) if (m.userId.equals(r.me().userId) && !(unreadOnly && m.read)) out.add(m);
        return out;
    }

    private static Map<String, Object> record(Message m) {
        return map("id", m.id, "messageId", m.messageId, "title", m.title, "createTime", m.createTime,
                "content", map("title", m.title, "content", m.content, "custom", m.custom),
                "intExt1", 0, "tinyintExt1", m.read ? 1 : 0, "tinyintExt2", 0);
    }

    /** MsgData: type 0 asks for the unread page, 1 for the read page; both are answered. */
    private Object pages(Req r) {
        List<Object> unread = new ArrayList<>(), read = new ArrayList<>();
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            Message m = st.messages.get(i);
            if (m.userId.equals(r.me().userId)) (m.read ? read : unread).add(record(m));
        }
        int num = r.qi("pageNum", 1), size = r.qi("pageSize", 10);
        return map("unReadPage", page(unread, num, size), "haveReadPage", page(read, num, size));
    }

    private Message find(Req r) {
        String id = empty(r.q("id")) ? r.q("messageId") : r.q("id");
        for (Message m : st.messages)
            if (m.userId.equals(r.me().userId) && (String.valueOf(m.id).equals(id) || String.valueOf(m.messageId).equals(id))) return m;
        throw err(4001, "消息不存在");
    }

    private Object detail(Req r) {
        Message m = find(r);
        return map("id", String.valueOf(m.id), "title", m.title, "createTime", m.createTime,
                "content", map("title", m.title, "content", m.content), "intExt1", 0, "tinyintExt1", m.read ? 1 : 0, "tinyintExt2", 0);
    }

    private Object read(Req r) { find(r).read = true; return "ok"; }

    private Object delete(Req r) { st.messages.remove(find(r)); return "ok"; }

    private Object clear(Req r) {
        for (Message m : mine(r, true)) m.read = true;
        return "ok";
    }
}
