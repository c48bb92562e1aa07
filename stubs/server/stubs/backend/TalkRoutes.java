// Stand-in for the app's backend servers: the intercom SaaS API the talk SDK calls on iot-api (RongCloud tokens, call records).
package stubs.backend;

import static stubs.backend.BackendServer.empty;
import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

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
        s.rawRoutes.put("POST /saas/v1/api/sdk/rongcloud/getTokenUCache", (rr, url) -> t.sealed(rr, url, t::token));
        s.rawRoutes.put("POST /qdh-cloud-api/api/json/hkSentryApi/appCallPoint", (rr, url) -> t.sealed(rr, url, t::record));
    }

    /** Opens the wrapped body, runs the handler, answers with its data wrapped the same way. */
    private MockResponse sealed(RecordedRequest rr, HttpUrl url, Function<JsonObject, Object> handler) {
        String text = rr.getBody().readUtf8();
        Map<String, Object> env = new LinkedHashMap<>();
        String opened = null;
        try {
            JsonObject wrapped = JsonParser.parseString(text).getAsJsonObject();
            opened = new String(Base64.getDecoder().decode(BackendState.str(wrapped, "body")), StandardCharsets.UTF_8);
            Object data = handler.apply(JsonParser.parseString(opened).getAsJsonObject());
            env.put("code", 0);
            env.put("msg", "success");
            env.put("data", Base64.getEncoder().encodeToString(s.gson.toJson(data).getBytes(StandardCharsets.UTF_8)));
        } catch (BackendServer.ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
        } catch (RuntimeException e) {   // not the client's wrapping
            env.put("code", 400);
            env.put("msg", "bad body");
        }
        String json = s.gson.toJson(env);
        s.log(rr.getMethod() + " " + url + " " + text + " (" + opened + ") -> " + json);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json);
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
