// Stands in for the app's REST backend (https://pressure.example/api/ and .../api/message/), a cloud service that can't be had here.
package backend;

import android.icu.util.Region;

import cn.oblenix.common.core.util.DESUtil;

import com.garsavel.blood.pressure.utils.BloodPressureUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

/**
 * In-memory backend on 127.0.0.1. Requests come as {"sign": Base64(DES(json))} (key "YOUR_KEY")
 * or as query parameters; answers are {"code":0,"msg":"","data": Base64(DES(json))} (key
 * "DES_KEY_PLACEHOLDER"). The caller is known by the "x-token" header the app sends: a token
 * replaced by a later login answers code 13 (signed in elsewhere), an unknown one code 11.
 * Times are "yyyy-MM-dd HH:mm:ss" as the app sends them; date parameters are "yyyyMMdd".
 */
public class BackendServer {
    private static final String SIGN_KEY = "YOUR_KEY";
    private static final String DATA_KEY = "DES_KEY_PLACEHOLDER";
    private static final DateTimeFormatter CTIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final int port;
    private HttpServer server;
    private long seq;

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> members = new HashMap<>();
    /** login_type + ":" + device id (guest) or e-mail / sign-in token's uid, to userid */
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Map<String, Object>> readings = new ArrayList<>();
    private final List<Map<String, Object>> oxygen = new ArrayList<>();
    private final List<Map<String, Object>> tags = new ArrayList<>();
    /** by device_id */
    private final Map<String, Map<String, Object>> reminders = new HashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> connects = new ArrayList<>();
    private final Map<String, Object> config = new LinkedHashMap<>();
    /** Fitbit tokens handed out, by refresh token */
    private final Map<String, Map<String, Object>> fitTokens = new HashMap<>();

    public BackendServer() {
        this(0);
    }

    public BackendServer(int port) {
        this.port = port;
        // Shared tags every user sees (userid "all"), one customer-care account to route chats to
        // (it signs in by e-mail link as care@pressure.example) and an empty feedback link, which
        // sends Bluetooth feedback to the in-app screen.
        for (String name : new String[]{"Daily", "Morning", "Evening", "After exercise"}) {
            tags.add(tag(name, "all"));
        }
        Map<String, Object> care = newUser(5, "care@pressure.example", "Customer Care", "care@pressure.example");
        care.put("is_customer_care", 1);
        care.put("isRegister", false);
        config.put("link", "");
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Backend stand-in at " + server.baseUrl() + " (run the app with -Dpressure.backend=" + server.baseUrl() + ")");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/oauth2/", this::handleFitbit);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The value for -Dpressure.backend, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    /** The Bluetooth diagnosis reports received (user/connect), for tests. */
    public synchronized List<Map<String, Object>> connects() {
        return new ArrayList<>(connects);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isEmpty()) {
            String sign = (String) gson.fromJson(body, Map.class).get("sign");
            String json = DESUtil.desDecrypt(DESUtil.jdkBase64Decoder(sign), SIGN_KEY, "utf-8");
            if (!json.isEmpty()) {
                p.putAll(gson.fromJson(json, Map.class));
            }
        }
        String answer;
        try {
            String token = exchange.getRequestHeaders().getFirst("x-token");
            String caller = null;
            if (token != null && !route.equals("user/login")) {
                caller = tokens.get(token);
                if (caller == null) {
                    throw new ApiError(11, "Please sign in again");
                }
                if (!token.equals(users.get(caller).get("token"))) {
                    throw new ApiError(13, "Your account was signed in on another device");
                }
            }
            Object data = route(route, p, caller);
            if (data == NOT_FOUND) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            answer = envelope(0, "", encrypt(gson.toJson(data)));
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final Object NOT_FOUND = new Object();

    /**
     * Fitbit's OAuth2 token and revoke endpoints (https://api.fitbit.com/oauth2/): form bodies
     * under the client's Basic credentials, plain JSON answers. Any authorization code is taken
     * as granted.
     */
    private synchronized void handleFitbit(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring("/oauth2/".length());
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        // Any header that starts with "Basic " is accepted here, whatever client id and secret it
        // holds, unlike Fitbit, which refuses unknown client credentials.
        if (auth == null || !auth.startsWith("Basic ")) {
            status = 401;
            answer.put("errors", "invalid_client");
        } else if (route.equals("token") && ("authorization_code".equals(form.get("grant_type")) && !empty(form.get("code"))
                || "refresh_token".equals(form.get("grant_type")) && fitTokens.remove(form.get("refresh_token")) != null)) {
            answer.put("access_token", UUID.randomUUID().toString());
            answer.put("refresh_token", UUID.randomUUID().toString());
            answer.put("token_type", "Bearer");
            // Every grant gets the same fixed scope list here, unlike Fitbit, which returns only
            // the scopes the user approved.
            answer.put("scope", "activity heartrate nutrition profile settings sleep social weight location");
            // Each grant, refreshes included, gets a new random user_id here, unlike Fitbit, where
            // the user's id stays the same.
            answer.put("user_id", UUID.randomUUID().toString().substring(0, 6).toUpperCase(Locale.US));
            answer.put("expires_in", 28800);
            fitTokens.put((String) answer.get("refresh_token"), answer);
        } else if (route.equals("token")) {
            status = 400;
            answer.put("errors", "invalid_grant");
        } else if (route.equals("revoke")) {
            fitTokens.values().removeIf(token -> token.get("access_token").equals(form.get("token"))
                    || token.get("refresh_token").equals(form.get("token")));
        } else {
            status = 404;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String route, Map<String, Object> p, String caller) {
        switch (route) {
            case "user/login":
                return login(p);
            case "user/info":
                return userInfo(user(s(p, "userid")));
            case "user/update": {
                Map<String, Object> user = user(caller != null ? caller : s(p, "userid"));
                copy(p, user, "nick_name", "gender", "birthday", "email");
                user.put("isRegister", false);
                return userInfo(user);
            }
            case "member/update": {
                Map<String, Object> member = member(s(p, "mid"));
                copy(p, member, "nick_name", "gender", "birthday", "t_email", "avatar");
                user((String) member.get("userid")).put("isRegister", false);
                return member;
            }
            case "user/logout": {
                Map<String, Object> user = user(caller != null ? caller : s(p, "userid"));
                tokens.remove((String) user.remove("token"));
                return null;
            }
            case "user/refresh": {
                Map<String, Object> user = user(required(caller));
                tokens.remove((String) user.get("token"));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("token", newToken(user));
                return answer;
            }
            case "user/token": {
                Map<String, Object> user = user(required(caller));
                user.put("reg_token", p.get("registration_token"));
                user.put("device_id", p.get("device_id"));
                return null;
            }
            case "user/delete":
                return deleteUser(user(caller != null ? caller : s(p, "userid")));
            case "user/jp":
                return config;
            case "user/country":
                return countries();
            case "user/feedback":
                return store(feedback, p);
            case "user/comment":
                return store(comments, p);
            case "user/connect":
                return store(connects, p);
            case "remind/get": {
                Map<String, Object> alarm = reminders.get(s(p, "device_id"));
                if (alarm == null) {
                    // A device starts with the reminder off at the app's default time.
                    alarm = new LinkedHashMap<>();
                    alarm.put("rid", id());
                    alarm.put("device_id", s(p, "device_id"));
                    alarm.put("status", 0);
                    alarm.put("hour", 10);
                    alarm.put("minute", 0);
                    reminders.put(s(p, "device_id"), alarm);
                }
                return alarm;
            }
            case "remind/update": {
                Map<String, Object> alarm = reminders.get(s(p, "device_id"));
                if (alarm == null || !Objects.equals(alarm.get("rid"), s(p, "rid"))) {
                    throw new ApiError(1, "Reminder not found");
                }
                alarm.put("status", i(p, "status"));
                alarm.put("hour", i(p, "hour"));
                alarm.put("minute", i(p, "minute"));
                copy(p, alarm, "reg_token", "now");
                return alarm;
            }
            case "tag/list": {
                String userid = s(p, "userid");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> tag : tags) {
                    if ("all".equals(tag.get("userid")) || Objects.equals(userid, tag.get("userid"))) {
                        list.add(tag);
                    }
                }
                return listOf(page(list, p));
            }
            case "tag/create": {
                Map<String, Object> tag = tag(s(p, "tag_name"), required(caller));
                copy(p, tag, "tag_desc", "tag_img", "selected_img", "unselected_img");
                tags.add(tag);
                return tag;
            }
            case "tag/delete": {
                String userid = required(caller);
                if (!tags.removeIf(tag -> tag.get("tid").equals(s(p, "tid")) && userid.equals(tag.get("userid")))) {
                    throw new ApiError(1, "Tag not found");
                }
                return null;
            }
            case "pressure/create":
                return createReading(p);
            case "pressure/delete": {
                String id = s(p, "obj_id");
                if (!readings.removeIf(r -> r.get("_id").equals(id) && Objects.equals(r.get("userid"), s(p, "userid")))) {
                    throw new ApiError(1, "Reading not found");
                }
                return id;
            }
            case "pressure/info": {
                Map<String, Object> detail = new LinkedHashMap<>(reading(s(p, "obj_id")));
                for (int n = 1; n <= 5; n++) {
                    Map<String, Object> tag = tagById((String) detail.get("tag" + n));
                    if (tag != null) {
                        Map<String, Object> shown = new LinkedHashMap<>();
                        shown.put("img", tag.get("selected_img"));
                        shown.put("tag_name", tag.get("tag_name"));
                        detail.put("tag" + n, shown);
                    } else {
                        detail.remove("tag" + n);
                    }
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("data", detail);
                return answer;
            }
            case "pressure/search": {
                List<Map<String, Object>> list = new ArrayList<>();
                String tag = s(p, "tag");
                int area = i(p, "area");
                for (Map<String, Object> r : readings(p, "from_date", "to_date")) {
                    if ((area == 0 || area == (int) r.get("area")) && (tag == null || tag.isEmpty() || hasTag(r, tag))) {
                        list.add(r);
                    }
                }
                return listOf(page(list, p));
            }
            case "pressure/list": {
                List<Map<String, Object>> list = readings(p, "from_date", "to_date");
                Map<String, Object> answer = averages(list);
                answer.put("list", page(list, p));
                return answer;
            }
            case "pressure/avg": {
                List<Map<String, Object>> list = readings(p, "from_date", "to_date");
                Map<String, Object> answer = averages(list);
                answer.put("list", page(daily(list), p));
                return answer;
            }
            case "pressure/pdf":
            case "pressure/bpdf":
            case "pressure/hpdf": {
                List<Map<String, Object>> list = readings(p, "from_date", "to_date");
                List<Map<String, Object>> days = daily(list);
                days.sort(Comparator.comparing(d -> (String) d.get("ctime")));
                Map<String, Object> answer = averages(list);
                answer.put("avg_sbp", answer.remove("avgSbp"));
                answer.put("avg_dbp", answer.remove("avgDbp"));
                answer.put("avg_bpm", answer.remove("avgBpm"));
                answer.put("list", days);
                return answer;
            }
            case "pressure/dates": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> day : daily(readings(p, "from_date", "to_date"))) {
                    Map<String, Object> date = new LinkedHashMap<>();
                    date.put("ctime", ((String) day.get("ctime")).substring(0, 10));
                    list.add(date);
                }
                return listOf(page(list, p));
            }
            case "pressure/record": {
                // Days with readings between begin_time and end_time, "yyyy-MM-dd" joined by ",".
                List<String> days = new ArrayList<>();
                for (Map<String, Object> day : daily(readings(p, "begin_time", "end_time"))) {
                    days.add(((String) day.get("ctime")).substring(0, 10));
                }
                return String.join(",", days);
            }
            case "oxygen/create": {
                Map<String, Object> measure = new LinkedHashMap<>(p);
                measure.put("_id", id());
                oxygen.add(measure);
                return measure.get("_id");
            }
            case "message/c_send_message": {
                Map<String, Object> customer = user(s(p, "userid"));
                if (empty((String) customer.get("c_cid"))) {
                    customer.put("c_cid", users.values().stream()
                            .filter(u -> Objects.equals(u.get("is_customer_care"), 1)).findFirst()
                            .orElseThrow(() -> new ApiError(1, "No customer service available")).get("userid"));
                }
                return send(p, (String) customer.get("userid"), (String) customer.get("c_cid"));
            }
            case "message/cc_send_message":
            case "message/cc/to/user": {
                Map<String, Object> customer = user(s(p, "send_to"));
                if (empty((String) customer.get("c_cid"))) {
                    customer.put("c_cid", s(p, "userid"));
                }
                return send(p, (String) customer.get("userid"), s(p, "userid"));
            }
            case "message/c_get_message":
                return history(s(p, "userid"), s(p, "customer_care_uid"), i(p, "rid"), i(p, "page_size"));
            case "message/cc_get_message":
                return history(s(p, "customer_uid"), s(p, "userid"), i(p, "rid"), i(p, "page_size"));
            case "message/cc_get_messageList": {
                // The latest message of each customer of this customer-care user, newest first.
                Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
                for (int n = messages.size() - 1; n >= 0; n--) {
                    Map<String, Object> m = messages.get(n);
                    if (m.get("care").equals(s(p, "userid"))) {
                        latest.putIfAbsent((String) m.get("customer"), chat(m));
                    }
                }
                return page(new ArrayList<>(latest.values()), p);
            }
            default:
                return NOT_FOUND;
        }
    }

    private Map<String, Object> login(Map<String, Object> p) {
        int type = i(p, "login_type");
        // A sign-in token is a Firebase ID token, "uid.random": the account is its uid.
        String identity = type == 4 ? s(p, "device_id") : !empty(s(p, "email")) ? s(p, "email") : s(p, "token").split("\\.")[0];
        String userid = accounts.get(type + ":" + identity);
        Map<String, Object> user = userid != null ? users.get(userid) : newUser(type, identity, s(p, "nick_name"), s(p, "email"));
        user.put("login_type", type);
        copy(p, user, "device_id", "reg_token");
        // A new session; the previous one, maybe on another device, is now answered with code 13.
        newToken(user);
        return userInfo(user);
    }

    /** A new account with its two members (the cuff's user 1 and 2); isRegister until one is filled in. */
    private Map<String, Object> newUser(int type, String identity, String nickName, String email) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", id());
        user.put("rid", String.valueOf(users.size() + 1));
        user.put("nick_name", nickName);
        user.put("email", email);
        user.put("is_customer_care", 0);
        user.put("isRegister", true);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 0; n < 2; n++) {
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("mid", id());
            member.put("userid", user.get("userid"));
            list.add(member);
        }
        users.put((String) user.get("userid"), user);
        members.put((String) user.get("userid"), list);
        accounts.put(type + ":" + identity, (String) user.get("userid"));
        return user;
    }

    private String newToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, (String) user.get("userid"));
        user.put("token", token);
        return token;
    }

    /** The user with its members under both keys the app reads, each with its latest reading. */
    private Map<String, Object> userInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> member : members.get((String) user.get("userid"))) {
            Map<String, Object> shown = new LinkedHashMap<>(member);
            shown.put("birth", member.get("birthday"));
            Map<String, Object> last = readings.stream()
                    .filter(r -> Objects.equals(r.get("mid"), member.get("mid")))
                    .max(Comparator.comparing(r -> (String) r.get("ctime"))).orElse(null);
            if (last != null) {
                for (String key : new String[]{"_id", "sbp", "dbp", "bpm", "pp", "area", "year", "month", "date", "device", "tag1", "tag2", "tag3", "tag4", "tag5"}) {
                    shown.put(key, last.get(key));
                }
                // The member card reads this time as ISO 8601.
                shown.put("ctime", LocalDateTime.parse((String) last.get("ctime"), CTIME).atZone(ZoneId.systemDefault()).toInstant().toString());
            }
            list.add(shown);
        }
        info.put("member", list);
        info.put("member_list", list);
        return info;
    }

    private Map<String, Object> deleteUser(Map<String, Object> user) {
        String userid = (String) user.get("userid");
        List<Map<String, Object>> gone = new ArrayList<>();
        for (Map<String, Object> r : readings) {
            if (userid.equals(r.get("userid"))) {
                gone.add(r);
            }
        }
        readings.removeAll(gone);
        tags.removeIf(tag -> userid.equals(tag.get("userid")));
        tokens.values().removeIf(userid::equals);
        accounts.values().removeIf(userid::equals);
        members.remove(userid);
        users.remove(userid);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", gone.size());
        answer.put("avg_count", daily(gone).size());
        return answer;
    }

    private Map<String, Object> createReading(Map<String, Object> p) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("_id", id());
        copy(p, r, "userid", "mid", "note", "device", "tag1", "tag2", "tag3", "tag4", "tag5");
        LocalDateTime time = empty(s(p, "ctime")) ? LocalDateTime.now() : LocalDateTime.parse(s(p, "ctime"), CTIME);
        r.put("ctime", CTIME.format(time));
        r.put("year", time.getYear());
        r.put("month", time.getMonthValue());
        r.put("date", time.getDayOfMonth());
        r.put("sbp", i(p, "sbp"));
        r.put("dbp", i(p, "dbp"));
        r.put("bpm", i(p, "bpm"));
        r.put("pp", i(p, "pp"));
        r.put("area", BloodPressureUtil.getBloodPressureSatus(i(p, "sbp"), i(p, "dbp")));
        readings.add(r);
        return r;
    }

    /** Readings of userid (and mid, when given) within the two "yyyyMMdd" bounds, newest first. */
    private List<Map<String, Object>> readings(Map<String, Object> p, String fromKey, String toKey) {
        int from = day(s(p, fromKey));
        int to = day(s(p, toKey));
        String mid = s(p, "mid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : readings) {
            int d = day((String) r.get("ctime"));
            if (Objects.equals(r.get("userid"), s(p, "userid")) && (empty(mid) || mid.equals(r.get("mid")))
                    && (from == 0 || d >= from) && (to == 0 || d <= to)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("ctime")).reversed());
        return list;
    }

    private Map<String, Object> reading(String id) {
        return readings.stream().filter(r -> r.get("_id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(1, "Reading not found"));
    }

    /**
     * One entry a day, newest first: the day's average as a reading (sbp, dbp, bpm, ctime at
     * 00:00:00) with the report fields avg_, max_ and min_ beside it; _id is the day as yyyyMMdd.
     */
    private List<Map<String, Object>> daily(List<Map<String, Object>> list) {
        Map<Integer, List<Map<String, Object>>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> r : list) {
            byDay.computeIfAbsent(day((String) r.get("ctime")), d -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> entry : byDay.entrySet()) {
            List<Map<String, Object>> rs = entry.getValue();
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("_id", entry.getKey());
            day.put("userid", rs.get(0).get("userid"));
            day.put("mid", rs.get(0).get("mid"));
            day.put("ctime", ((String) rs.get(0).get("ctime")).substring(0, 10) + " 00:00:00");
            day.put("date", rs.get(0).get("date"));
            for (String key : new String[]{"sbp", "dbp", "bpm"}) {
                double avg = rs.stream().mapToInt(r -> (int) r.get(key)).average().orElse(0);
                day.put(key, (int) Math.round(avg));
                day.put("avg_" + key, Math.round(avg * 10) / 10.0);
                day.put("max_" + key, rs.stream().mapToInt(r -> (int) r.get(key)).max().orElse(0));
                day.put("min_" + key, rs.stream().mapToInt(r -> (int) r.get(key)).min().orElse(0));
            }
            days.add(day);
        }
        return days;
    }

    private Map<String, Object> averages(List<Map<String, Object>> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("avgSbp", (int) Math.round(list.stream().mapToInt(r -> (int) r.get("sbp")).average().orElse(0)));
        answer.put("avgDbp", (int) Math.round(list.stream().mapToInt(r -> (int) r.get("dbp")).average().orElse(0)));
        answer.put("avgBpm", (int) Math.round(list.stream().mapToInt(r -> (int) r.get("bpm")).average().orElse(0)));
        return answer;
    }

    private boolean hasTag(Map<String, Object> r, String tid) {
        for (int n = 1; n <= 5; n++) {
            if (tid.equals(r.get("tag" + n))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> tag(String name, String userid) {
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("tid", id());
        tag.put("tag_name", name);
        tag.put("userid", userid);
        return tag;
    }

    private Map<String, Object> tagById(String tid) {
        return tags.stream().filter(tag -> tag.get("tid").equals(tid)).findFirst().orElse(null);
    }

    private Map<String, Object> send(Map<String, Object> p, String customer, String care) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Rid", messages.size() + 1);
        m.put("msg_index", String.valueOf(messages.size() + 1));
        m.put("customer", customer);
        m.put("care", care);
        m.put("send_from", s(p, "send_from"));
        m.put("send_to", customer.equals(s(p, "send_from")) ? care : customer);
        m.put("msg_body", s(p, "msg_body"));
        m.put("msg_type", i(p, "msg_type"));
        // A resend keeps the time of the first try.
        long timestamp = (long) ((Number) p.getOrDefault("timestamp", 0)).doubleValue();
        m.put("ctime", timestamp > 0 ? timestamp : System.currentTimeMillis());
        messages.add(m);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", 1);
        answer.put("c_cid", care);
        return answer;
    }

    /** A customer's messages (with this customer-care user, when given), newest first, older than rid when rid > 0. */
    private List<Map<String, Object>> history(String customer, String care, int rid, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = messages.size() - 1; n >= 0 && list.size() < size; n--) {
            Map<String, Object> m = messages.get(n);
            if (m.get("customer").equals(customer) && (empty(care) || m.get("care").equals(care))
                    && (rid <= 0 || (int) m.get("Rid") < rid)) {
                list.add(chat(m));
            }
        }
        return list;
    }

    private Map<String, Object> chat(Map<String, Object> m) {
        Map<String, Object> chat = new LinkedHashMap<>(m);
        chat.remove("customer");
        chat.remove("care");
        chat.put("CustomerUid", person((String) m.get("customer")));
        chat.put("CustomerCareUid", person((String) m.get("care")));
        return chat;
    }

    private Map<String, Object> person(String userid) {
        Map<String, Object> user = user(userid);
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("userid", userid);
        person.put("m_mid", members.get(userid).get(0).get("mid"));
        person.put("nickName", user.get("nick_name"));
        person.put("contact_info", user.get("email"));
        person.put("gender", String.valueOf(user.getOrDefault("gender", 0)));
        person.put("avatar", user.get("avatar"));
        return person;
    }

    /** Countries with a dialling code: ISO numeric code, English name, ISO alpha-2, dialling code. */
    private List<Map<String, Object>> countries() {
        PhoneNumberUtil phone = PhoneNumberUtil.getInstance();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String region : phone.getSupportedRegions()) {
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("code", String.format(Locale.US, "%03d", Region.getInstance(region).getNumericCode()));
            area.put("en_name", new Locale("", region).getDisplayCountry(Locale.ENGLISH));
            area.put("short_name1", region);
            area.put("phone_code", String.valueOf(phone.getCountryCodeForRegion(region)));
            list.add(area);
        }
        list.sort(Comparator.comparing(area -> (String) area.get("en_name")));
        return list;
    }

    private Map<String, Object> store(List<Map<String, Object>> list, Map<String, Object> p) {
        Map<String, Object> record = new LinkedHashMap<>(p);
        record.put("_id", id());
        record.put("ctime", CTIME.format(LocalDateTime.now()));
        list.add(record);
        return record;
    }

    private Map<String, Object> user(String userid) {
        Map<String, Object> user = users.get(userid);
        if (user == null) {
            throw new ApiError(1, "User not found");
        }
        return user;
    }

    private Map<String, Object> member(String mid) {
        return members.values().stream().flatMap(List::stream).filter(m -> m.get("mid").equals(mid)).findFirst()
                .orElseThrow(() -> new ApiError(1, "Member not found"));
    }

    private static String required(String caller) {
        if (caller == null) {
            throw new ApiError(11, "Please sign in again");
        }
        return caller;
    }

    private static Map<String, Object> listOf(List<Map<String, Object>> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", list);
        return answer;
    }

    private static <T> List<T> page(List<T> list, Map<String, Object> p) {
        int size = i(p, "page_size");
        if (size <= 0) {
            return list;
        }
        int from = Math.max(i(p, "page") - 1, 0) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to, String... keys) {
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key) instanceof Double ? i(from, key) : from.get(key));
            }
        }
    }

    /** "yyyyMMdd" (or any text starting with year, month and day) as an int; 0 when absent. */
    private static int day(String text) {
        String digits = text == null ? "" : text.replaceAll("\\D", "");
        return digits.length() < 8 ? 0 : Integer.parseInt(digits.substring(0, 8));
    }

    private static String s(Map<String, Object> p, String key) {
        Object value = p.get(key);
        return value == null ? null : value.toString();
    }

    private static int i(Map<String, Object> p, String key) {
        Object value = p.get(key);
        return value == null || value.toString().isEmpty() ? 0 : (int) Math.round(Double.parseDouble(value.toString()));
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private String id() {
        return String.format("%024x", ++seq);
    }

    private String encrypt(String json) {
        try {
            return DESUtil.jdkBase64String(DESUtil.desEncrypt(json.getBytes(StandardCharsets.UTF_8), DATA_KEY, "utf-8"));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String envelope(int code, String msg, String data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return gson.toJson(envelope);
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
