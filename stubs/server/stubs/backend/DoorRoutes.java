// Stand-in for the app's backend servers: the door cloud the door SDK (com.welvetec.opendoor) calls, /qd-iot-saas/v1/api/sdk/doorctl/* (openable doors, card lists, pass records, remote/QR open, visitor password and link, project type).
package stubs.backend;

import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;
import static stubs.backend.BackendServer.need;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The door cloud (DoorApiClient: https://iot[.uat].doorcloud.example, http://deviot.doorcloud.example). Every call is a
 * POST whose JSON body the SDK's interceptor sends as {"body": Base64(cipher(json))}; the answer is the envelope
 * {"code":"200","msg":..,"data":Base64(cipher(json object))}, another code is a failure. The cipher is the one the
 * vendor codec's stand-in defines (XOR with "qdaccess-key-" + key), written here again: the key is the environment's
 * ordinal (API 0, QA 1, DEV 2), told by the host. Doors, cards and project types come from seed.json "doorCloud";
 * personId is the app's user id (what the app logs the door service in with).
 */
final class DoorRoutes {
    static final String BASE = "POST /qd-iot-saas/v1/api/sdk/doorctl/";
    private final BackendServer s;

    private DoorRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        DoorRoutes d = new DoorRoutes(s);
        d.add("getUserCanOpenDeviceList", d::doors);
        d.add("getWhiteBlackCardList", d::cards);
        d.add("updateWhiteBlackCardResultList", d::cardResults);
        d.add("savePassList", d::passes);
        d.add("openDoor", d::open);
        d.add("genPassword", d::password);
        d.add("genVisitLink", d::visitLink);
        d.add("getProjectType", d::projectType);
    }

    private void add(String name, Function<JsonObject, Object> handler) {
        s.rawRoutes.put(BASE + name, (rr, url) -> s.sealedJson(rr, url, handler, b -> cipher(b, key(url.host())), 200, true));
    }

    /** The codec's key of the environment a host belongs to. */
    private static int key(String host) {
        return host.startsWith("deviot.") ? 2 : host.contains(".uat.") ? 1 : 0;
    }

    static byte[] cipher(byte[] data, int key) {
        byte[] k = ("qdaccess-key-" + key).getBytes(StandardCharsets.UTF_8), out = new byte[data.length];
        for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ k[i % k.length]);
        return out;
    }

    /** The seed entries of doorCloud.{key} for this person in this tenant. */
    private List<JsonObject> mine(String key, JsonObject req) {
        String person = need(req, "personId"), tenant = need(req, "tenantId");
        List<JsonObject> out = new ArrayList<>();
        JsonObject cloud = s.state.seed.getAsJsonObject("doorCloud");
        for (JsonElement e : cloud.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (person.equals(BackendState.str(o, "personId")) && tenant.equals(BackendState.str(o, "tenantId"))) out.add(o);
        }
        return out;
    }

    /** PersonRequest -> CardListResult{list: DeviceInfo{deviceCode, deviceSn, projectId, gateLevel, bluetoothRssi}}. */
    private Object doors(JsonObject req) {
        List<Object> list = new ArrayList<>();
        for (JsonObject d : mine("devices", req))
            list.add(map("deviceCode", BackendState.str(d, "deviceCode"), "deviceSn", BackendState.str(d, "deviceSn"),
                    "projectId", BackendState.str(d, "projectId"), "gateLevel", BackendState.str(d, "gateLevel"),
                    "bluetoothRssi", BackendState.str(d, "bluetoothRssi")));
        return map("list", list);
    }

    /** PersonTenantRequest -> BlackWhiteListResult{blackList, whiteList: CardInfo{cardNo, id, projectId, expireTime}}. */
    private Object cards(JsonObject req) {
        List<Object> black = new ArrayList<>(), white = new ArrayList<>();
        for (JsonObject c : mine("cards", req))
            ("black".equals(BackendState.str(c, "list")) ? black : white).add(map("cardNo", BackendState.str(c, "cardNo"),
                    "id", BackendState.str(c, "id"), "projectId", BackendState.str(c, "projectId"), "expireTime", c.get("expireTime").getAsLong()));
        return map("blackList", black, "whiteList", white);
    }

    /** CardListSyncRequest: what the doors did with the cards, kept as sent. */
    private Object cardResults(JsonObject req) {
        s.state.doorCardResults.add(req);
        return map();
    }

    /** PassRecordListRequest{list: PassRecord}: each record needs its person and door; all are kept. */
    private Object passes(JsonObject req) {
        s.state.doorPasses.addAll(BackendServer.records(req, "list", "personId", "deviceSn"));
        return map();
    }

    /** DevicePassRequest{personId, tenantId, deviceCode, deviceSn, passType}: only a door of the person's list opens. */
    private Object open(JsonObject req) {
        String sn = need(req, "deviceSn");
        need(req, "passType");
        for (JsonObject d : mine("devices", req))
            if (sn.equals(BackendState.str(d, "deviceSn"))) {
                s.state.doorOpens.add(req);
                return map();
            }
        throw err(3003, "无权限开启此门禁");
    }

    /** PasswordAddRequest{personId, tenantId, roomId, pwdType multiPwd|oncePwd, startTime, reasons} -> {password, passwordId}. */
    private Object password(JsonObject req) {
        need(req, "personId");
        need(req, "tenantId");
        String type = need(req, "pwdType");
        if (!type.equals("multiPwd") && !type.equals("oncePwd")) throw err(3002, "密码类型错误");
        return map("password", s.state.newCode(), "passwordId", "pwd-" + s.state.nextId());
    }

    /** TimeLimitedAuthRequest{personId, tenantId, roomId, startTime, endTime, reasons} -> {visitId, url}. */
    private Object visitLink(JsonObject req) {
        need(req, "personId");
        need(req, "tenantId");
        if (req.get("endTime").getAsLong() <= req.get("startTime").getAsLong()) throw err(3002, "结束时间须晚于开始时间");
        String id = "visit-" + s.state.nextId();
        return map("visitId", id, "url", "https://h5.qa.example/visit/" + id);
    }

    /** ProjectRequest{tenantId, projectId} -> {projectType: "v2" | "v5"}. */
    private Object projectType(JsonObject req) {
        String project = need(req, "projectId");
        for (JsonElement e : s.state.seed.getAsJsonObject("doorCloud").getAsJsonArray("projects"))
            if (project.equals(BackendState.str(e.getAsJsonObject(), "projectId")))
                return map("projectType", BackendState.str(e.getAsJsonObject(), "projectType"));
        throw err(3004, "项目不存在");
    }
}
