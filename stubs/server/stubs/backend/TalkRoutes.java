// Stand-in for the app's backend servers: the intercom SaaS API the talk SDK calls on iot-api (RongCloud tokens, call records).
package stubs.backend;

import static stubs.backend.BackendServer.empty;
import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import com.google.gson.JsonObject;

/**
 * TalkHttpApi (https://iot-api[.uat].example/saas/ and the host root). Its client wraps each POST body as
 * {"body": Base64(cipher(json))} and reads the answer's "data" as Base64(cipher(json)); the vendor cipher's stand-in
 * passes bytes through, so the wrapping here is Base64 alone. Envelope {"code":0,"msg":..,"data":..} as elsewhere.
 */
final class TalkRoutes {
    private final BackendServer s;

    private TalkRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        TalkRoutes t = new TalkRoutes(s);
        s.rawRoutes.put("POST /saas/v1/api/sdk/rongcloud/getTokenUCache", (rr, url) -> s.sealedJson(rr, url, t::token, b -> b, 0, false));
        s.rawRoutes.put("POST /qdh-cloud-api/api/json/hkSentryApi/appCallPoint", (rr, url) -> s.sealedJson(rr, url, t::record, b -> b, 0, false));
    }

    /** GetRongCloudTokenResq {accountId, memberId, name}: the account's IM token (the same one while it lasts). */
    private Object token(JsonObject req) {
        String account = BackendState.str(req, "accountId");
        if (empty(account)) throw err(2201, "accountId为空");
        return map("token", s.state.rongTokens.computeIfAbsent(account, a -> "rc-" + s.state.newToken()));
    }

    /** PostTalkRecordResq: a call's record (device, room, user, status, times) is kept as sent. */
    private Object record(JsonObject req) {
        if (empty(BackendState.str(req, "deviceSn")) || empty(BackendState.str(req, "userId"))) throw err(400, "deviceSn/userId为空");
        s.state.talkRecords.add(req);
        return map();
    }
}
