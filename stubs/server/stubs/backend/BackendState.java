// Stand-in for the app's backend servers: the in-memory state they keep (members, SMS codes, tokens, houses, applications, messages), seeded from seed.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/** All state of the stand-in; every list and map is guarded by the server's single dispatch lock. */
public class BackendState {

    public static class Member {
        public String userId, personId, phone, countryCode = "+86", name, nickname, headPic, openId, tenantId, pushToken;
        public String oldAccountId; // a member moved from the old account system: its old id (login answers migrate)
        public Integer gender, ageType;
        public List<String> appIds; // saved "my apps"; null = never saved
    }

    /** A resident as the property company's records know them (the names personAuth offers). */
    public static class Person {
        public String personId, personName, phone, tenantId;
        public String userId; // the member who certified as this person, if any
    }

    /** A person living in a house: type 1 owner, 2 member, 3 friend, 4 tenant, 5 other. */
    public static class Occupant {
        public String occupantId, houseId, personId;
        public int type = 1, disableStatus;
        public Long expirationDateEnd;
    }

    /** An application to bind a house: applyStatus 0 pending, 1 passed, 2 refused, 3 cancelled. */
    public static class Apply {
        public long id, ctime;
        public String houseId, userId, phone, countryCode, realName, leaveComments, reason;
        public int householderType, applyStatus;
        public Long reviewTime, expirationDateStart, expirationDateEnd;
        public boolean hiddenForApplicant, hiddenForReviewer;
    }

    public static class Message {
        public long id, messageId, createTime;
        public String userId, title, content, custom;
        public boolean read;
    }

    public final JsonObject seed;
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Map<String, Person> persons = new LinkedHashMap<>();
    public final List<Occupant> occupants = new ArrayList<>();
    public final List<Apply> applies = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** phone -> last SMS code sent to it. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** token -> userId. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** tenant token (house detail calls) -> userId. */
    public final Map<String, String> tenantTokens = new LinkedHashMap<>();
    /** WeChat authorization code -> openid, as the WeChat stand-in hands them out. */
    public final Map<String, String> wechatCodes = new LinkedHashMap<>();
    /** Statistics events the app reported (/v1/api/log/coll). */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** Objects the app put to the storage endpoint (OSS stand-in): "bucket/key" -> bytes. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** RongCloud tokens the talk SDK's getTokenUCache issued: accountId -> token. */
    public final Map<String, String> rongTokens = new LinkedHashMap<>();
    /** Call records the talk SDK uploaded (appCallPoint), as sent. */
    public final List<JsonObject> talkRecords = new CopyOnWriteArrayList<>();
    /** Door cloud (DoorRoutes): pass records the door SDK uploaded, remote/QR opens it asked for, card results, as sent. */
    public final List<JsonObject> doorPasses = new CopyOnWriteArrayList<>(), doorOpens = new CopyOnWriteArrayList<>(),
            doorCardResults = new CopyOnWriteArrayList<>();
    /** Old door servers (DoorV1Routes): pass records the v1 door SDK uploaded (V2 and V4), as sent. */
    public final List<JsonObject> doorV1Passes = new CopyOnWriteArrayList<>();
    /** The newest app version the update check offers. */
    public volatile String latestVersion;

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(1000);

    public BackendState(JsonObject seed) {
        this.seed = seed;
        Gson gson = new Gson();
        latestVersion = str(seed, "latestVersion");
        for (JsonElement e : arr("members")) { Member m = gson.fromJson(e, Member.class); members.put(m.userId, m); }
        for (JsonElement e : arr("persons")) { Person p = gson.fromJson(e, Person.class); persons.put(p.personId, p); }
        for (JsonElement e : arr("occupants")) occupants.add(gson.fromJson(e, Occupant.class));
        for (Member m : members.values()) {
            if (m.personId != null && persons.containsKey(m.personId)) persons.get(m.personId).userId = m.userId;
            welcome(m);
        }
    }

    /** Creates a member for a phone that logs in for the first time. */
    public synchronized Member newMember(String phone, String countryCode, String tenantId) {
        Member m = new Member();
        m.userId = "m" + nextId();
        m.phone = phone;
        if (countryCode != null && !countryCode.isEmpty()) m.countryCode = countryCode;
        m.tenantId = tenantId;
        members.put(m.userId, m);
        welcome(m);
        return m;
    }

    private void welcome(Member m) {
        for (JsonElement e : arr("messages")) {
            JsonObject o = e.getAsJsonObject();
            addMessage(m.userId, str(o, "title"), str(o, "content"), str(o, "custom"));
        }
    }

    /** Loads seed.json from the class path, else from stubs/server/stubs/backend/ under the working directory. */
    public static BackendState fromSeed() {
        try (InputStream in = BackendState.class.getResourceAsStream("seed.json")) {
            if (in != null) return new BackendState(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            Path p = Paths.get("stubs/server/stubs/backend/seed.json");
            return new BackendState(JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
    }

    // ---- accessors for tests and runs -------------------------------------------------------

    /** The last SMS code sent to this phone, as the phone would show it; null if none. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    public synchronized Member memberByPhone(String phone) {
        for (Member m : members.values()) if (phone != null && phone.equals(m.phone)) return m;
        return null;
    }

    public synchronized Member memberByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : members.get(id);
    }

    /** Hands out a WeChat authorization code for this openid (what the WeChat stand-in gives the app). */
    public synchronized String wechatCode(String openId) {
        String code = "wx" + Long.toHexString(random.nextLong());
        wechatCodes.put(code, openId);
        return code;
    }

    public synchronized Message addMessage(String userId, String title, String content, String custom) {
        Message m = new Message();
        m.id = nextId();
        m.messageId = m.id + 500000;
        m.userId = userId; m.title = title; m.content = content; m.custom = custom == null ? "" : custom;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    // ---- queries over seed and state ---------------------------------------------------------

    /** The member's houses: active occupancies of the persons the member is certified as. */
    public synchronized List<Occupant> housesOf(Member m) {
        List<Occupant> out = new ArrayList<>();
        for (Occupant o : occupants) {
            Person p = persons.get(o.personId);
            if (o.disableStatus == 0 && p != null && m.userId.equals(p.userId)) out.add(o);
        }
        return out;
    }

    public Occupant occupancy(Member m, String houseId) {
        for (Occupant o : housesOf(m)) if (o.houseId.equals(houseId)) return o;
        return null;
    }

    public JsonObject room(String houseId) { return find("rooms", "houseId", houseId); }

    public JsonObject building(String buildingId) { return find("buildings", "buildingId", buildingId); }

    public JsonObject community(String communityId) { return find("communities", "communityId", communityId); }

    /** The community a house stands in. */
    public JsonObject communityOfHouse(String houseId) {
        JsonObject r = room(houseId), b = r == null ? null : building(str(r, "buildingId"));
        return b == null ? null : community(str(b, "communityId"));
    }

    /** The ids of the communities the member has a house in, in order of first occurrence. */
    public synchronized List<String> communitiesOf(Member m) {
        List<String> out = new ArrayList<>();
        for (Occupant o : housesOf(m)) {
            JsonObject c = communityOfHouse(o.houseId);
            if (c != null && !out.contains(str(c, "communityId"))) out.add(str(c, "communityId"));
        }
        return out;
    }

    // ---- helpers ------------------------------------------------------------------------------

    public long nextId() { return seq.incrementAndGet(); }

    public String newCode() { return String.format("%06d", random.nextInt(1000000)); }

    public String newToken() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }

    public JsonArray arr(String key) { return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray(); }

    /** The seed object in array {@code key} whose {@code idKey} equals id, or null. */
    public JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : arr(key)) if (e.getAsJsonObject().has(idKey) && e.getAsJsonObject().get(idKey).getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    public static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }
}
