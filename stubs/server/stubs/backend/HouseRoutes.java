// Stand-in for the app's backend servers: houses (certification by city/community/room/name, applications and reviews, occupants, parking).
package stubs.backend;

import static stubs.backend.BackendServer.copy;
import static stubs.backend.BackendServer.empty;
import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;
import static stubs.backend.BackendServer.page;
import static stubs.backend.BackendState.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendState.Apply;
import stubs.backend.BackendState.Member;
import stubs.backend.BackendState.Occupant;
import stubs.backend.BackendState.Person;

/** Certification ApiService and the house half of QdMineService. */
final class HouseRoutes {
    private static final String[] ROLES = {"", "业主", "成员", "朋友", "租客", "其他"};
    private final BackendServer s;
    private final BackendState st;

    private HouseRoutes(BackendServer s) { this.s = s; this.st = s.state; }

    static void register(BackendServer s) {
        HouseRoutes h = new HouseRoutes(s);
        // certification
        s.route("POST", "/v1/api/city/getCityList", 0, h::cities);
        s.route("POST", "/v1/api/city/getCommunityByCityCode", 0, h::communitiesOfCity);
        s.route("POST", "/v1/api/city/city/community/search", 0, h::search);
        s.route("GET", "/v1/api/building/list", 0, h::buildings);
        s.route("GET", "/v1/api/house/page", 0, h::rooms);
        s.route("POST", "/base-auth/v1/api/auth/owner/personAuth", 1, h::personAuth);
        s.route("POST", "/base-auth/v1/api/auth/owner/bindPersonName", 1, h::bindPersonName);
        s.route("POST", "/v1/api/user/house/binding/apply", 1, h::apply);
        // my houses
        s.route("POST", "/v1/api/user/house/my/query", 1, h::myHouses);
        s.route("POST", "/v1/api/user/house/my/parking/query", 1, h::myParking);
        s.route("GET", "/v1/api/user/house/me/apply/list", 1, r -> h.applyList(r, true));
        s.route("GET", "/v1/api/user/house/me/review/list", 1, r -> h.applyList(r, false));
        s.route("GET", "/v1/api/user/house/detail", 1, h::applyDetail);
        s.route("GET", "/v1/api/user/house/cancel", 1, h::cancelApply);
        s.route("GET", "/v1/api/user/house/delete", 1, h::deleteApply);
        s.route("POST", "/v1/api/user/house/review", 1, h::review);
        s.route("GET", "/base-auth/v1/api/auth/owner/tenant/token", 1, h::tenantToken);
        s.route("GET", "/v1/api/user/house/get", 2, h::houseDetail);
        s.route("GET", "/v1/api/house/ext/list", 2, h::houseExt);
        s.route("POST", "/v1/api/user/house/disableOccupantHouse", 1, h::removeOccupant);
    }

    // ---- certification ----------------------------------------------------------------------------

    /** Cities grouped by first letter (CityInfoBean). */
    private Object cities(Req r) {
        Map<String, List<Object>> byLetter = new TreeMap<>();
        for (JsonElement e : st.arr("cities")) byLetter.computeIfAbsent(str(e.getAsJsonObject(), "firstPinyinName"), k -> new ArrayList<>()).add(e);
        List<Object> out = new ArrayList<>();
        byLetter.forEach((k, v) -> out.add(map("firstLetter", k, "provinceList", v)));
        return out;
    }

    /** The communities of a city grouped by first letter (ProjectInfoBean). */
    private Object communitiesOfCity(Req r) {
        Map<String, List<Object>> byLetter = new TreeMap<>();
        for (JsonElement e : st.arr("communities")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "cityId").equals(r.b("areaCode"))) byLetter.computeIfAbsent(str(c, "firstLetter"), k -> new ArrayList<>()).add(MainRoutes.community(c));
        }
        List<Object> out = new ArrayList<>();
        byLetter.forEach((k, v) -> out.add(map("firstLetter", k, "provinceList", v)));
        return out;
    }

    /** Communities whose name contains the text, grouped by city (CommunityCityInfo). */
    private Object search(Req r) {
        String text = empty(r.b("name")) ? r.b("keyword") : r.b("name");
        Map<String, Map<String, Object>> byCity = new java.util.LinkedHashMap<>();
        for (JsonElement e : st.arr("communities")) {
            JsonObject c = e.getAsJsonObject();
            if (empty(text) || !str(c, "communityName").contains(text)) continue;
            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) byCity.computeIfAbsent(str(c, "cityId"),
                    k -> map("cityId", k, "cityName", str(c, "cityName"), "communityList", new ArrayList<>())).get("communityList");
            list.add(MainRoutes.community(c));
        }
        return new ArrayList<>(byCity.values());
    }

    private Object buildings(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.arr("buildings"))
            if (str(e.getAsJsonObject(), "communityId").equals(r.q("communityId")))
                out.add(map("buildingId", str(e.getAsJsonObject(), "buildingId"), "buildingName", str(e.getAsJsonObject(), "buildingName")));
        return out;
    }

    /** Rooms (RoomBean page) by building and/or community, optionally by part of the room number. */
    private Object rooms(Req r) {
        String buildingId = r.q("buildingId"), communityId = r.q("communityId"), no = r.q("houseNo");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.arr("rooms")) {
            JsonObject room = e.getAsJsonObject();
            String hid = str(room, "houseId");
            if (!empty(buildingId) && !buildingId.equals(str(room, "buildingId"))) continue;
            if (!empty(communityId) && !communityId.equals(str(st.communityOfHouse(hid), "communityId"))) continue;
            if (!empty(no) && !str(room, "houseNo").contains(no)) continue;
            out.add(roomBean(hid));
        }
        return page(out, r.qi("pageNum", 1), r.qi("pageSize", 0));
    }

    private JsonObject roomBean(String houseId) {
        JsonObject room = copy(st.room(houseId)), b = st.building(str(room, "buildingId")), c = st.communityOfHouse(houseId);
        room.addProperty("buildingName", str(b, "buildingName"));
        room.addProperty("communityId", str(c, "communityId"));
        room.addProperty("communityName", str(c, "communityName"));
        room.addProperty("tenantId", str(c, "tenantId"));
        room.addProperty("houseType", 1);
        return room;
    }

    private String houseName(String houseId) {
        JsonObject b = roomBean(houseId);
        return str(b, "communityName") + str(b, "buildingName") + str(b, "unitName") + str(b, "name");
    }

    /** The tenant's resident records for the member's phone (NameBean); a single match certifies at once. */
    private Object personAuth(Req r) {
        Member m = r.me();
        String tenantId = r.b("tenantId");
        List<Map<String, Object>> out = new ArrayList<>();
        Person only = null;
        for (Person p : st.persons.values()) {
            if (!p.phone.equals(m.phone) || !p.tenantId.equals(tenantId) || (p.userId != null && !p.userId.equals(m.userId))) continue;
            String house = null;
            for (Occupant o : st.occupants) if (o.personId.equals(p.personId) && o.disableStatus == 0) { house = houseName(o.houseId); break; }
            out.add(map("personId", p.personId, "personName", p.personName, "phone", p.phone, "houseName", house, "tenantId", tenantId));
            only = p;
        }
        if (!empty(tenantId)) m.tenantId = tenantId;
        if (out.size() == 1 && empty(m.name)) certify(m, only);
        return out;
    }

    private void certify(Member m, Person p) {
        p.userId = m.userId;
        m.personId = p.personId;
        m.name = p.personName;
    }

    private Object bindPersonName(Req r) {
        Member m = r.me();
        Person p = st.persons.get(r.b("personId"));
        if (p == null || !p.phone.equals(m.phone) || (p.userId != null && !p.userId.equals(m.userId)))
            throw err(3001, "姓名与手机号不匹配");
        certify(m, p);
        return "ok";
    }

    /** An application to bind a house; the house's owners review it. */
    private Object apply(Req r) {
        Member m = r.me();
        String houseId = r.b("houseId");
        if (st.room(houseId) == null) throw err(3002, "房屋不存在");
        if (empty(r.b("realName"))) throw err(3003, "请输入姓名");
        if (st.occupancy(m, houseId) != null) throw err(3004, "您已绑定该房屋");
        for (Apply a : st.applies) if (a.userId.equals(m.userId) && a.houseId.equals(houseId) && a.applyStatus == 0) throw err(3005, "申请审核中，请勿重复提交");
        Apply a = new Apply();
        a.id = st.nextId();
        a.ctime = System.currentTimeMillis();
        a.houseId = houseId; a.userId = m.userId;
        a.phone = empty(r.b("phone")) ? m.phone : r.b("phone");
        a.countryCode = r.b("countryCode");
        a.realName = r.b("realName");
        a.leaveComments = r.b("leaveComments");
        a.householderType = r.bi("householderType", 2);
        st.applies.add(a);
        return "ok";
    }

    // ---- my houses -------------------------------------------------------------------------------

    /** MineHouseDetailBean: a page of the member's houses (MineHouseBean) and whether the member owns one. */
    private Object myHouses(Req r) {
        Member m = r.me();
        String cid = r.b("communityId");
        List<Object> out = new ArrayList<>();
        boolean owner = false;
        for (Occupant o : st.housesOf(m)) {
            JsonObject b = roomBean(o.houseId);
            if (!empty(cid) && !cid.equals(str(b, "communityId"))) continue;
            b.addProperty("householderType", o.type);
            b.addProperty("accipantType", o.type);
            b.addProperty("occupantId", o.occupantId);
            if (o.expirationDateEnd != null) b.addProperty("expirationDateEnd", o.expirationDateEnd);
            owner |= o.type == 1;
            out.add(b);
        }
        return map("detailPage", page(out, r.bi("pageNum", 1), r.bi("pageSize", 10)), "isOwner", owner);
    }

    static List<JsonObject> parkingsOf(BackendState st, Member m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.arr("parkings")) {
            Person p = st.persons.get(str(e.getAsJsonObject(), "personId"));
            if (p != null && m.userId.equals(p.userId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private Object myParking(Req r) { return page(parkingsOf(st, r.me()), r.bi("pageNum", 1), r.bi("pageSize", 10)); }

    /** MineApplyHouseBean. */
    private Map<String, Object> applyBean(Apply a) {
        JsonObject b = roomBean(a.houseId);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm"), d = new SimpleDateFormat("yyyy-MM-dd");
        return map("id", a.id, "houseId", a.houseId, "tenantId", str(b, "tenantId"), "communityId", str(b, "communityId"),
                "communityName", str(b, "communityName"), "buildingName", str(b, "buildingName"), "unitName", str(b, "unitName"),
                "floorName", str(b, "floorName"), "name", str(b, "name"), "householderType", a.householderType,
                "applyStatus", a.applyStatus, "phone", a.phone, "countryCode", a.countryCode, "realName", a.realName,
                "leaveComments", a.leaveComments, "reason", a.reason, "ctime", a.ctime, "ctimeStr", f.format(new Date(a.ctime)),
                "reviewTime", a.reviewTime, "reviewTimeStr", a.reviewTime == null ? null : f.format(new Date(a.reviewTime)),
                "expirationDateEnd", a.expirationDateEnd,
                "expirationDateEndStr", a.expirationDateEnd == null ? null : d.format(new Date(a.expirationDateEnd)));
    }

    private boolean reviews(Member m, Apply a) {
        Occupant o = st.occupancy(m, a.houseId);
        return o != null && o.type == 1 && !a.userId.equals(m.userId);
    }

    /** The member's own applications, or those the member reviews as owner; newest first. */
    private Object applyList(Req r, boolean mine) {
        Member m = r.me();
        List<Object> out = new ArrayList<>();
        for (int i = st.applies.size() - 1; i >= 0; i--) {
            Apply a = st.applies.get(i);
            if (mine ? a.userId.equals(m.userId) && !a.hiddenForApplicant : reviews(m, a) && !a.hiddenForReviewer) out.add(applyBean(a));
        }
        return out;
    }

    private Apply findApply(Req r, String id) {
        for (Apply a : st.applies)
            if (String.valueOf(a.id).equals(id) && (a.userId.equals(r.me().userId) || reviews(r.me(), a))) return a;
        throw err(3006, "申请不存在");
    }

    private Object applyDetail(Req r) { return applyBean(findApply(r, r.q("id"))); }

    private Object cancelApply(Req r) {
        Apply a = findApply(r, r.q("id"));
        if (!a.userId.equals(r.me().userId) || a.applyStatus != 0) throw err(3007, "该申请不可取消");
        a.applyStatus = 3;
        return "ok";
    }

    /** operateType 2: removed from the applicant's list; otherwise from the reviewer's. */
    private Object deleteApply(Req r) {
        Apply a = findApply(r, r.q("id"));
        if (r.qi("operateType", 0) == 2) a.hiddenForApplicant = true; else a.hiddenForReviewer = true;
        return "ok";
    }

    /** status 1 passes (the applicant becomes an occupant with the role applied for), 2 refuses with a reason. */
    private Object review(Req r) {
        Apply a = findApply(r, r.b("id"));
        if (!reviews(r.me(), a)) throw err(3008, "无权审核该申请");
        if (a.applyStatus != 0) throw err(3009, "该申请已处理");
        int status = r.bi("status", 0);
        if (status == 2 && empty(r.b("reason"))) throw err(3010, "请填写拒绝原因");
        a.reviewTime = System.currentTimeMillis();
        a.applyStatus = status;
        a.reason = r.b("reason");
        if (status != 1) return "ok";
        if (!empty(r.b("expirationDateEnd"))) a.expirationDateEnd = (long) Double.parseDouble(r.b("expirationDateEnd"));
        String tenantId = str(st.communityOfHouse(a.houseId), "tenantId");
        Member applicant = st.members.get(a.userId);
        Person p = null;
        for (Person x : st.persons.values())
            if (x.tenantId.equals(tenantId) && (a.userId.equals(x.userId) || (x.userId == null && x.phone.equals(a.phone) && x.personName.equals(a.realName)))) p = x;
        if (p == null) {
            p = new Person();
            p.personId = "p" + st.nextId(); p.personName = a.realName; p.phone = a.phone; p.tenantId = tenantId;
            st.persons.put(p.personId, p);
        }
        if (applicant != null) {
            p.userId = applicant.userId;
            if (empty(applicant.name)) { applicant.name = p.personName; applicant.personId = p.personId; }
        }
        Occupant o = new Occupant();
        o.occupantId = "o" + st.nextId(); o.houseId = a.houseId; o.personId = p.personId; o.type = a.householderType;
        o.expirationDateEnd = a.expirationDateEnd;
        st.occupants.add(o);
        return "ok";
    }

    /** A token for the house-detail calls of one tenant (sent by the app as their Authorization). */
    private Object tenantToken(Req r) {
        String t = st.newToken();
        st.tenantTokens.put(t, r.me().userId);
        return t;
    }

    private Occupant mustLiveIn(Req r, String houseId) {
        Occupant o = st.occupancy(r.me(), houseId);
        if (o == null) throw err(3011, "无权查看该房屋");
        return o;
    }

    /** MineHouseDetailInfoBean with the house's active occupants. */
    private Object houseDetail(Req r) {
        String houseId = r.q("houseId");
        Occupant me = mustLiveIn(r, houseId);
        JsonObject b = roomBean(houseId);
        List<Object> list = new ArrayList<>();
        for (Occupant o : st.occupants) {
            if (!o.houseId.equals(houseId) || o.disableStatus != 0) continue;
            Person p = st.persons.get(o.personId);
            list.add(map("accipantType", o.type, "accipantTypeName", ROLES[Math.min(o.type, 5)], "expirationDateType", o.expirationDateEnd == null ? 1 : 2,
                    "expirationDateEnd", o.expirationDateEnd, "name", p.personName, "personId", p.personId, "phone", p.phone,
                    "occupantId", o.occupantId, "disableStatus", me.type == 1 && o != me ? 1 : 2)); // as the app reads it: 1 may be removed by the viewer, 2 not
        }
        return map("communityId", str(b, "communityId"), "communityName", str(b, "communityName"), "buildingName", str(b, "buildingName"),
                "floorName", str(b, "floorName"), "houseId", houseId, "name", str(b, "name"), "unitName", str(b, "unitName"),
                "houseNo", str(b, "houseNo"), "occupantList", list);
    }

    /** Work orders and bills of the house (MineHouseExtBean). */
    private Object houseExt(Req r) {
        String houseId = r.q("houseId");
        mustLiveIn(r, houseId);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : st.arr("houseExt")) if (houseId.equals(str(e.getAsJsonObject(), "houseId"))) out.add(e);
        return out;
    }

    /** An owner removes another occupant of the house. */
    private Object removeOccupant(Req r) {
        String houseId = r.b("houseId");
        Occupant me = mustLiveIn(r, houseId);
        if (me.type != 1) throw err(3012, "仅业主可移除住户");
        for (Occupant o : st.occupants)
            if (o.occupantId.equals(r.b("occupantId")) && o.houseId.equals(houseId) && o.disableStatus == 0) {
                o.disableStatus = 1;
                return true;
            }
        throw err(3013, "住户不存在");
    }
}
