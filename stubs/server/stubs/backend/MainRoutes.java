// Stand-in for the app's backend servers: main-screen endpoints (home list, nearby and own communities, apps, skin, update check, counts, statistics).
package stubs.backend;

import static stubs.backend.BackendServer.copy;
import static stubs.backend.BackendServer.empty;
import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendState.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendState.Member;
import stubs.backend.BackendState.Occupant;

/** QdMainService, UpdateApi, ReportService and QdMineService.myPropertyPhoneList. */
final class MainRoutes {
    private final BackendServer s;
    private final BackendState st;

    private MainRoutes(BackendServer s) { this.s = s; this.st = s.state; }

    static void register(BackendServer s) {
        MainRoutes m = new MainRoutes(s);
        s.route("GET", "/v1/api/home/page/list", 0, m::homeList);
        s.route("GET", "/v1/api/home/page/myHomeList", 0, m::propertyPhones);
        s.route("POST", "/v1/api/city/distance/query", 0, m::nearby);
        s.route("POST", "/v1/api/community/relate/query", 1, m::myCommunities);
        s.route("GET", "/v1/api/clientApplication/queryApplicationGroup", 0, m::appGroups);
        s.route("GET", "/v1/api/clientApplication/getMineApplications", 1, m::myApps);
        s.route("POST", "/v1/api/clientApplication/saveMineApplication", 1, m::saveMyApps);
        s.route("GET", "/v1/api/clientApplication/check", 0, m::checkApp);
        s.route("GET", "/qdp2-housekeeper/v1/api/app/skin", 0, m::skin);
        s.route("POST", "/v1/api/appUpgrade", 0, m::upgrade);
        s.route("POST", "/v1/api/user/house/my/count", 1, m::counts);
        s.route("POST", "/v1/api/log/coll", 0, r -> { s.state.events.add(r.body); return "ok"; });
    }

    /** A seed community in the app's Community / ProjectBean shape. */
    static JsonObject community(JsonObject c) {
        JsonObject o = copy(c);
        o.addProperty("name", str(c, "communityName"));
        return o;
    }

    /** HomeData for one community: banners, latest notice, property contacts, activities, prepaid promotion. */
    private Object homeList(Req r) {
        JsonObject c = st.community(r.q("communityId"));
        if (c == null) throw err(2001, "小区不存在");
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : st.arr("banners")) {
            String cid = str(e.getAsJsonObject(), "communityId");
            if (cid != null && !cid.equals(str(c, "communityId"))) continue;
            JsonObject b = copy(e);
            b.addProperty("tenantId", str(c, "tenantId"));
            b.addProperty("publishStatus", 1);
            banners.add(b);
        }
        Map<String, Object> notice = null; // the member's newest unread message, else the community's notice
        if (r.me != null) for (BackendState.Message m : st.messages)
            if (m.userId.equals(r.me.userId) && !m.read) notice = map("id", String.valueOf(m.id), "messageId", m.messageId, "title", m.title,
                    "content", map("title", m.title, "content", m.content, "custom", m.custom));
        if (notice == null) for (JsonElement e : st.arr("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(c, "communityId").equals(str(n, "communityId"))) continue;
            notice = map("id", "n-" + str(n, "communityId"), "title", str(n, "title"),
                    "content", map("title", str(n, "title"), "content", str(n, "content"), "custom", ""));
        }
        return map("bannerList", banners, "noticeDetailDTO", notice, "roomCommunityDTO", contacts(c, r.me),
                "activeList", st.arr("activities"), "billPrefrenceDTO", st.seed.get("promotion"));
    }

    /** Property contacts of a community: the member's rooms there with the property phone, else the service desk. */
    private List<Object> contacts(JsonObject c, Member me) {
        List<Object> out = new ArrayList<>();
        String cid = str(c, "communityId");
        if (me != null) for (Occupant o : st.housesOf(me)) {
            JsonObject room = st.room(o.houseId), b = st.building(str(room, "buildingId"));
            if (!cid.equals(str(b, "communityId"))) continue;
            out.add(map("buildingName", str(b, "buildingName"), "communityId", cid, "communityName", str(c, "communityName"),
                    "personId", o.personId, "personNmae", st.persons.get(o.personId).personName,
                    "roomName", str(room, "unitName") + str(room, "name"), "telPhone", str(c, "telPhone"), "type", 0));
        }
        if (out.isEmpty()) out.add(map("communityId", cid, "communityName", str(c, "communityName"),
                "personNmae", "物业服务中心", "telPhone", str(c, "telPhone"), "type", 1));
        return out;
    }

    /** PropertyData: per community (the one asked for, else the member's) its property contacts. */
    private Object propertyPhones(Req r) {
        List<String> ids = new ArrayList<>();
        if (!empty(r.q("communityId"))) ids.add(r.q("communityId"));
        else if (r.me != null) ids.addAll(st.communitiesOf(r.me));
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = st.community(id);
            if (c != null) out.add(map("communityId", id, "communityName", str(c, "communityName"), "communityParent", contacts(c, r.me)));
        }
        return out;
    }

    /** Communities nearest first to (baseLatitude, baseLongitude), optionally filtered by part of the name. */
    private Object nearby(Req r) {
        String name = r.b("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.arr("communities")) {
            JsonObject c = community(e.getAsJsonObject());
            if (!empty(name) && !str(c, "communityName").contains(name)) continue;
            if (!empty(r.b("baseLatitude")) && !empty(r.b("baseLongitude")))
                c.addProperty("distance", Math.round(distance(Double.parseDouble(r.b("baseLatitude")), Double.parseDouble(r.b("baseLongitude")),
                        c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble())));
            out.add(c);
        }
        out.sort(Comparator.comparingLong(c -> c.has("distance") ? c.get("distance").getAsLong() : 0));
        return map("records", out);
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The communities the member has a house in (CommunityList / MineProjectInfoBean). */
    private Object myCommunities(Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : st.communitiesOf(r.me())) out.add(community(st.community(id)));
        return page(out, 1, 0);
    }

    private JsonObject app(JsonObject item, String groupId) {
        JsonObject o = copy(item);
        o.remove("communityIds");
        o.addProperty("groupId", groupId);
        o.addProperty("channel", 3);
        if (!o.has("applicationIcon")) o.addProperty("applicationIcon", "https://image.qa.example/app/" + str(item, "applicationId") + ".png");
        return o;
    }

    private JsonObject findApp(String id) {
        for (JsonElement g : st.arr("apps"))
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("list"))
                if (str(i.getAsJsonObject(), "applicationId").equals(id)) return i.getAsJsonObject();
        return null;
    }

    private Object appGroups(Req r) {
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : st.arr("apps")) {
            JsonObject g = e.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            for (JsonElement i : g.getAsJsonArray("list")) items.add(app(i.getAsJsonObject(), str(g, "groupId")));
            groups.add(map("groupId", str(g, "groupId"), "groupName", str(g, "groupName"), "list", items));
        }
        return map("list", groups);
    }

    /** The member's saved apps in saved order (empty until saved). */
    private Object myApps(Req r) {
        List<Object> out = new ArrayList<>();
        List<String> ids = r.me().appIds == null ? List.of() : r.me().appIds;
        for (String id : ids)
            for (JsonElement g : st.arr("apps"))
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("list"))
                    if (str(i.getAsJsonObject(), "applicationId").equals(id)) out.add(app(i.getAsJsonObject(), str(g.getAsJsonObject(), "groupId")));
        return out;
    }

    private Object saveMyApps(Req r) {
        List<String> ids = new ArrayList<>();
        if (r.body.has("applicationIds") && r.body.get("applicationIds").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("applicationIds")) {
                if (findApp(e.getAsString()) == null) throw err(2002, "应用不存在");
                ids.add(e.getAsString());
            }
        r.me().appIds = ids;
        return "ok";
    }

    /** true when the app is enabled in the community (apps listing communityIds are enabled only there). */
    private Object checkApp(Req r) {
        JsonObject a = findApp(r.q("applicationId"));
        if (a == null) throw err(2002, "应用不存在");
        return !a.has("communityIds") || a.getAsJsonArray("communityIds").toString().contains("\"" + r.q("communityId") + "\"");
    }

    private Object skin(Req r) {
        JsonObject skin = copy(st.seed.get("skin"));
        if (r.me != null && !empty(r.me.tenantId)) skin.addProperty("tenantId", r.me.tenantId);
        return skin;
    }

    /** Offers latestVersion when it is newer than the caller's appVersion header. */
    private Object upgrade(Req r) {
        String current = r.raw.getHeader("appVersion"), latest = st.latestVersion;
        boolean newer = compareVersions(latest, current) > 0;
        return map("upgradeFlag", newer, "versionCode", latest, "forcedToUpgrade", 0, "retips", 1,
                "upgradeDesc", "1. 修复已知问题\n2. 体验优化",
                "upgradeUrl", "http://" + r.url.host() + "/download/owner-" + latest + ".apk");
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) { String d = s.replaceAll("\\D", ""); return d.isEmpty() ? 0 : Integer.parseInt(d); }

    private Object counts(Req r) {
        return map("houseCount", st.housesOf(r.me()).size(), "parkingCount", HouseRoutes.parkingsOf(st, r.me()).size());
    }
}
