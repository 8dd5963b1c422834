// Stands in for the account SDK's sign-in server (TalAccConstant's passport hosts, com.garrora.user.fusion), which
// can't be had: a loopback HTTP server that keeps accounts, sessions and the SMS codes it "sends" in memory (seeded
// from stubs/data/account-data.json), checks the SDK's signature, decrypts its encrypted fields and answers the
// endpoints the app's sign-in jobs call. A sent code is logged and readable through lastSmsCode(phone).
package stubs.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AccountServer {
    /** The setting TalAccBaseHttp reads for every SDK request. */
    public static final String HOST_PROPERTY = "talacc.host";
    /** The SDK's encrypted body fields (TalHttpManager). */
    private static final List<String> ENCRYPTED = Arrays.asList("phone", "password", "symbol", "detail", "name", "realname", "new_pwd",
            "old_pwd", "number", "pwd", "bank_card", "credit_card", "mobile", "fax", "address", "id_card", "email", "pp_question", "pp_answer",
            "telephone", "fingerprint", "account", "pwd_pay", "express_number", "order_number", "id", "bank_no");
    private static final List<String> PROFILE = Arrays.asList("tal_name", "realname", "nickname", "en_name", "birthday", "school_year", "sex",
            "province", "city", "county", "role");

    private final HttpServer http;
    private final String base;
    private final Map<String, Acct> byPhone = new HashMap<>(), tourists = new HashMap<>(), sessions = new HashMap<>();
    /** Unused SMS codes by purpose:phone, and the tags of checked codes by tag -> phone. */
    private final Map<String, String> codes = new HashMap<>(), tags = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 100000;

    private static class Acct {
        String id, phone, password;
        int type;
        JsonArray apps = new JsonArray();
        final Map<String, String> profile = new LinkedHashMap<>();
    }

    /** Starts on a free port and points the SDK at it (the start command calls this). */
    public static AccountServer start() throws IOException {
        return start(0);
    }

    public static AccountServer start(int port) throws IOException {
        AccountServer s = new AccountServer(port, Paths.get("stubs/data/account-data.json"));
        System.setProperty(HOST_PROPERTY, s.base);
        return s;
    }

    private AccountServer(int port, Path data) throws IOException {
        if (Files.exists(data)) {
            for (JsonElement e : JsonParser.parseString(Files.readString(data)).getAsJsonObject().getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                Acct a = account(u.get("phone").getAsString());
                for (String k : u.keySet()) {
                    if (k.equals("password")) a.password = u.get(k).getAsString();
                    else if (k.equals("apps")) a.apps = u.getAsJsonArray(k);
                    else if (PROFILE.contains(k)) a.profile.put(k, u.get(k).getAsString());
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty(HOST_PROPERTY))) System.clearProperty(HOST_PROPERTY);
    }

    /** The last SMS code sent to this phone (kept as a system property, so any class loader of a test sees it), or null. */
    public static String lastSmsCode(String phone) {
        return System.getProperty("talacc.sms." + phone);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Headers h = ex.getRequestHeaders();
        Map<String, String> p = new TreeMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String cookie = String.valueOf(h.getFirst("Cookie")), token = cookie.startsWith("tal_token=") ? cookie.substring(10) : "";
        JsonObject r;
        try {
            String key = md5(String.valueOf(h.getFirst("client-id")));
            StringBuilder signed = new StringBuilder();
            p.forEach((k, v) -> signed.append(k).append('=').append(v));
            if (!md5(signed + h.getFirst("timestamp") + key).equals(h.getFirst("signature"))) {
                r = err(11001, "签名错误");
            } else {
                for (Map.Entry<String, String> e : p.entrySet()) if (ENCRYPTED.contains(e.getKey()) && !e.getValue().isEmpty()) e.setValue(decrypt(e.getValue(), key));
                r = route(ex.getRequestURI().getPath(), p, token, h.getFirst("device-id"));
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            r = err(11002, "参数错误");
        }
        byte[] body = r == null ? new byte[0] : r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonObject route(String path, Map<String, String> p, String token, String deviceId) {
        String phone = p.getOrDefault("phone", "");
        Acct a = sessions.get(token);
        switch (path) {
            case "/v1/app/config/init": return ok(obj("hb_interval", 300));
            case "/v1/app/config/list": return ok(obj("md5", "", "packages", new JsonArray()));
            case "/v1/app/login/tourist": {
                Acct t = tourists.computeIfAbsent(String.valueOf(deviceId), d -> newAcct(3));
                return ok(login(t));
            }
            case "/v1/app/logout":
            case "/v1/app/logout/tourist":
                sessions.remove(token);
                return ok(new JsonObject());
            case "/v1/app/login/sms/send": return send(phone, "login");
            case "/v1/app/security/sms":
                if ("4".equals(p.get("use")) && !byPhone.containsKey(phone)) return err(11020, "该手机号未注册");
                return send(phone, "use" + p.get("use"));
            case "/v1/app/login/sms":
                if (!take("login", phone, p.get("sms_code"))) return err(11011, "验证码错误");
                return ok(login(account(phone)));
            case "/v1/app/login/pwd": {
                Acct u = byPhone.get(p.get("symbol"));
                if (u == null || u.password == null || !u.password.equals(p.get("password"))) return err(11010, "账号或密码错误");
                return ok(login(u));
            }
            case "/v1/app/login/onetouch": {
                // The carrier stand-in's token (PhoneNumberAuthHelper) carries the SIM's number.
                String t = p.getOrDefault("access_token", ""), n = t.startsWith("op.") ? new String(Base64.getDecoder().decode(t.substring(3)), StandardCharsets.UTF_8) : "";
                if (!n.matches("1[3-9]\\d{9}")) return err(11030, "一键登录验证失败");
                return ok(login(account(n)));
            }
            case "/v1/app/login/token": {
                Acct u = sessions.get(p.get("tal_token"));
                return u == null ? err(11012, "登录凭证无效") : ok(tokenResp(p.get("tal_token"), u));
            }
            case "/v1/app/login/status/check": return a == null ? err(11101, "登录已失效，请重新登录") : ok(tokenResp(token, a));
            case "/v1/app/security/cellphone/check": {
                if (!take("use" + p.get("type"), phone, p.get("vcode"))) return err(11011, "验证码错误");
                String tag = UUID.randomUUID().toString().replace("-", "");
                tags.put(tag, phone);
                return ok(obj("tag", tag));
            }
            case "/v1/app/config/notice": {
                Acct u = byPhone.get(phone);
                JsonArray apps = u == null ? new JsonArray() : u.apps;
                return ok(obj("message", apps.isEmpty() ? "" : "该账号也用于以下应用，修改密码后一并生效", "applist", apps));
            }
            case "/v1/app/security/password/set": {
                Acct u = byPhone.get(phone);
                if (u == null || !phone.equals(tags.remove(p.getOrDefault("tag", "")))) return err(11013, "验证已失效，请重新获取验证码");
                u.password = p.get("password");
                return ok(new JsonObject());
            }
            case "/v1/app/user/modify":
            case "/v2/app/user/modify":
                if (a == null) return err(11101, "登录已失效，请重新登录");
                for (String k : PROFILE) if (!p.getOrDefault(k, "").isEmpty()) a.profile.put(k, p.get(k));
                report(token, a);
                return ok(obj("modify_time", System.currentTimeMillis() / 1000));
            default: return null;
        }
    }

    private JsonObject send(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, code);
        System.setProperty("talacc.sms." + phone, code);
        System.out.println("[AccountServer] SMS code " + code + " sent to " + phone + " (" + purpose + ")");
        return ok(new JsonObject());
    }

    /** Uses up the code sent to the phone for this purpose if it is the one given. */
    private boolean take(String purpose, String phone, String code) {
        return code != null && codes.remove(purpose + ":" + phone, code);
    }

    private Acct account(String phone) {
        return byPhone.computeIfAbsent(phone, n -> {
            Acct a = newAcct(1);
            a.phone = n;
            return a;
        });
    }

    private Acct newAcct(int type) {
        Acct a = new Acct();
        a.id = String.valueOf(++seq);
        a.type = type;
        return a;
    }

    /** A new session: its token is also the login code the app trades at its own API for the same token. */
    private JsonObject login(Acct a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a);
        if (!a.profile.isEmpty()) report(token, a);
        return tokenResp(token, a);
    }

    private static JsonObject tokenResp(String token, Acct a) {
        return obj("code", token, "tal_token", token, "tal_id", a.id, "tal_type", a.type);
    }

    /** Tells the app API stand-in (if running) the profile kept here for the user behind this token. */
    private static void report(String token, Acct a) {
        String api = System.getProperty("gongyi.server.url");
        if (api == null) return;
        StringBuilder form = new StringBuilder("token=").append(URLEncoder.encode(token, StandardCharsets.UTF_8));
        a.profile.forEach((k, v) -> form.append('&').append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(api + "/stub/tal-user").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            System.out.println("[AccountServer] could not report the profile: " + e);
        }
    }

    private static String decrypt(String value, String key) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static String md5(String s) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = err(0, "");
        o.add("data", data);
        return o;
    }

    private static JsonObject err(int code, String msg) {
        return obj("errcode", code, "errmsg", msg, "data", new JsonObject());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }
}
