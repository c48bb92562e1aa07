// Stand-in for the app's backend servers: one small HTTP server, reached as the app's HTTP proxy, answering the endpoints the app's Retrofit interfaces call from BackendState.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Base64;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import stubs.backend.BackendState.Member;

/**
 * The app runs with environment qa and the log switch on, so its OkHttp client sends plain-http calls for
 * http://api.qa.example and http://login.qa.example through the JVM proxy (-Dhttp.proxyHost/-Dhttp.proxyPort):
 * requests arrive here with absolute URLs and are routed by host and path. Answers use the envelope the app's
 * ApiResponseConverter reads: {"code":0,"msg":..,"data":..}; code 406 means the token is not (or no longer) valid.
 * The https hosts (iot-api, storage, door cloud ...) reach a second server as the JVM's https proxy: it answers CONNECT,
 * then speaks TLS with a certificate for the *.example names, signed by a root that only this JVM's trust store holds.
 */
public class BackendServer {
    /** Envelope code for a missing or invalid token (the app logs out on 403/406). */
    public static final int LOGGED_OUT = 406;

    public final BackendState state;
    /** Print each request and each SMS code sent to stdout. */
    public volatile boolean log = true;

    final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final MockWebServer tlsServer = new MockWebServer();
    /** Names the TLS certificate covers (a wildcard stands for one label). */
    static final String[] TLS_NAMES = {"*.example", "*.qa.example", "*.uat.example", "*.dev.example", "*.doorcloud.example",
            "*.uat.doorcloud.example", "*.phonecall.example", "*.uat.phonecall.example", "*.vendor.example", "*.token-service.example",
            "oss-cn-beijing.aliyuncs.com", "*.oss-cn-beijing.aliyuncs.com"};   // the OSS SDK verifies the endpoint name too
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes that read the request and write the answer themselves (bodies in another codec than plain JSON), by "METHOD path". */
    final Map<String, RawHandler> rawRoutes = new HashMap<>();

    interface RawHandler { MockResponse handle(RecordedRequest rr, HttpUrl url); }

    interface Handler { Object handle(Req r); }

    /** auth: 0 public (a valid token is still read), 1 token needed, 2 tenant token or token needed. */
    record Route(int auth, Handler handler) {}

    /** An answer with a non-success code. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its absolute URL, JSON body and, when its token is valid, the member. */
    static final class Req {
        final RecordedRequest raw;
        final HttpUrl url;
        final JsonObject body;
        String token;
        Member me;
        Req(RecordedRequest raw, HttpUrl url, JsonObject body) { this.raw = raw; this.url = url; this.body = body; }
        String q(String k) { return url.queryParameter(k); }
        int qi(String k, int def) { String v = q(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        String b(String k) { return BackendState.str(body, k); }
        int bi(String k, int def) { String v = b(k); return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v); }
        Member me() { if (me == null) throw new ApiError(LOGGED_OUT, "登录已失效，请重新登录"); return me; }
    }

    public BackendServer() { this(BackendState.fromSeed()); }

    public BackendServer(BackendState state) {
        this.state = state;
        AccountRoutes.register(this);
        MainRoutes.register(this);
        HouseRoutes.register(this);
        MessageRoutes.register(this);
        TalkRoutes.register(this);
        DoorRoutes.register(this);
        DoorV1Routes.register(this);
        StorageRoutes.register(this);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return handle(request); }
        });
        tlsServer.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return "CONNECT".equals(request.getMethod()) ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : handle(request);
            }
            @Override public MockResponse peek() { return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END); }
        });
    }

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    public int start() throws IOException { return start(0); }

    /** Starts on the given port of 127.0.0.1 (0 = any free port) and returns the port. */
    public int start(int port) throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port);
        HeldCertificate.Builder cert = new HeldCertificate.Builder().signedBy(ROOT).commonName("backend stand-in");
        for (String name : TLS_NAMES) cert.addSubjectAlternativeName(name);
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(cert.build(), ROOT.certificate()).build();
        tlsServer.useHttps(tls.sslSocketFactory(), true);
        tlsServer.setProtocols(java.util.List.of(okhttp3.Protocol.HTTP_1_1));   // requests then carry Host, as the routing reads it
        tlsServer.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        if (trustStore == null) trustStore = writeTrustStore(ROOT);
        return server.getPort();
    }

    /** The trust store holding ROOT, written once. */
    private static java.io.File trustStore;
    /**
     * One root for every stand-in of this JVM: HTTPS clients kept process-wide (the app's, HttpsURLConnection's default)
     * still trust the next test's server. Each Robolectric sandbox loads this class anew, so the root is kept as a system property.
     */
    private static final HeldCertificate ROOT = sharedRoot();

    private static synchronized HeldCertificate sharedRoot() {
        String pem = System.getProperty("stubs.backend.root");
        if (pem == null) {
            HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).commonName("backend stand-in root").build();
            pem = root.certificatePem() + root.privateKeyPkcs8Pem();
            System.setProperty("stubs.backend.root", pem);
        }
        return HeldCertificate.decode(pem);
    }

    /** A PKCS12 trust store holding only the stand-in's root. */
    private static java.io.File writeTrustStore(HeldCertificate root) throws IOException {
        try {
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("backend-stand-in", root.certificate());
            java.io.File f = java.io.File.createTempFile("backend-trust", ".p12");
            f.deleteOnExit();
            try (java.io.OutputStream out = new java.io.FileOutputStream(f)) { ks.store(out, "changeit".toCharArray()); }
            return f;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() throws IOException { server.shutdown(); tlsServer.shutdown(); }

    /** Runs the stand-in on its own: {@code java stubs.backend.BackendServer [port]}; the app then needs -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port. */
    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[backend] stand-in listening on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
    }

    public int port() { return server.getPort(); }

    /** http://127.0.0.1:port/ (for clients that call the stand-in directly rather than as a proxy). */
    public String url() { return server.url("/").toString(); }

    /** Points the JVM's default proxies at this server (http: -Dhttp.proxyHost/Port; https: the TLS server, whose root the JVM's trust store then holds). */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tlsServer.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Convenience: the last SMS code sent to a phone. */
    public String lastCode(String phone) { return state.lastCode(phone); }

    void route(String method, String path, int auth, Handler h) { routes.put(method + " " + path, new Route(auth, h)); }

    void log(String s) { if (log) System.out.println("[backend] " + s); }

    // ---- dispatch -------------------------------------------------------------------------------

    MockResponse handle(RecordedRequest rr) {
        synchronized (state) { return handleLocked(rr); }
    }

    private MockResponse handleLocked(RecordedRequest rr) {
        HttpUrl url = absoluteUrl(rr);
        if (url == null) return new MockResponse().setResponseCode(400);
        String path = url.encodedPath();
        if (!url.host().endsWith(".example") && !url.host().endsWith("aliyuncs.com")) return notFound(rr, url);
        if (path.startsWith("/download/")) return download(rr, url);
        RawHandler raw = rawRoutes.get(rr.getMethod() + " " + path);
        if (raw == null) raw = rawRoutes.get(rr.getMethod() + " *" + url.host().substring(url.host().indexOf('.')));   // a whole host: "PUT *.oss-cn-beijing.aliyuncs.com"
        if (raw != null) return raw.handle(rr, url);
        Route route = routes.get(rr.getMethod() + " " + path);
        if (route == null) return notFound(rr, url);
        String text = rr.getBody().readUtf8();
        JsonObject body = new JsonObject();
        if (text.trim().startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
        Req r = new Req(rr, url, body);
        for (String v : rr.getHeaders().values("Authorization")) {
            if (v == null || v.isEmpty() || v.equals("null")) continue;
            r.token = v.startsWith("Bearer ") ? v.substring(7) : v;
            String uid = state.tokens.get(r.token);
            if (uid == null && route.auth == 2) uid = state.tenantTokens.get(r.token);
            if (uid != null) { r.me = state.members.get(uid); break; }
        }
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            if (route.auth > 0) r.me();
            Object data = route.handler.handle(r);
            env.put("code", 0);
            env.put("msg", "success");
            env.put("data", data);
        } catch (ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
        }
        String json = gson.toJson(env);
        log(rr.getMethod() + " " + url + " " + text + " -> " + json);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json);
    }

    /** Requests through a proxy carry the absolute URL on the request line; direct ones carry a path and Host. */
    static HttpUrl absoluteUrl(RecordedRequest rr) {
        String[] parts = rr.getRequestLine().split(" ");
        if (parts.length < 2) return null;
        if (parts[1].startsWith("http://") || parts[1].startsWith("https://")) return HttpUrl.parse(parts[1]);
        return HttpUrl.parse("http://" + rr.getHeader("Host") + parts[1]);
    }

    private MockResponse notFound(RecordedRequest rr, HttpUrl url) {
        log(rr.getMethod() + " " + url + " -> 404");
        return new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"msg\":\"not found\"}");
    }

    /** The update package the update check offers (any bytes do for an install intent). */
    private MockResponse download(RecordedRequest rr, HttpUrl url) {
        log("GET " + url + " -> package");
        byte[] apk = ("stand-in package " + url.encodedPath()).getBytes();
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new okio.Buffer().write(apk));
    }

    // ---- helpers for the route classes ---------------------------------------------------------

    static ApiError err(int code, String msg) { return new ApiError(code, msg); }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    /** The request's field k, or the error 3001 when it is missing. */
    static String need(JsonObject req, String k) {
        String v = BackendState.str(req, k);
        if (empty(v)) throw err(3001, k + "不能为空");
        return v;
    }

    /** The records of the request's array field, each checked for the required fields (the error 3001 when one lacks any). */
    static List<JsonObject> records(JsonObject req, String array, String... required) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : req.getAsJsonArray(array)) {
            JsonObject record = e.getAsJsonObject();
            for (String k : required) need(record, k);
            records.add(record);
        }
        return records;
    }

    /**
     * A client that sends {"body": Base64(seal(json))}: the body is opened and handled, and the answer is the envelope
     * {code, msg, data: Base64(seal(json of the handler's data))}, its codes as text or numbers as the client reads them.
     */
    MockResponse sealedJson(RecordedRequest rr, HttpUrl url, Function<JsonObject, Object> handler, UnaryOperator<byte[]> seal,
                            int ok, boolean textCodes) {
        String text = rr.getBody().readUtf8(), opened = null;
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            JsonObject wrapped = JsonParser.parseString(text).getAsJsonObject();
            opened = new String(seal.apply(Base64.getDecoder().decode(BackendState.str(wrapped, "body"))), StandardCharsets.UTF_8);
            Object data = handler.apply(JsonParser.parseString(opened).getAsJsonObject());
            env.put("code", textCodes ? String.valueOf(ok) : ok);
            env.put("msg", "success");
            env.put("data", Base64.getEncoder().encodeToString(seal.apply(gson.toJson(data).getBytes(StandardCharsets.UTF_8))));
        } catch (ApiError e) {
            env.put("code", textCodes ? String.valueOf(e.code) : e.code);
            env.put("msg", e.getMessage());
        } catch (RuntimeException e) {   // not sealed the client's way
            env.put("code", textCodes ? "400" : 400);
            env.put("msg", "bad body");
        }
        String json = gson.toJson(env);
        log(rr.getMethod() + " " + url + " (" + opened + ") -> " + json);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A page as the app's *InfoBean page classes read it: current, pages, size, total, records. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? Math.max(all.size(), 1) : pageSize;
        int from = Math.min(all.size(), (Math.max(pageNum, 1) - 1) * size);
        List<?> records = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        return map("current", Math.max(pageNum, 1), "pages", (all.size() + size - 1) / size, "size", size,
                "total", all.size(), "records", records);
    }

    /** A copy of a seed object (so it can be extended before it is answered). */
    static JsonObject copy(JsonElement o) { return o.getAsJsonObject().deepCopy(); }
}
