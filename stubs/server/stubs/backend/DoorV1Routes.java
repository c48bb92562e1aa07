// Stand-in for the app's backend servers: the old door servers the v1 door SDK (com.welvetec.door.v1) calls for migrated accounts (user ids, openable doors, card lists, pass records; V2 and V4 APIs).
package stubs.backend;

import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;
import static stubs.backend.BackendServer.need;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The old door servers (BaseRequest.Host: https://[qa]sc.vendor.example for both the V2 and the V4 API). Every call is a
 * form POST whose one field "body" is the request's JSON, which the SDK's interceptor sends as Base64-URL(cipher(json));
 * the whole answer is Base64-URL(cipher({"code":200,"msg":..,"data":..})), another code is a failure. The cipher is the
 * vendor codec stand-in's (DoorRoutes.cipher) with key 1, the one the v1 interceptor always uses. Accounts, doors and
 * cards come from seed.json "doorCloudV1", by the old account id (outer_app_user_id) and its V2/V4 inner ids.
 */
final class DoorV1Routes {
    private static final String V2 = "POST /qdh-sentry-v2/appapi/", V4 = "POST /qdh-sentry/appapi/";
    private static final int KEY = 1;
    private final BackendServer s;

    private DoorV1Routes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        DoorV1Routes d = new DoorV1Routes(s);
        d.add(V2 + "basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/", r -> map("app_user_id", d.account(r).get("appUserId").getAsLong()));
        d.add("POST /qdh-cloud-api/api/json/userV2Api/getInnerUserId", d::innerUserId);
        d.add(V2 + "basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/", r -> map("door_list",
                d.mine("doorsV2", "outerAppUserId", need(r, "outer_app_user_id")), "room_info", List.of()));
        d.add(V4 + "appuser/AppUserApi/get_app_user_can_open_door_list/", r -> map("brake_machine_list",
                d.mine("doorsV4", "innerUserId", need(r, "inner_app_user_id"))));
        d.add(V2 + "brake_api/Brake_Card_Api/get_black_and_white_list/", d::cards);
        d.add(V2 + "brake_api/Brake_Card_Api/clear_or_add_open_door_list/", r -> { s.state.doorCardResults.add(r); return map(); });
        d.add(V2 + "brake_api/Brake_Pass_Api/set_user_pass_list/", d::passes);
        d.add(V4 + "brake/BrakePassApi/set_user_pass_list/", d::passes);
    }

    private void add(String route, Function<JsonObject, Object> handler) {
        s.rawRoutes.put(route, (rr, url) -> sealed(rr, url, handler));
    }

    /** Opens the form's sealed "body", runs the handler, answers with the whole envelope sealed the same way. */
    private MockResponse sealed(RecordedRequest rr, HttpUrl url, Function<JsonObject, Object> handler) {
        String form = rr.getBody().readUtf8(), opened = null;
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            String body = null;
            for (String field : form.split("&"))
                if (field.startsWith("body=")) body = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
            opened = new String(DoorRoutes.cipher(Base64.getUrlDecoder().decode(body.replaceAll("\\s", "")), KEY), StandardCharsets.UTF_8);
            env.put("code", 200);
            env.put("msg", "success");
            env.put("data", handler.apply(JsonParser.parseString(opened).getAsJsonObject()));
        } catch (BackendServer.ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
        } catch (RuntimeException e) {   // no body field, or not sealed with the key
            env.put("code", 400);
            env.put("msg", "bad body");
        }
        String json = s.gson.toJson(env);
        s.log(rr.getMethod() + " " + url + " (" + opened + ") -> " + json);
        return new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8")
                .setBody(Base64.getUrlEncoder().encodeToString(DoorRoutes.cipher(json.getBytes(StandardCharsets.UTF_8), KEY)));
    }

    private JsonObject seed() { return s.state.seed.getAsJsonObject("doorCloudV1"); }

    /** The old account of outer_app_user_id. */
    private JsonObject account(JsonObject req) {
        String outer = need(req, "outer_app_user_id");
        for (JsonElement e : seed().getAsJsonArray("accounts"))
            if (outer.equals(BackendState.str(e.getAsJsonObject(), "outerAppUserId"))) return e.getAsJsonObject();
        throw err(3005, "用户不存在");
    }

    /** {outerAppUserId} -> {id, innerUserId}: the V4 API's id of the old account. */
    private Object innerUserId(JsonObject req) {
        JsonObject r = new JsonObject();
        r.addProperty("outer_app_user_id", need(req, "outerAppUserId"));
        JsonObject a = account(r);
        return map("id", BackendState.str(a, "outerAppUserId"), "innerUserId", a.get("innerUserId").getAsLong());
    }

    /** The seed entries of doorCloudV1.{key} whose {owner} is the id, without that key. */
    private List<JsonObject> mine(String key, String owner, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (id.equals(BackendState.str(o, owner))) { o.remove(owner); out.add(o); }
        }
        return out;
    }

    /** {outer_app_user_id} -> {black_list, white_list: [{enc_card_no, updated_time}]}. */
    private Object cards(JsonObject req) {
        List<JsonObject> black = new ArrayList<>(), white = new ArrayList<>();
        for (JsonObject c : mine("cards", "outerAppUserId", need(req, "outer_app_user_id")))
            ("black".equals(BackendState.str(c, "list")) ? black : white).add(c);
        black.forEach(c -> c.remove("list"));
        white.forEach(c -> c.remove("list"));
        return map("black_list", black, "white_list", white);
    }

    /** {user_pass_list: [...]} (V2: app_user_id, V4: inner_app_user_id; both mac, pass_type, created_time): all are kept. */
    private Object passes(JsonObject req) {
        s.state.doorV1Passes.addAll(BackendServer.records(req, "user_pass_list", "mac", "pass_type"));
        return map();
    }
}
