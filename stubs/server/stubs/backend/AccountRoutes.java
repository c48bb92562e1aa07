// Stand-in for the app's backend servers: account endpoints (SMS code, login, WeChat login, member info, phone change, logout, deletion).
package stubs.backend;

import static stubs.backend.BackendServer.empty;
import static stubs.backend.BackendServer.err;
import static stubs.backend.BackendServer.map;

import java.util.Map;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendState.Member;

/** /base-auth/v1/api/auth/owner/* on the login host (QdLoginService, QdMineService, QdMainService). */
final class AccountRoutes {
    private static final String OWNER = "/base-auth/v1/api/auth/owner/";
    private final BackendServer s;
    private final BackendState st;

    private AccountRoutes(BackendServer s) { this.s = s; this.st = s.state; }

    static void register(BackendServer s) {
        AccountRoutes a = new AccountRoutes(s);
        s.route("POST", OWNER + "verifyCode/send", 0, a::sendCode);
        s.route("POST", OWNER + "login", 0, a::login);
        s.route("POST", OWNER + "wechatLogin", 0, a::wechatLogin);
        s.route("GET", OWNER + "memberInfo", 1, a::memberInfo);
        s.route("GET", OWNER + "unBindOpenId", 1, a::unbindOpenId);
        s.route("POST", OWNER + "update/memberInfo", 1, a::updateMember);
        s.route("POST", OWNER + "verifyCode/check", 1, a::checkCode);
        s.route("POST", OWNER + "qdMember/change/mobile", 1, a::changeMobile);
        s.route("GET", OWNER + "logout", 1, a::logout);
        s.route("POST", OWNER + "cancel", 1, a::cancel);
        s.route("POST", OWNER + "tenant/switch", 1, a::tenantSwitch);
        s.route("POST", OWNER + "bindToken", 1, r -> { r.me().pushToken = r.b("deviceToken"); return "ok"; });
    }

    /** Makes a 6-digit code for the phone and keeps it; the "SMS" is the log line and {@link BackendState#lastCode}. */
    private Object sendCode(Req r) {
        String phone = r.b("phone");
        if (empty(phone)) throw err(1001, "请输入手机号");
        String code = st.newCode();
        st.codes.put(phone, code);
        s.log("SMS to " + r.b("countryCode") + " " + phone + " (type " + r.b("type") + "): " + code);
        return "验证码已发送";
    }

    /** Checks and uses up the code last sent to the phone. */
    private void useCode(String phone, String code) {
        String want = phone == null ? null : st.codes.get(phone);
        if (want == null || !want.equals(code)) throw err(1002, "验证码错误");
        st.codes.remove(phone);
    }

    private Object login(Req r) {
        String phone = r.b("phone");
        if (empty(phone)) throw err(1001, "请输入手机号");
        useCode(phone, r.b("verifyCode"));
        Member m = st.memberByPhone(phone);
        boolean first = m == null;
        if (first) m = st.newMember(phone, r.b("countryCode"), r.b("tenantId"));
        String openId = r.b("openId");
        if (!empty(openId)) { // phone verified after a WeChat login: bind that WeChat account
            Member other = byOpenId(openId);
            if (other != null && other != m) throw err(1003, "该微信已绑定其他手机号");
            m.openId = openId;
            if (empty(m.nickname)) m.nickname = r.b("nickname");
            if (empty(m.headPic)) m.headPic = r.b("headPic");
        }
        return loginData(m, issueToken(m), first);
    }

    /** The code the WeChat stand-in gave maps to an openid; source "bind" binds it to the caller, else it logs in. */
    private Object wechatLogin(Req r) {
        String code = r.b("code");
        if (empty(code)) throw err(1004, "微信授权失败");
        String openId = st.wechatCodes.remove(code);
        if (openId == null) openId = "openid-" + code;
        Member owner = byOpenId(openId);
        if ("bind".equals(r.b("source"))) {
            Member me = r.me();
            if (owner != null && owner != me) throw err(1003, "该微信已绑定其他账号");
            me.openId = openId;
            return map("openId", openId);
        }
        if (owner == null) // no phone bound yet: no auth, the app goes on to verify a phone
            return map("auth", "", "completeInfo", 0, "firstLogin", 1, "tenantId", "", "qdUserId", "", "openId", openId, "migrate", false);
        return loginData(owner, issueToken(owner), false);
    }

    private Object memberInfo(Req r) {
        Member m = r.me();
        return map("ageType", m.ageType, "gender", m.gender, "headPic", m.headPic, "name", m.name, "nickname", m.nickname,
                "openId", m.openId, "phone", m.phone, "personId", m.personId, "tenantId", m.tenantId, "userId", m.userId);
    }

    private Object unbindOpenId(Req r) {
        if (empty(r.me().openId)) throw err(1005, "未绑定微信");
        r.me().openId = null;
        return "ok";
    }

    /** Saves the editable profile fields the body carries (nickname, avatar, gender, age group). */
    private Object updateMember(Req r) {
        Member m = r.me();
        if (r.body.has("nickname") && !empty(r.b("nickname"))) m.nickname = r.b("nickname");
        if (r.body.has("headPic")) m.headPic = r.b("headPic");
        if (r.body.has("gender")) m.gender = r.bi("gender", 0);
        if (r.body.has("ageType")) m.ageType = r.bi("ageType", 0);
        return "ok";
    }

    private Object checkCode(Req r) {
        useCode(r.b("phone"), r.b("verifyCode"));
        return true;
    }

    /** Moves the member to the new phone; the old tokens end and a new one is issued. */
    private Object changeMobile(Req r) {
        Member m = r.me();
        String phone = r.b("phone");
        if (empty(phone)) throw err(1001, "请输入手机号");
        Member other = st.memberByPhone(phone);
        if (other != null && other != m) throw err(1006, "该手机号已注册");
        useCode(phone, r.b("verifyCode"));
        m.phone = phone;
        st.tokens.values().removeIf(m.userId::equals);
        return loginData(m, issueToken(m), false);
    }

    private Object logout(Req r) {
        st.tokens.remove(r.token);
        return "ok";
    }

    /** Account deletion: the member, its tokens and its open applications go; the property's records stay. */
    private Object cancel(Req r) {
        Member m = r.me();
        s.log("account " + m.phone + " deleted, reason " + r.b("cancelType") + " " + r.b("cancelDesc"));
        st.members.remove(m.userId);
        st.tokens.values().removeIf(m.userId::equals);
        st.tenantTokens.values().removeIf(m.userId::equals);
        st.applies.removeIf(a -> a.userId.equals(m.userId) && a.applyStatus == 0);
        st.persons.values().forEach(p -> { if (m.userId.equals(p.userId)) p.userId = null; });
        return "ok";
    }

    private Object tenantSwitch(Req r) {
        String tenantId = r.b("tenantId");
        if (st.find("tenants", "tenantId", tenantId) == null) throw err(1007, "物业公司不存在");
        r.me().tenantId = tenantId;
        return loginData(r.me(), r.token, false);
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private Member byOpenId(String openId) {
        for (Member m : st.members.values()) if (openId.equals(m.openId)) return m;
        return null;
    }

    private String issueToken(Member m) {
        String t = st.newToken();
        st.tokens.put(t, m.userId);
        return t;
    }

    /** LoginData as the app stores it (UserSession.saveLoginData). */
    static Map<String, Object> loginData(Member m, String token, boolean first) {
        return map("auth", token, "completeInfo", empty(m.name) ? 0 : 1, "firstLogin", first ? 1 : 0,
                "tenantId", m.tenantId == null ? "" : m.tenantId, "qdUserId", m.userId, "name", m.name, "openId", m.openId,
                "nickname", m.nickname, "headPic", m.headPic, "phone", m.phone, "userId", m.userId,
                "countryCode", m.countryCode, "migrate", !empty(m.oldAccountId), "oldAccountId", m.oldAccountId);
    }
}
