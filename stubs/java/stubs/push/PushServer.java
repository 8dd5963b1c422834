// Stands in for the push SDK's servers (com.ixlatra.pushsdk: the access point gateway, the push REST server and
// the log server of PushConfig/GlobalConst, and the click callback address a message carries), which can't be had:
// a loopback HTTP server that hands out itself as access point, answers the vendor and channel queries, keeps the
// bound users in memory until they are unbound, and records message reports, logs and click callbacks.
package stubs.push;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushServer {
    /** The setting OkHttpClientUtils reads for every push SDK address. */
    public static final String URL_PROPERTY = "pushsdk.server.url";

    private final HttpServer http;
    private final String base;
    /** Bound devices by appId + clientId: the last bind body each sent. */
    private final Map<String, JsonObject> bindings = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>(), logs = new ArrayList<>(), clicks = new ArrayList<>();

    /** Starts on a free port and points the push SDK at it (the start command calls this). */
    public static PushServer start() throws IOException {
        PushServer s = new PushServer();
        System.setProperty(URL_PROPERTY, s.base);
        return s;
    }

    private PushServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
    }

    /** What the server holds: the bound devices' bind bodies, the message reports, the logs, the click callbacks. */
    public synchronized List<JsonObject> bindings() { return new ArrayList<>(bindings.values()); }
    public synchronized List<JsonObject> reports() { return new ArrayList<>(reports); }
    public synchronized List<JsonObject> logs() { return new ArrayList<>(logs); }
    public synchronized List<JsonObject> clicks() { return new ArrayList<>(clicks); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject r;
        try {
            JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), q, json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(),
                    ex.getRemoteAddress().getAddress().getHostAddress());
        } catch (RuntimeException e) {
            r = result(1, "bad request: " + e.getMessage(), null);
        }
        byte[] out = (r == null ? "not found" : r.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject route(String method, String path, Map<String, String> q, JsonObject body, String ip) {
        // The gateway, vendor and channel queries name the app (the gateway as appid).
        if (method.equals("GET") && q.getOrDefault("appid", q.getOrDefault("appId", "")).isEmpty()) return result(6, "app id does not exist", null);
        switch (method + " " + path) {
            case "GET /login/push":
                JsonArray addrs = new JsonArray();
                addrs.add(obj("proxy", base));
                return result(0, "ok", obj("addrs", addrs, "key", UUID.randomUUID().toString().replace("-", ""), "cip", ip));
            case "GET /api/push/v2/pushVender":
                // The maker's own channel on the phones that have one (PushVendor ids 3, 4, 6, 7), else the SDK's own (1).
                String brand = q.getOrDefault("deviceBrand", "0");
                return result(0, "ok", JsonParser.parseString("[" + (brand.matches("[3467]") ? brand : "1") + "]"));
            case "GET /api/push/v2/channelList":
                JsonArray list = new JsonArray();
                list.add(obj("channelId", "push_default", "channelName", "通知", "channelDesc", "推送服务的消息", "importance", 3));
                return result(0, "ok", list);
            case "POST /api/push/v2/bindUser": {
                String app = str(body, "appId"), client = str(body, "clientId");
                if (app.isEmpty() || client.isEmpty()) return result(1, "appId and clientId are required", null);
                bindings.put(app + "/" + client, body);
                return result(0, "bound", null);
            }
            case "DELETE /api/push/v2/unBindUser": {
                String app = q.getOrDefault("appId", ""), user = q.getOrDefault("userId", ""), client = q.getOrDefault("clientId", "");
                boolean removed = bindings.entrySet().removeIf(e -> e.getKey().startsWith(app + "/")
                        && (client.isEmpty() ? !user.isEmpty() && user.equals(str(e.getValue(), "userId")) : e.getKey().equals(app + "/" + client)));
                return removed ? result(0, "unbound", null) : result(1, "not bound", null);
            }
            case "POST /api/push/v2/msgreport":
                if (str(body, "taskId").isEmpty()) return result(1, "taskId is required", null);
                reports.add(body);
                return result(0, "reported", null);
            case "POST /log":
                logs.add(body);
                return result(0, "logged", null);
            default:
                if (!method.equals("POST")) return null;
                // A click callback goes to whatever address the message named: recorded with its path.
                body.addProperty("path", path);
                clicks.add(body);
                return result(0, "ok", null);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject result(int state, String message, JsonElement content) {
        JsonObject o = obj("state", state, "message", message);
        if (content != null) o.add("content", content);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
