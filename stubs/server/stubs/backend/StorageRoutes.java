// Stand-in for the app's backend servers: the STS token service and the object storage (OSS) endpoint the image upload uses.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * OssConfig.TOKEN_URL answers STS credentials in the form the OSS SDK's OSSAuthCredentialsProvider reads; PUT to
 * https://&lt;bucket&gt;.oss-cn-beijing.aliyuncs.com/&lt;key&gt; checks the request's V1 signature and security token as
 * OSS does and keeps the bytes in state.objects. A credential's secret and token follow from its key id, so one issued
 * by an earlier stand-in (the app keeps its OSS client process-wide) still holds.
 */
final class StorageRoutes {
    private static final byte[] MASTER = "storage stand-in".getBytes(StandardCharsets.UTF_8);
    private final BackendServer s;

    private StorageRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        StorageRoutes t = new StorageRoutes(s);
        s.rawRoutes.put("GET /aliyun-token/token/app/oss/cn-beijing", t::token);
        s.rawRoutes.put("PUT *.oss-cn-beijing.aliyuncs.com", t::put);
    }

    private MockResponse token(RecordedRequest rr, HttpUrl url) {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String json = s.gson.toJson(Map.of("StatusCode", 200, "AccessKeyId", id, "AccessKeySecret", derive("secret:" + id),
                "SecurityToken", derive("token:" + id), "Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString()));
        s.log("GET " + url + " -> " + json);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json);
    }

    private MockResponse put(RecordedRequest rr, HttpUrl url) {
        String bucket = url.host().substring(0, url.host().indexOf('.'));
        String key = String.join("/", url.pathSegments());
        String auth = String.valueOf(rr.getHeader("Authorization"));
        String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : "";
        TreeMap<String, String> oss = new TreeMap<>();
        for (String name : rr.getHeaders().names()) if (name.toLowerCase().startsWith("x-oss-")) oss.put(name.toLowerCase(), rr.getHeader(name).trim());
        StringBuilder toSign = new StringBuilder(rr.getMethod() + "\n" + nz(rr.getHeader("Content-MD5")) + "\n"
                + nz(rr.getHeader("Content-Type")) + "\n" + nz(rr.getHeader("Date")) + "\n");
        oss.forEach((k, v) -> toSign.append(k).append(':').append(v).append('\n'));
        // The string to sign ends with bucket and key alone and ignores the query string; real OSS
        // also adds signed subresources from the query to this resource, so such a request would
        // sign differently there.
        toSign.append('/').append(bucket).append('/').append(key);
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        // Real OSS also rejects a request whose Date is far from its own clock, and an STS token
        // past its Expiration. Neither is checked here: only the security token and the signature
        // are.
        if (!derive("token:" + id).equals(oss.get("x-oss-security-token"))) return error(url, requestId, 403, "InvalidAccessKeyId");
        if (!auth.equals("OSS " + id + ":" + hmac("HmacSHA1", derive("secret:" + id).getBytes(StandardCharsets.UTF_8), toSign.toString()))) {
            return error(url, requestId, 403, "SignatureDoesNotMatch");
        }
        byte[] bytes = rr.getBody().readByteArray();
        s.state.objects.put(bucket + "/" + key, bytes);
        String etag = "\"" + md5Hex(bytes).toUpperCase() + "\"";
        s.log("PUT " + url + " (" + bytes.length + " bytes) -> 200 " + etag);
        return new MockResponse().setHeader("ETag", etag).setHeader("x-oss-request-id", requestId);
    }

    private MockResponse error(HttpUrl url, String requestId, int status, String code) {
        s.log("PUT " + url + " -> " + status + " " + code);
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml").setHeader("x-oss-request-id", requestId)
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code + "</Message><RequestId>"
                        + requestId + "</RequestId><HostId>" + url.host() + "</HostId></Error>");
    }

    private static String nz(String v) { return v == null ? "" : v; }

    private static String derive(String what) { return hmac("HmacSHA256", MASTER, what); }

    private static String hmac(String alg, byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance(alg);
            mac.init(new SecretKeySpec(key, alg));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
