// Stands in for the app's API server (the NEW_API_URL, XUE_ER_SI_URL, GO_API_URL, H5_URL, VIDEO_URL and
// USER_SERVICE_URL hosts), which can't be had: a loopback HTTP server that answers the endpoints the app calls
// from stubs/data/api-data.json and keeps each user's collections, likes, views, searches and records in memory.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class ApiServer {
    /** The setting Common.kt reads for every base URL. */
    public static final String URL_PROPERTY = "gongyi.server.url";
    private static final int PAGE = 10;
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final HttpServer http;
    private final String base;
    private final JsonObject d;
    private final long started = now();
    private final Map<String, U> users = new HashMap<>();
    private final JsonArray feedbacks = new JsonArray(), wrongs = new JsonArray();
    private final Map<String, String> shares = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq;

    /** One user's state, keyed by the token the app sends. */
    private static class U {
        String key;
        JsonObject profile;
        final Map<String, Long> collect = new LinkedHashMap<>();
        final Set<String> likes = new HashSet<>(), lives = new HashSet<>(), claimed = new TreeSet<>(), aiDays = new TreeSet<>();
        final LinkedHashMap<String, JsonObject> views = new LinkedHashMap<>();
        final LinkedHashMap<Integer, JsonObject> ai = new LinkedHashMap<>();
        final LinkedList<JsonObject> history = new LinkedList<>();
    }

    /** Starts on a free port with stubs/data/api-data.json and points the app at it (the start command calls this). */
    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, "stubs/data/api-data.json");
    }

    public static ApiServer start(int port, String dataFile) throws IOException {
        ApiServer s = new ApiServer(port, dataFile);
        System.setProperty(URL_PROPERTY, s.base);
        return s;
    }

    private ApiServer(int port, String dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        d = JsonParser.parseString(Files.readString(Paths.get(dataFile)).replace("{base}", base)).getAsJsonObject();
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

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Object r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), params(ex), user(ex));
            if (r instanceof byte[]) type = ex.getRequestURI().getPath().startsWith("/download/") ? "application/octet-stream" : "image/png";
            else if (r instanceof String) type = "text/html; charset=utf-8";
            else if (r == null) code = 404;
            body = r instanceof byte[] ? (byte[]) r : String.valueOf(r == null ? "not found" : r).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(String method, String path, Map<String, String> p, U u) throws IOException {
        boolean post = method.equals("POST");
        switch (path) {
            // system
            case "/api/v2/system/launch": return ok(d.get("launch"));
            case "/api/v2/version/check":
                return ok(cmp(s(d.getAsJsonObject("version"), "version"), p.getOrDefault("current_version", "")) > 0 ? d.get("version") : null);
            case "/api/v2/system/const": return ok(obj("subject", d.get("subjects"), "classify", gradeOf(grade(u, p)).get("classify")));
            case "/api/v2/system/banners": return ok(obj("list", d.get("banners")));
            case "/api/banners": return ok(d.get("banners"));
            case "/api/v2/system/subjects": return ok(d.get("subjects"));
            case "/api/v2/system/grades": return ok(obj("selected", String.valueOf(grade(u, null)), "grades", d.get("grades")));
            case "/api/v3/system/grades": return ok(obj("selected", grade(u, null), "grades", d.get("grades")));
            case "/api/v2/discovery": return ok(d.get("discovery"));
            case "/api/v2/system/feedbacks": {
                if (p.getOrDefault("feedback_written", "").trim().isEmpty()) return err("请填写反馈内容");
                JsonObject f = obj("id", ++seq, "user", u.key, "feedback_type", p.get("feedback_type"), "feedback_written", p.get("feedback_written"),
                        "feedback_media", p.get("feedback_media"), "contact", p.get("contact"), "time", now());
                feedbacks.add(f);
                return ok(obj("id", seq));
            }
            case "/api/v2/qiniu/upload-token": return ok("upload-" + s(u.profile, "id") + "-" + (++seq));
            // the picture upload (Qiniu form upload): the file comes Base64-encoded, and is served back at /<key>
            case "/qiniu/upload": {
                // Only the token's prefix is checked here, against the tokens that
                // /api/v2/qiniu/upload-token hands out. Qiniu itself verifies the upload token's
                // signature and policy, and rejects a forged or expired token.
                if (!p.getOrDefault("token", "").startsWith("upload-")) return err("invalid token");
                // Qiniu's form upload takes the file as a raw part of a multipart/form-data body.
                // params reads only url-encoded or JSON bodies, so here the file must arrive
                // Base64-encoded in the file field, and a missing field stores an empty array
                // under the key. A repeated key silently replaces the earlier bytes, whereas Qiniu
                // by default refuses to overwrite an existing key with different content.
                uploads.put(p.get("key"), java.util.Base64.getDecoder().decode(p.getOrDefault("file", "")));
                // Qiniu's default reply to a form upload carries the stored file's hash as well as
                // its key. This stub returns only the key, and it leaves out the error_code
                // wrapper that the other endpoints use.
                return obj("key", p.get("key"));
            }
            // courses
            case "/api/v3/gold-position": {
                int g = grade(u, p);
                return ok(map(where(list("gold_positions"), x -> !x.has("grade") || n(x, "grade") == g, Comparator.comparingInt(x -> n(x, "sort"))), x -> {
                    JsonObject o = x.deepCopy();
                    JsonArray cs = new JsonArray();
                    for (JsonElement c : x.has("courses") ? x.getAsJsonArray("courses") : new JsonArray())
                        cs.add(obj("id", s(x, "id") + "-" + c.getAsString(), "position_id", s(x, "id"), "course_id", c.getAsString()));
                    o.add("course", cs);
                    return o;
                }));
            }
            case "/api/v3/course": {
                List<JsonObject> cs = new ArrayList<>();
                for (String id : p.getOrDefault("course_ids", "").split(",")) if (byId("courses", id) != null) cs.add(byId("courses", id));
                return ok(map(cs, c -> course(c, u)));
            }
            case "/api/v3/courses":
                return ok(obj("list", page(where(list("courses"), c -> s(c, "classify").equals(p.get("classify_id"))
                        && (p.getOrDefault("son_classify_id", "").isEmpty() || s(c, "son").equals(p.get("son_classify_id"))), sort(p)), p, "page_size", c -> course(c, u))));
            case "/api/v3/courses/hottest":
                return ok(obj("list", page(where(list("courses"), c -> n(c, "grade") == grade(u, p), byPlay()), p, "page_size", c -> course(c, u))));
            case "/api/v2/courses":
                return ok(obj("list", page(where(list("courses"), c -> n(c, "grade") == grade(u, p)
                        && (p.getOrDefault("subject_id", "").isEmpty() || s(c, "subject").equals(p.get("subject_id"))), sort(p)), p, "page_size", c -> course(c, u))));
            case "/api/v2/courses/choiceness":
            case "/api/v2/courses/recommend":
                return ok(map(where(list("courses"), c -> n(c, "grade") == grade(u, p) && c.has("choice"), null), c -> course(c, u)));
            case "/api/v2/courses/resource": {
                JsonObject c = byId("courses", p.get("course_id"));
                if (c == null || videosOf(s(c, "id")).isEmpty()) return err("课程不存在");
                String last = lastViewed(u, s(c, "id"));
                return ok(obj("resource_id", last != null ? last : s(videosOf(s(c, "id")).get(0), "id")));
            }
            case "/api/v2/search": {
                String k = p.getOrDefault("keyword", "").trim();
                if (k.isEmpty()) return err("请输入搜索内容");
                if (num(p.get("page"), 1) == 1) {
                    u.history.removeIf(h -> s(h, "keyword").equals(k));
                    u.history.addFirst(obj("keyword", k, "time", now()));
                    while (u.history.size() > 10) u.history.removeLast();
                }
                List<JsonObject> found = where(list("courses"), c -> n(c, "grade") == grade(u, p) && !videosOf(s(c, "id")).isEmpty()
                        && s(c, "title").toLowerCase().contains(k.toLowerCase()), null);
                return ok(obj("list", page(found, p, "size", c -> {
                    String last = lastViewed(u, s(c, "id"));
                    return obj("id", last != null ? last : s(videosOf(s(c, "id")).get(0), "id"), "cla_name", s(c, "title"), "snapshot", img(s(c, "id")),
                            "subsystem_type", "1", "view_time", n(c, "play"), "is_learned", last != null ? 1 : 0);
                })));
            }
            case "/api/v2/search-history": return ok(u.history);
            case "/api/v2/search-history-clear": u.history.clear(); return ok(u.history);
            // videos
            case "/api/v2/resource/detail": {
                JsonObject v = byId("videos", p.get("video_id"));
                if (v == null) return err("视频不存在");
                JsonObject o = video(v, u);
                Map<String, JsonObject> chapters = new LinkedHashMap<>();
                for (JsonObject x : videosOf(s(v, "course"))) {
                    JsonObject ch = chapters.computeIfAbsent(s(x, "chapter"), k -> obj("id", k, "name", s(x, "chapter_name"), "sectionList", new JsonArray()));
                    JsonArray sec = ch.getAsJsonArray("sectionList");
                    sec.add(obj("id", s(x, "id"), "name", s(x, "name"), "sort", sec.size() + 1, "view_current", viewCurrent(u.views.get(s(x, "id")))));
                }
                o.add("xue_er_si", obj("list", chapters.values()));
                o.addProperty("source", 0);
                return ok(o);
            }
            case "/api/v2/resource/list": {
                String id = p.getOrDefault("video_id", ""), b = p.getOrDefault("behavior", "");
                int size = num(p.get("size"), PAGE);
                JsonObject v = byId("videos", id);
                List<JsonObject> vs = videosOf(v == null ? id : s(v, "course"));
                int i = v == null ? 0 : vs.indexOf(v);
                int from = b.equals("up") ? Math.max(0, i - size) : b.equals("down") ? i + 1 : i;
                int to = b.equals("up") ? i : Math.min(vs.size(), from + size);
                return ok(map(vs.subList(from, Math.max(from, to)), x -> video(x, u)));
            }
            case "/api/v2/resource/recommend":
                return ok(page(where(gradeVideos(grade(u, p)), x -> true, Comparator.comparingInt(x -> -n(x, "views"))), p, "page_size", x -> video(x, u)));
            case "/api/v2/resource/custom": {
                String prefs = "," + s(u.profile, "preference_subject_ids") + ",";
                return ok(page(where(gradeVideos(grade(u, p)), x -> prefs.length() == 2 || prefs.contains("," + s(courseOf(x), "subject") + ","),
                        Comparator.comparingInt(x -> -n(x, "likes"))), p, "page_size", x -> video(x, u)));
            }
            case "/api/v2/resource/recommend-video":
                return ok(map(where(gradeVideos(grade(u, p)), x -> !done(u.views.get(s(x, "id"))), Comparator.comparingInt(x -> -n(x, "views")))
                        .stream().limit(6).collect(Collectors.toList()), x -> video(x, u)));
            case "/api/v2/resource/collection": {
                if (post) {
                    if (byId("videos", p.get("video_id")) == null) return err("视频不存在");
                    u.collect.remove(p.get("video_id"));
                    u.collect.put(p.get("video_id"), now());
                    return ok(null);
                }
                List<String> ids = new ArrayList<>(u.collect.keySet());
                java.util.Collections.reverse(ids);
                return ok(obj("list", page(ids.stream().map(id -> byId("videos", id)).collect(Collectors.toList()), p, "page_size", v -> {
                    String id = s(v, "id"), t = time(u.collect.get(id));
                    return obj("id", id, "res_id", id, "section_id", id, "cla_id", s(v, "course"), "chapter_id", s(v, "chapter"), "owner", s(u.profile, "id"),
                            "username", s(u.profile, "name"), "subsystem_type", "1", "is_status", "1", "create_time", t, "update_time", t, "resource", video(v, u));
                })));
            }
            case "/api/v2/resource/thumbs-up":
            case "/api/v2/resource/thumbs-up/cancel": {
                JsonObject v = byId("videos", p.get("video_id"));
                if (v == null) return err("视频不存在");
                boolean like = path.endsWith("thumbs-up");
                if (like ? u.likes.add(s(v, "id")) : u.likes.remove(s(v, "id"))) v.addProperty("likes", n(v, "likes") + (like ? 1 : -1));
                return ok(null);
            }
            case "/api/v2/resource/share": {
                if (byId("videos", p.get("res_id")) == null) return err("视频不存在");
                String c = "s" + (++seq);
                shares.put(c, p.get("res_id"));
                return ok(obj("h5_url", base + "/video-share/" + c));
            }
            case "/api/v2/resource/share-callback": {
                JsonObject v = byId("videos", shares.get(p.getOrDefault("code", "")));
                if (v == null || !s(v, "id").equals(p.get("video_id"))) return err("分享码无效");
                v.addProperty("shares", n(v, "shares") + 1);
                return ok(obj("share_count", n(v, "shares")));
            }
            case "/api/v2/resource/jiaoyan/videourl": {
                JsonObject v = byId("videos", p.get("video_id"));
                return v == null ? err("视频不存在") : ok(obj("video_url", s(video(v, u), "video") + "?expires=" + (now() + 3600)));
            }
            case "/api/v2/user/view": {
                JsonObject v = byId("videos", p.get("video_id"));
                if (v == null) return err("视频不存在");
                JsonObject r = u.views.remove(s(v, "id"));
                if (r == null) {
                    r = obj("watched", 0);
                    v.addProperty("views", n(v, "views") + 1);
                    courseOf(v).addProperty("play", n(courseOf(v), "play") + 1);
                }
                int cur = num(p.get("current_time"), 0), dur = num(p.get("video_play_time"), 0);
                r.addProperty("current", cur);
                r.addProperty("duration", dur > 0 ? dur : n(v, "secs"));
                r.addProperty("watched", n(r, "watched") + num(p.get("play_duration"), 0));
                r.addProperty("time", now());
                r.addProperty("done", done(r) || cur * 5 >= n(r, "duration") * 4 && cur > 0 || n(r, "watched") * 5 >= n(v, "secs") * 4);
                u.views.put(s(v, "id"), r);
                return ok("");
            }
            case "/api/v2/resource/log-list": {
                List<String> ids = new ArrayList<>(u.views.keySet());
                java.util.Collections.reverse(ids);
                return ok(obj("list", page(ids.stream().map(id -> byId("videos", id)).collect(Collectors.toList()), p, "limit", v -> {
                    JsonObject o = video(v, u);
                    o.addProperty("grade", s(gradeOf(n(courseOf(v), "grade")), "grade_desc"));
                    o.addProperty("log_time", time(n(u.views.get(s(v, "id")), "time")));
                    o.addProperty("teacher_names", s(courseOf(v), "teacher"));
                    o.addProperty("owner", s(u.profile, "id"));
                    o.addProperty("moduleId", "1");
                    return o;
                })));
            }
            case "/api/v2/resource/task": {
                LocalDate day = post ? LocalDate.now() : day(p.get("date"));
                List<JsonObject> tasks = daily(u, day);
                boolean all = tasks.stream().allMatch(x -> done(u.views.get(s(x, "id"))));
                if (post) {
                    boolean reward = day.equals(LocalDate.now()) && all && u.claimed.add(day.format(DAY));
                    return ok(obj("score", reward ? n(d.getAsJsonObject("daily_task"), "score") : 0));
                }
                return ok(obj("task_count", tasks.size(), "task_end_count", tasks.stream().filter(x -> done(u.views.get(s(x, "id")))).count(),
                        "task_status", u.claimed.contains(day.format(DAY)) ? 1 : 2, "list", map(tasks, x -> {
                            JsonObject o = video(x, u);
                            JsonObject r = u.views.get(s(x, "id"));
                            o.addProperty("view_status", r == null ? 0 : done(r) ? 1 : 2);
                            return o;
                        })));
            }
            case "/api/v2/users/signs": {
                String month = p.getOrDefault("date", "");
                return ok(map(where(new ArrayList<>(u.claimed), x -> x.startsWith(month), null), x -> obj("date", x, "task_status", 1)));
            }
            // users
            case "/api/v2/users":
                if (post) {
                    p.forEach((k, v) -> u.profile.addProperty(k, v));
                    return ok(null);
                }
                return ok(userInfo(u));
            case "/api/v2/tourist": p.forEach((k, v) -> u.profile.addProperty(k, v)); return ok(null);
            case "/api/v2/users/push/bind": u.profile.addProperty("push_client_id", p.get("push_client_id")); return ok(null);
            case "/api/v2/login/code": {
                String c = p.getOrDefault("code", "");
                return c.isEmpty() ? err("登录码为空") : ok(obj("tal_token", c, "ai_token", "ai-" + c));
            }
            case "/user/destroyUser": users.remove(u.key); return ok("");
            case "/stub/tal-user": {
                // The account stand-in may report its profile edits here: token (what the app sends as Authorization),
                // school_year, nickname, sex. school_year turns into the grade as UserComRepository.changeTalGrade counts it.
                U t = user(p.getOrDefault("token", ""));
                if (p.containsKey("nickname")) t.profile.addProperty("name", p.get("nickname"));
                if (p.containsKey("sex")) t.profile.addProperty("sex", p.get("sex"));
                if (p.containsKey("school_year")) {
                    LocalDate today = LocalDate.now();
                    int g = today.getYear() - num(p.get("school_year"), 0) + 2 - (today.getMonthValue() <= 6 ? 1 : 0);
                    if (gradeOf(g).size() > 0) t.profile.addProperty("tb_grade_id", String.valueOf(g));
                }
                return ok(userInfo(t));
            }
            // wrong questions
            case "/api/v2/wrong/label": return ok(d.get("wrong_label"));
            case "/api/v2/wrong/record": {
                JsonObject q = JsonParser.parseString(p.getOrDefault("json", "{}")).getAsJsonObject();
                if (s(q, "title_image").isEmpty()) return err("请上传题目图片");
                q.addProperty("id", ++seq);
                q.addProperty("user", u.key);
                q.addProperty("time", now());
                wrongs.add(q);
                return ok(obj("id", seq));
            }
            // live
            case "/api/v2/live/videos": {
                boolean back = "1".equals(p.get("playback"));
                List<JsonObject> ls = where(list("lives").stream().map(x -> live(x, u)).collect(Collectors.toList()),
                        x -> (n(x, "end_time") < now()) == back, Comparator.comparingLong(x -> (back ? -1 : 1) * x.get("start_time").getAsLong()));
                return ok(obj("list", page(ls, p, "page_size", x -> x), "timestamp", now()));
            }
            case "/api/v2/live/subscribe": {
                JsonObject l = byId("lives", p.get("video_id"));
                if (l == null) return err("直播不存在");
                if (u.lives.add(s(l, "id"))) l.addProperty("subscribers", n(l, "subscribers") + 1);
                return ok(true);
            }
            // AI teacher
            case "/aiteachergo/v1/banner_aiteacher": return ai(d.get("ai_banners"));
            case "/aiteachergo/v1/getUserInfo_aiteacher/updateContinuesDay": u.aiDays.add(LocalDate.now().format(DAY)); return ai(null);
            case "/aiteachergo/v1/getUserInfo_aiteacher/getStudy": {
                int days = 0;
                while (u.aiDays.contains(LocalDate.now().minusDays(days).format(DAY))) days++;
                List<JsonObject> fin = where(new ArrayList<>(u.ai.values()), r -> n(r, "progress") >= 100, null);
                return ai(obj("continuesLoginDay", days, "finishTask", fin.size(),
                        "averageScore", fin.isEmpty() ? 0 : fin.stream().mapToInt(r -> n(r, "score")).sum() / fin.size()));
            }
            case "/aiteachergo/v1/getUserInfo_aiteacher/getUserLatelyTask":
            case "/aiteachergo/v1/getUserInfo_aiteacher/getUserStudyTaskList": {
                List<Integer> ids = new ArrayList<>(u.ai.keySet());
                java.util.Collections.reverse(ids);
                if (path.endsWith("LatelyTask") && ids.size() > 1) ids = ids.subList(0, 1);
                return ai(map(ids, id -> task(find("ai_tasks", "TaskId", String.valueOf(id)), u)));
            }
            case "/aiteachergo/v1/getUserInfo_aiteacher/getAllUserTaskInfoByBookId":
                return ai(map(where(list("ai_tasks"), t -> s(t, "BookId").equals(p.get("book_id")), null), t -> task(t, u)));
            case "/aiteachergo/v1/bookinfo_aiteacher/getBookListByGrade":
                return ai(map(where(list("books"), b -> s(b, "Grade").equals(p.get("grade")), null), b -> book(b, u)));
            case "/aiteachergo/v1/bookinfo_aiteacher/getRecommendInfo": {
                List<JsonObject> bs = where(list("books"), b -> s(b, "Grade").equals(p.get("grade")), null);
                for (JsonObject r : u.ai.values()) {
                    JsonObject b = find("books", "BookId", s(find("ai_tasks", "TaskId", s(r, "task")), "BookId"));
                    if (bs.contains(b)) bs.add(0, b);
                }
                if (bs.isEmpty()) return ai(null);
                JsonObject b = book(bs.get(0), u);
                return ai(obj("recomendInfo", obj("BookId", n(b, "BookId"), "Id", n(b, "BookId"), "BookTitle", s(b, "BookTitle"), "BookImg", s(b, "ArticleImg"),
                        "TaskNum", n(b, "TaskNum"), "Grade", n(b, "Grade"), "BookType", n(b, "BookType")), "schedule", b.get("Schedule"), "finishedNum", n(b, "finishedNum")));
            }
            case "/aiteachergo/v1/bookinfo_aiteacher/getDetailedTaskInfoByTaskId": {
                JsonObject t = find("ai_tasks", "TaskId", p.get("task_id"));
                if (t == null) return aiErr("任务不存在");
                JsonObject b = find("books", "BookId", s(t, "BookId"));
                JsonArray content = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("content")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("taskId", n(t, "TaskId"));
                    c.addProperty("articleId", n(t, "ArticleId"));
                    c.addProperty("title", s(t, "ArticleTitle"));
                    c.addProperty("readText", s(c, "Text"));
                    c.addProperty("ImgUrl", img("task" + s(t, "TaskId") + "-" + content.size()));
                    c.addProperty("AudioUrl", base + "/audio/task" + s(t, "TaskId") + "-" + content.size() + ".mp3");
                    content.add(c);
                }
                return ai(obj("taskId", s(t, "TaskId"), "user_id", s(u.profile, "id"), "article_Id", n(t, "ArticleId"), "article_title", s(t, "ArticleTitle"),
                        "book_id", n(b, "BookId"), "book_title", s(b, "BookTitle"), "book_type", n(b, "BookType"), "grade", n(b, "Grade"),
                        "task_type", n(t, "TaskType"), "progress", n(u.ai.get(n(t, "TaskId")), "progress"), "data", content,
                        "totalAudio_url", base + "/audio/task" + s(t, "TaskId") + ".mp3"));
            }
            case "/aiteachergo/v1/getUserInfo_aiteacher/updateStudyOverview":
            case "/aiteachergo/v1/getUserInfo_aiteacher/updateUserLatelyTask": {
                JsonObject t = find("ai_tasks", "TaskId", p.get("task_id"));
                if (t == null) return aiErr("任务不存在");
                JsonObject r = u.ai.remove(n(t, "TaskId"));
                if (r == null) r = obj("task", n(t, "TaskId"), "progress", 0, "score", 0);
                boolean overview = path.endsWith("Overview");
                r.addProperty("progress", overview ? 100 : Math.max(n(r, "progress"), num(p.get("task_progress"), 0)));
                if (overview) r.addProperty("score", num(p.get("averageScore"), 0));
                r.addProperty("result", p.getOrDefault("task_result", ""));
                u.ai.put(n(t, "TaskId"), r);
                return ai(null);
            }
        }
        String[] seg = path.split("/");
        String last = seg.length == 0 ? "" : seg[seg.length - 1];
        if (method.equals("DELETE") && path.startsWith("/api/v2/resource/collection/")) {
            return u.collect.remove(last) != null ? ok(null) : err("未收藏");
        }
        if (path.startsWith("/api/v2/live/videos/")) {
            JsonObject l = byId("lives", last);
            return l == null ? err("直播不存在") : ok(obj("id", last, "video_url", s(live(l, u), "video_url"), "start_time", live(l, u).get("start_time"),
                    "end_time", live(l, u).get("end_time"), "timestamp", now()));
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) return png(last);
        if (path.startsWith("/download/paper-") && path.endsWith(".pdf")) return pdf(last.substring(0, last.length() - 4));
        if (path.equals("/download/app.apk")) return apk(s(d.getAsJsonObject("version"), "version"));
        if (uploads.containsKey(last)) return uploads.get(last);
        return h5(path, seg, last);
    }

    // ---- H5 pages (H5_URL, USER_SERVICE_URL, PRIVACY_URL, VIDEO_URL, share links) ----

    private String h5(String path, String[] seg, String last) {
        if (path.startsWith("/agreement/") && d.getAsJsonObject("pages").has(last)) {
            JsonObject pg = d.getAsJsonObject("pages").getAsJsonObject(last);
            return html(s(pg, "title"), "<p>" + esc(s(pg, "text")) + "</p>");
        }
        if (path.equals("/exam-paper-list")) {
            // Each paper opens through the app's download_pdf link; the page asks the app's bridge which are downloaded.
            StringBuilder b = new StringBuilder("<ul>");
            int i = 0;
            for (JsonElement e : d.getAsJsonArray("exam_papers")) {
                String id = "paper-" + (++i);
                b.append("<li><a data-id=\"").append(id).append("\" href=\"xiwang://app?act=download_pdf&amp;id=").append(id).append("&amp;name=")
                        .append(enc(e.getAsString())).append("&amp;url=").append(enc(base + "/download/" + id + ".pdf")).append("\">")
                        .append(esc(e.getAsString())).append("</a></li>");
            }
            return html("试卷", b + "</ul><script>document.querySelectorAll('a[data-id]').forEach(function(a){"
                    + "if(window.java_obj&&java_obj.paperPdfFileIsExist(a.dataset.id))a.textContent+=' (已下载)';});</script>");
        }
        if (path.startsWith("/wrong-question-list/") && seg.length == 5) {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : wrongs) {
                JsonObject q = e.getAsJsonObject();
                if (s(q, "grade_id").equals(seg[2]) && s(q, "term_id").equals(seg[3]) && s(q, "subject_id").equals(seg[4]))
                    b.append("<p><a href=\"/wrong-paper-detail/").append(s(q, "id")).append("\"><img src=\"").append(esc(s(q, "title_image")))
                            .append("\" width=\"120\"> ").append(esc(s(q, "remark"))).append("</a></p>");
            }
            return html("错题本", b.length() == 0 ? "<p>还没有错题</p>" : b.toString());
        }
        if (path.startsWith("/wrong-paper-detail/")) {
            for (JsonElement e : wrongs) {
                JsonObject q = e.getAsJsonObject();
                if (!s(q, "id").equals(last)) continue;
                StringBuilder b = new StringBuilder("<p><img src=\"" + esc(s(q, "title_image")) + "\"></p><p>" + esc(s(q, "user_answer")) + "</p>");
                if (q.has("answer_image")) for (JsonElement a : q.getAsJsonArray("answer_image")) b.append("<p><img src=\"").append(esc(a.getAsString())).append("\"></p>");
                return html("错题", b.append("<p>").append(esc(s(q, "remark"))).append("</p>").toString());
            }
            return null;
        }
        JsonObject v = path.startsWith("/video-share/") ? byId("videos", shares.get(last))
                : path.startsWith("/video/") ? byId("videos", last.substring(last.lastIndexOf('-') + 1)) : null;
        return v == null ? null : html(s(v, "name"), "<p>" + esc(s(courseOf(v), "title")) + " · " + esc(s(v, "chapter_name")) + "</p><img src=\"" + img(s(v, "id")) + "\">");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String t) {
        return java.net.URLEncoder.encode(t, StandardCharsets.UTF_8);
    }

    /** A one-page PDF naming the paper, with a correct cross-reference table. */
    private static byte[] pdf(String name) {
        String text = "BT /F1 24 Tf 72 760 Td (" + name + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The update package: no build of a newer app exists here, so an archive that names the version it stands for. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A plain picture for every image address in the data, coloured by its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[320 * 180];
        Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        im.setRGB(0, 0, 320, 180, px, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    // ---- shapes the app parses ----

    private JsonObject course(JsonObject c, U u) {
        String id = s(c, "id"), last = lastViewed(u, id);
        JsonObject m = byId("musters", s(c, "muster"));
        return obj("id", id, "title", s(c, "title"), "thumbnail", img(id), "thumbnail_vertical", img(id), "subject", n(c, "subject"),
                "play_count", s(c, "play"), "resource_type", "1", "resource_muster", s(m, "id"), "resource_count", String.valueOf(videosOf(id).size()),
                "muster_id", s(m, "id"), "muster_title", s(m, "title"), "muster", obj("id", s(m, "id"), "title", s(m, "title")),
                "is_new", c.has("new"), "new_count", "0", "last_view_type", last == null ? 0 : 2, "last_resource_id", last == null ? "" : last);
    }

    private JsonObject video(JsonObject v, U u) {
        String id = s(v, "id");
        JsonObject c = courseOf(v), m = byId("musters", s(c, "muster"));
        return obj("id", id, "cla_id", s(c, "id"), "cla_name", s(c, "title"), "name", s(v, "name"), "lesson_id", s(v, "chapter"),
                "lesson_title", s(v, "chapter_name"), "muster_title", s(m, "title"), "muster_info", m, "snapshot", img(id),
                "view_time", n(v, "views"), "thumbs_up_count", n(v, "likes"), "is_collection", u.collect.containsKey(id), "is_thumbs_up", u.likes.contains(id),
                "video", base + "/video/" + s(c, "id") + "-" + s(v, "chapter") + "-" + id, "video_time", n(v, "secs"),
                "view_current", viewCurrent(u.views.get(id)), "subject", s(find("subjects", "cid", s(c, "subject")), "name"),
                "course_id", s(c, "id"), "course_name", s(c, "title"), "course_thumbnail", img(s(c, "id")), "course_thumbnail_vertical", img(s(c, "id")),
                "brand_id", s(m, "id"), "brand_name", s(m, "title"), "subsystem_type", "1", "create_time", "", "course_resource_no", videosOf(s(c, "id")).indexOf(v) + 1);
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private static JsonObject viewCurrent(JsonObject r) {
        return obj("last_play_time", n(r, "current"), "last_play_status", r == null ? 0 : 1, "video_play_status", done(r) ? 1 : 0);
    }

    private JsonObject live(JsonObject l, U u) {
        long start = started / 3600 * 3600 + n(l, "start_hours") * 3600L;
        return obj("id", s(l, "id"), "course_name", s(l, "course_name"), "live_name", s(l, "live_name"), "subject", s(l, "subject"), "grade", s(l, "grade"),
                "vr_sort", "1", "play_count", n(l, "play"), "video_url", base + "/video/live-" + s(l, "id"), "start_time", start,
                "end_time", start + n(l, "minutes") * 60L, "subscribe_count", n(l, "subscribers"), "subscribe_status", u.lives.contains(s(l, "id")));
    }

    private JsonObject userInfo(U u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("grade_name", s(gradeOf(grade(u, null)), "grade_desc"));
        String prefs = "," + s(u.profile, "preference_subject_ids") + ",";
        o.add("preference_subjects", map(where(list("subjects"), x -> prefs.contains("," + s(x, "cid") + ","), null), x -> x));
        o.addProperty("collection_num", String.valueOf(u.collect.size()));
        o.addProperty("live_num", String.valueOf(u.lives.size()));
        return o;
    }

    /** A textbook as the AI teacher's TaskBean, with how far the user got through its tasks. */
    private JsonObject book(JsonObject b, U u) {
        List<JsonObject> ts = where(list("ai_tasks"), t -> s(t, "BookId").equals(s(b, "BookId")), null);
        long fin = ts.stream().filter(t -> n(u.ai.get(n(t, "TaskId")), "progress") >= 100).count();
        return obj("BookId", n(b, "BookId"), "BookTitle", s(b, "BookTitle"), "BookType", n(b, "BookType"), "Grade", n(b, "Grade"),
                "ArticleImg", img("book" + s(b, "BookId")), "Schedule", ts.isEmpty() ? 0 : (double) fin / ts.size(), "TaskNum", ts.size(), "finishedNum", fin);
    }

    private JsonObject task(JsonObject t, U u) {
        JsonObject o = book(find("books", "BookId", s(t, "BookId")), u), r = u.ai.get(n(t, "TaskId"));
        for (String k : new String[] {"TaskId", "ArticleId", "TaskType", "ArticleTitle", "ArticleType"}) o.add(k, t.get(k));
        o.addProperty("ArticleImg", img("task" + s(t, "TaskId")));
        o.addProperty("TaskProgress", n(r, "progress") / 100.0);
        o.addProperty("TakeResult", s(r, "result"));
        o.addProperty("TaskScore", n(r, "score"));
        return o;
    }

    // ---- data ----

    private U user(HttpExchange ex) {
        for (String h : new String[] {"Authorization", "Tal-DeviceId"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isEmpty()) return user(v);
        }
        return user("guest");
    }

    private U user(String key) {
        return users.computeIfAbsent(key, k -> {
            U u = new U();
            u.key = k;
            u.profile = d.getAsJsonObject("user").deepCopy();
            u.profile.addProperty("id", String.valueOf(++seq));
            return u;
        });
    }

    /** The grade a request is for: the tb_grade_id or gradeId it sends, else the user's own. */
    private int grade(U u, Map<String, String> p) {
        String g = p == null ? null : p.getOrDefault("tb_grade_id", p.get("gradeId"));
        return num(g, num(s(u.profile, "tb_grade_id"), 0));
    }

    private JsonObject gradeOf(int id) {
        JsonObject g = find("grades", "id", String.valueOf(id));
        return g == null ? new JsonObject() : g;
    }

    private List<JsonObject> daily(U u, LocalDate day) {
        List<JsonObject> vs = gradeVideos(grade(u, null)), r = new ArrayList<>();
        int k = Math.min(n(d.getAsJsonObject("daily_task"), "count"), vs.size());
        for (int i = 0; i < k; i++) r.add(vs.get((int) ((day.toEpochDay() * k + i) % vs.size())));
        return r;
    }

    private String lastViewed(U u, String courseId) {
        String r = null;
        for (String id : u.views.keySet()) if (s(byId("videos", id), "course").equals(courseId)) r = id;
        return r;
    }

    private static boolean done(JsonObject r) {
        return r != null && r.has("done") && r.get("done").getAsBoolean();
    }

    private JsonObject courseOf(JsonObject v) {
        return byId("courses", s(v, "course"));
    }

    private List<JsonObject> videosOf(String courseId) {
        return where(list("videos"), v -> s(v, "course").equals(courseId), null);
    }

    private List<JsonObject> gradeVideos(int grade) {
        return where(list("videos"), v -> n(courseOf(v), "grade") == grade, null);
    }

    private List<JsonObject> list(String k) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(k)) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject byId(String k, String id) {
        return find(k, "id", id);
    }

    private JsonObject find(String k, String key, String val) {
        for (JsonObject o : list(k)) if (s(o, key).equals(val)) return o;
        return null;
    }

    private static Comparator<JsonObject> sort(Map<String, String> p) {
        return "hottest".equals(p.get("sort")) ? byPlay() : null;
    }

    private static Comparator<JsonObject> byPlay() {
        return Comparator.comparingInt(c -> -n(c, "play"));
    }

    private static <T> List<T> where(List<T> all, Predicate<T> keep, Comparator<T> order) {
        List<T> r = all.stream().filter(keep).collect(Collectors.toList());
        if (order != null) r.sort(order);
        return r;
    }

    private static <T> JsonArray map(Collection<T> all, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T x : all) a.add(f.apply(x));
        return a;
    }

    /** One page of a list: page counts from 1, its size is the named parameter (PAGE_SIZE when absent). */
    private static JsonArray page(List<JsonObject> all, Map<String, String> p, String sizeKey, Function<JsonObject, JsonElement> f) {
        int size = num(p.get(sizeKey), PAGE), from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        return map(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())), f);
    }

    // ---- JSON and HTTP helpers ----

    private static JsonObject ok(Object data) {
        return obj("error_code", 0, "error_msg", "", "server_time", now(), "data", data);
    }

    private static JsonObject err(String msg) {
        return obj("error_code", 1, "error_msg", msg, "server_time", now(), "data", null);
    }

    private static JsonObject ai(Object data) {
        return obj("stat", 1, "msg", "success", "data", data);
    }

    private static JsonObject aiErr(String msg) {
        return obj("stat", 0, "msg", msg, "data", null);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    private static JsonElement j(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        if (o instanceof Number) return new JsonPrimitive((Number) o);
        if (o instanceof Boolean) return new JsonPrimitive((Boolean) o);
        if (o instanceof Collection) return map((Collection<?>) o, ApiServer::j);
        return new JsonPrimitive(o.toString());
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static int n(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt();
    }

    private static int num(String v, int dflt) {
        try {
            return v == null ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(seconds * 1000));
    }

    private static LocalDate day(String v) {
        String digits = v == null ? "" : v.replaceAll("\\D", "");
        return digits.length() == 8 ? LocalDate.parse(digits, DAY) : LocalDate.now();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) p.put("json", body);
        else form(body, p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
