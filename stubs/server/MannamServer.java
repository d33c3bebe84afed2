/*
 * Stand-in for the app's server, which can't be had here: in memory, on loopback, on the JDK's
 * com.sun.net.httpserver with gson. It answers /api/... as MannamApi calls it, serves stored images
 * under /cdn/ and static pages under /web/. SMS and push cannot leave the machine: the last SMS per
 * phone and a push outbox per user are kept for tests to read.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class MannamServer implements HttpHandler {
    public static final int JOIN_POINT = 1000, NEW_MSG_COST = 100, ATTEND_REWARD = 100, REVIEW_REWARD = 500;
    public static final String SUPPORT_UID = "admin";
    private static final int REPLY_COST = 0, FIRST_TALK_REWARD = 500;
    private static final long TALK_MIN_INTERVAL = 60_000, AUTH_CODE_TTL = 180_000;
    private static final Map<String, String> PAGES = Map.of(
            "terms_service.html", "만남 서비스 이용약관입니다. 서비스를 이용하시면 이 약관에 동의한 것으로 봅니다.",
            "terms_location.html", "위치기반서비스 이용약관입니다. 위치 정보는 주변 사용자 거리 계산에만 사용합니다.",
            "terms_privacy.html", "만남 개인정보 처리방침입니다. 수집한 정보는 서비스 제공에만 사용합니다.",
            "terms_personal.html", "개인정보 수집 및 이용에 대한 동의 안내입니다.",
            "notice.html", "만남 공지사항입니다. 즐겁고 안전한 대화를 부탁드립니다.");

    public static class User {
        public String uid, token, fbId, googleAccount, authPhone;
        public String nickname, title, lastAttendDay;
        public int gender = -1, age, point;
        public boolean isReview, isFirstTalk, isExistImage, blocked;
        public Double lat, lng;
        public long lastAccess, lastTalkAt;
        public final Map<String, String> settings = new ConcurrentHashMap<>();
        /** Users this one dismissed (blocked): uid → time. */
        public final Map<String, Long> dismissed = new ConcurrentHashMap<>();
    }

    public static class Talk {
        public String uid, title;
        public long createDate, updateDate;
        public boolean isExistImage;
    }

    public static class Message {
        public String channelId, from, to, msg;
        public int msgContentType;
    }

    public static class Purchase {
        public String uid;
        public int points;
        public boolean used;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, Talk> talks = new ConcurrentHashMap<>();
    public final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** Stored images by their path under /cdn/, e.g. "profile/&lt;uid&gt;.jpg". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** An app older than this needs an update. */
    public volatile String minVersion = "1.1.9";

    /** Every token issued stays valid until deactivation. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> bans = new HashMap<>();
    private final Map<String, Set<String>> channels = new HashMap<>();
    private final Map<String, String[]> authCodes = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    public final Map<String, Purchase> purchases = new HashMap<>();
    private final Set<String> usedPurchaseData = new HashSet<>();
    private final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private HttpServer http;

    public static MannamServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        MannamServer s = new MannamServer();
        s.iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        User admin = new User();
        admin.uid = SUPPORT_UID;
        admin.nickname = "관리자";
        admin.gender = 1;
        admin.age = 20;
        admin.title = "고객센터";
        s.users.put(admin.uid, admin);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---- for tests ----

    /** The push messages queued for a user (data keys as the app's push service reads them). */
    public synchronized List<Map<String, String>> outbox(String uid) {
        return new ArrayList<>(outbox.getOrDefault(uid, List.of()));
    }

    /** The text of the last SMS to a phone (what the SMS retriever would receive), or null. */
    public synchronized String sms(String phone) {
        return sms.get(phone);
    }

    /** The answer of the captcha last drawn for a token (what the user reads off the image), or null. */
    public synchronized String captchaAnswer(String token) {
        return captchas.get(token);
    }

    /** Bans a Google account (as the app sends it) for the given time. */
    public synchronized void ban(String googleAccount, long millis) {
        bans.put(googleAccount, System.currentTimeMillis() + millis);
    }

    /** Adds a signed-in user with a profile and a place. */
    public synchronized User addUser(String nickname, int gender, int age, String title, double lat, double lng) {
        User u = newUser();
        u.nickname = nickname;
        u.gender = gender;
        u.age = age;
        u.title = title;
        u.lat = lat;
        u.lng = lng;
        u.token = hex(16);
        tokens.put(u.token, u.uid);
        u.lastAccess = System.currentTimeMillis();
        return u;
    }

    /** Posts a talk for a user, with an image (stored as talk image and thumbnail) or none. */
    public synchronized Talk addTalk(String uid, String title, byte[] image) {
        postTalk(users.get(uid), title);
        if (image != null) {
            files.put("talk/" + uid + ".jpg", image);
            files.put("thumb/talk/" + uid + ".jpg", image);
            talks.get(uid).isExistImage = true;
        }
        return talks.get(uid);
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/cdn/")) {
                byte[] f = files.get(path.substring(5));
                send(ex, f == null ? 404 : 200, "image/jpeg", f == null ? new byte[0] : f);
            } else if (path.startsWith("/web/") && PAGES.containsKey(path.substring(5))) {
                String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + PAGES.get(path.substring(5)) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> reply;
                try {
                    reply = route(ex.getRequestMethod() + " " + (path.startsWith("/api/") ? path.substring(5) : path), new Req(ex));
                } catch (Fail f) {
                    reply = m("responseMsgCode", f.code, "desc", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = m("responseMsgCode", 500, "desc", String.valueOf(e));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** One request: bearer token (sent with every call), query and form pairs, JSON body, multipart file. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] file;
        final String bearer;

        Req(HttpExchange ex) throws IOException {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            bearer = auth == null ? "" : auth.replaceFirst("(?i)^bearer", "").trim();
            form(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } else if (type.startsWith("multipart/")) {
                file = part(raw, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), "uploadedFile");
            } else {
                form(new String(raw, StandardCharsets.UTF_8));
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private static byte[] part(byte[] raw, String boundary, String name) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            for (int i = find(raw, delim, 0); i >= 0; ) {
                int head = find(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), i);
                int next = head < 0 ? -1 : find(raw, delim, head + 4);
                if (next < 0) return null;
                if (new String(raw, i, head - i, StandardCharsets.UTF_8).contains("name=\"" + name + "\""))
                    return Arrays.copyOfRange(raw, head + 4, next - 2);
                i = next;
            }
            return null;
        }

        private static int find(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        String s(String k) {
            JsonElement e = body.get(k);
            return e != null && !e.isJsonNull() ? e.getAsString() : params.get(k);
        }

        int i(String k, int dflt) {
            String v = s(k);
            return blank(v) ? dflt : Integer.parseInt(v.trim());
        }

        double d(String k) {
            return Double.parseDouble(s(k));
        }

        boolean b(String k) {
            return Boolean.parseBoolean(s(k));
        }
    }

    private Map<String, Object> route(String call, Req r) {
        long now = System.currentTimeMillis();
        switch (call) {
            case "POST version": {
                boolean old = older(r.s("currentVersion"), minVersion);
                return ok("versionDTO", m("appName", r.s("appName"), "osType", r.s("osType"), "currentVersion", minVersion,
                        "needUpdate", old, "serverStatus", true, "mode", 0,
                        "updateUrl", "https://play.google.com/store/apps/details?id=com.chat.mannam"));
            }
            case "POST blockdevices": {
                Long until = bans.get(r.s("googleAccount"));
                if (until == null || until <= now) return ok();
                long ms = until - now;
                throw new Fail(406, ms / 86_400_000 + "." + ms / 3_600_000 % 24 + "." + ms / 60_000 % 60);
            }
            case "POST auth":
                return signIn(r, now);
            case "PUT auth":
                deactivate(me(r));
                return ok();
            case "GET config":
                return ok("cdn_Url", base() + "cdn/", "profileImagePath", "profile", "talkImagePath", "talk",
                        "messageImagePath", "message", "thumbnailImagePath", "thumb",
                        "noticeMsg", "만남에 오신 것을 환영합니다. 건전한 대화를 부탁드립니다.", "showReviewAndroid", true,
                        "showReviewAndroidMessage", "리뷰를 남겨주시면 " + REVIEW_REWARD + "포인트를 드립니다.");
            case "GET noticemore":
                return ok("noticeMoreDTO", m("id", "1", "msg", PAGES.get("notice.html"), "createDate", iso.format(new Date(now)),
                        "url", base() + "web/notice.html"));
            case "GET captcha":
                return ok("image", captcha(r.bearer));
            case "POST userprofile/captcha": {
                String answer = captchas.get(r.bearer);
                if (answer == null || !answer.equals(r.s("Answer"))) throw new Fail(400, "wrong captcha answer");
                captchas.remove(r.bearer);
                return ok();
            }
            case "POST auth/request": {
                String phone = r.s("phone");
                if (blank(phone)) throw new Fail(400, "phone is empty");
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                authCodes.put(phone, new String[]{code, String.valueOf(now + AUTH_CODE_TTL)});
                sms.put(phone, "[만남] 인증번호는 [" + code + "] 입니다. " + (r.s("hash") == null ? "" : r.s("hash")));
                return ok();
            }
            case "POST auth/confirm": {
                String phone = r.s("phone");
                String[] c = authCodes.get(phone);
                if (c == null || Long.parseLong(c[1]) < now || !c[0].equals(r.s("authNumber")))
                    throw new Fail(400, "wrong auth number");
                User u = me(r);
                authCodes.remove(phone);
                u.authPhone = phone;
                return ok();
            }
            case "POST userprofile": {
                User u = me(r);
                int g = r.i("gender", -1);
                if (blank(r.s("nickname"))) throw new Fail(400, "nickname is empty");
                if (g != 0 && g != 1) throw new Fail(400, "gender is wrong");
                if (u.gender >= 0 && u.gender != g) throw new Fail(409, "gender cannot be changed");
                u.gender = g;
                u.nickname = r.s("nickname");
                u.age = r.i("age", 0);
                u.title = r.s("title");
                return ok();
            }
            case "POST userprofile/location": {
                User u = me(r);
                u.lat = r.d("locationX");
                u.lng = r.d("locationY");
                u.lastAccess = now;
                return ok();
            }
            case "POST userprofile/setting":
                me(r).settings.put(r.s("key"), r.s("Value"));
                return ok();
            case "PUT userprofileimage":
                return saveImage(r, me(r), "profile/");
            case "PUT userprofileimage/thumbnail":
                return saveImage(r, me(r), "thumb/profile/");
            case "DELETE userprofileimage": {
                User u = me(r);
                files.remove("profile/" + u.uid + ".jpg");
                files.remove("thumb/profile/" + u.uid + ".jpg");
                u.isExistImage = false;
                return ok();
            }
            case "PUT talk": {
                User u = me(r);
                if (blank(u.nickname)) throw new Fail(400, "Profile Info is null");
                if (now - u.lastTalkAt < TALK_MIN_INTERVAL) throw new Fail(429, "too many talks");
                int reward = postTalk(u, r.s("title"));
                return ok("afterPoint", u.point, "rewardPoint", 0, "eventRewardPoint", reward);
            }
            case "DELETE talk": {
                User u = me(r);
                if (talks.remove(u.uid) == null) throw new Fail(404, "no talk");
                files.remove("talk/" + u.uid + ".jpg");
                files.remove("thumb/talk/" + u.uid + ".jpg");
                return ok();
            }
            case "POST talk/imageupload":
            case "POST talk/thumbnailimageupload": {
                User u = me(r);
                Talk t = talks.get(u.uid);
                if (t == null) throw new Fail(404, "no talk");
                Map<String, Object> res = saveImage(r, u, call.contains("thumbnail") ? "thumb/talk/" : "talk/");
                t.isExistImage = true;
                return res;
            }
            case "GET talk/myinfo": {
                User u = me(r);
                Talk t = talks.get(u.uid);
                return ok("talkDto", t == null ? null : talkDto(t, u));
            }
            case "GET talk/list":
                return talkList(me(r), r);
            case "GET talk/region":
                return region(me(r), r);
            case "POST message/new":
                return sendMessage(me(r), r, NEW_MSG_COST, now);
            case "POST message":
                return sendMessage(me(r), r, REPLY_COST, now);
            case "POST support/send": {
                User u = me(r);
                if (blank(u.nickname)) throw new Fail(400, "Profile Info is null");
                return deliver(u, users.get(SUPPORT_UID), r, now);
            }
            case "PUT message/imageupload": {
                me(r);
                if (r.file == null || r.file.length == 0) throw new Fail(400, "empty file");
                String id = hex(12);
                files.put("message/" + id + ".jpg", r.file);
                return ok("imageId", id);
            }
            case "DELETE message/alldelete": {
                User u = me(r);
                for (String ch : new ArrayList<>(channels.keySet()))
                    if (Arrays.asList(ch.split("_")).contains(u.uid) && !channels.get(ch).contains(u.uid)) hide(u, ch);
                return ok();
            }
            case "DELETE dismiss": {
                User u = me(r);
                User t = users.get(String.valueOf(r.s("targetUid")));
                if (t == null) throw new Fail(404, "no such user");
                u.dismissed.put(t.uid, now);
                push(t.uid, m("msgType", "2", "uid", u.uid));
                return ok();
            }
            case "PUT dismiss":
                if (me(r).dismissed.remove(String.valueOf(r.s("targetUid"))) == null) throw new Fail(404, "not dismissed");
                return ok();
            case "PUT chatreport":
                reports.add(m("from", me(r).uid, "toUid", r.s("toUid"), "toNickname", r.s("toNickname"),
                        "content", r.s("content"), "date", iso.format(new Date(now))));
                return ok();
            case "POST event": {
                User u = me(r);
                String today = LocalDate.now(ZoneId.of("Asia/Seoul")).toString();
                if (today.equals(u.lastAttendDay)) return ok("desc", "already", "afterPoint", u.point, "eventRewardPoint", 0);
                u.lastAttendDay = today;
                u.point += ATTEND_REWARD;
                return ok("afterPoint", u.point, "eventRewardPoint", ATTEND_REWARD);
            }
            case "POST review/point": {
                User u = me(r);
                if (u.isReview) return ok("desc", "already", "afterPoint", u.point);
                u.isReview = true;
                u.point += REVIEW_REWARD;
                return ok("desc", "reviewSuccess", "afterPoint", u.point, "rewardPoint", REVIEW_REWARD);
            }
            case "PUT purchasehistory/reserve": {
                User u = me(r);
                Matcher mt = Pattern.compile("mannam\\.point\\.(\\d+)").matcher(String.valueOf(r.s("itemId")));
                if (!mt.matches()) throw new Fail(400, "unknown item");
                Purchase p = new Purchase();
                p.uid = u.uid;
                p.points = Integer.parseInt(mt.group(1));
                String id = hex(12);
                purchases.put(id, p);
                return ok("id", id, "type", "google");
            }
            case "POST purchasehistory/android": {
                User u = me(r);
                Purchase p = purchases.get(String.valueOf(r.s("id")));
                String data = r.s("purchaseData");
                if (p == null || !p.uid.equals(u.uid)) throw new Fail(404, "no such reservation");
                if (p.used) throw new Fail(409, "reservation already used");
                if (blank(data) || !usedPurchaseData.add(data)) throw new Fail(409, "purchase already used");
                p.used = true;
                u.point += p.points;
                return ok("afterPoint", u.point, "rewardPoint", p.points);
            }
            default:
                if (call.startsWith("DELETE message/")) {
                    User u = me(r);
                    String ch = call.substring("DELETE message/".length());
                    if (!channels.containsKey(ch) || !Arrays.asList(ch.split("_")).contains(u.uid)) throw new Fail(404, "no such channel");
                    hide(u, ch);
                    return ok();
                }
                throw new Fail(404, "not found: " + call);
        }
    }

    private Map<String, Object> signIn(Req r, long now) {
        String uid = r.s("uid"), fbId = r.s("fbId"), account = r.s("googleAccount");
        Long until = account == null ? null : bans.get(account);
        if (until != null && until > now) throw new Fail(406, "banned");
        if (older(r.s("appVersion"), minVersion)) throw new Fail(401, "update needed");
        User u = find(x -> x.uid.equals(uid) && !SUPPORT_UID.equals(uid));
        if (u == null) u = find(x -> !blank(fbId) && fbId.equals(x.fbId));
        if (u == null) u = find(x -> !blank(account) && account.equals(x.googleAccount));
        if (u == null) u = newUser();
        if (!blank(fbId)) u.fbId = fbId;
        if (!blank(account)) u.googleAccount = account;
        u.token = hex(16);
        tokens.put(u.token, u.uid);
        u.lastAccess = now;
        List<Map<String, Object>> dismiss = new ArrayList<>();
        u.dismissed.forEach((k, v) -> dismiss.add(m("uid", k, "updateDate", iso.format(new Date(v)))));
        return ok("token", u.token, "userProfile", m("uid", u.uid, "authPhone", u.authPhone, "nickname", u.nickname,
                "gender", u.gender, "age", u.age, "title", u.title, "point", u.point, "isReview", u.isReview,
                "isFirstTalk", u.isFirstTalk, "isExistImage", u.isExistImage, "isBlock", u.blocked,
                "googleAccount", u.googleAccount, "loginDate", iso.format(new Date(now)), "dismissList", dismiss));
    }

    private void deactivate(User u) {
        users.remove(u.uid);
        tokens.values().removeIf(u.uid::equals);
        talks.remove(u.uid);
        files.keySet().removeIf(p -> p.endsWith("/" + u.uid + ".jpg"));
        channels.keySet().removeIf(ch -> Arrays.asList(ch.split("_")).contains(u.uid));
        messages.removeIf(msg -> u.uid.equals(msg.from) || u.uid.equals(msg.to));
        outbox.remove(u.uid);
    }

    /** Creates or replaces the user's one talk; returns the first-talk reward (0 after the first). */
    private int postTalk(User u, String title) {
        long now = System.currentTimeMillis();
        Talk t = new Talk();
        t.uid = u.uid;
        t.title = title;
        t.createDate = t.updateDate = now;
        talks.put(u.uid, t);
        files.remove("talk/" + u.uid + ".jpg");
        files.remove("thumb/talk/" + u.uid + ".jpg");
        u.lastTalkAt = now;
        if (u.isFirstTalk) return 0;
        u.isFirstTalk = true;
        u.point += FIRST_TALK_REWARD;
        return FIRST_TALK_REWARD;
    }

    private Map<String, Object> talkList(User u, Req r) {
        double dist = r.d("Distance");
        boolean all = r.b("IsAllTalk"), withNonImage = r.b("WithNonImage");
        String before = r.s("UpdateDate");
        List<Talk> list = new ArrayList<>();
        for (Talk t : talks.values()) {
            User a = users.get(t.uid);
            if (a == null || (!withNonImage && !t.isExistImage)) continue;
            if (before != null && iso.format(new Date(t.updateDate)).compareTo(before) >= 0) continue;
            if (a != u && (hidden(u, a) || (!all && !(km(u, a) <= dist)))) continue;
            list.add(t);
        }
        list.sort(Comparator.comparingLong((Talk t) -> t.updateDate).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Talk t : list.subList(0, Math.min(list.size(), r.i("PageSize", 50)))) out.add(talkDto(t, users.get(t.uid)));
        return ok("talkDtoList", out);
    }

    /** Nearby users (not talks): gender and image filters, by last access (SortType 0) or distance (1). */
    private Map<String, Object> region(User u, Req r) {
        double dist = r.d("Distance");
        int sex = r.i("TalkHostSex", 2), size = r.i("PageSize", 50), page = Math.max(1, r.i("PageIdx", 1));
        boolean withNonImage = r.b("WithNonImage");
        List<User> list = new ArrayList<>();
        for (User a : users.values()) {
            if (a == u || blank(a.nickname) || hidden(u, a) || !(km(u, a) <= dist)) continue;
            if ((sex != 2 && a.gender != sex) || (!withNonImage && !a.isExistImage)) continue;
            list.add(a);
        }
        list.sort(r.i("SortType", 0) == 1 ? Comparator.comparingDouble(a -> km(u, a))
                : Comparator.comparingLong((User a) -> a.lastAccess).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            User a = list.get(i);
            out.add(m("uid", a.uid, "locations", loc(a), "title", a.title, "gender", a.gender, "nickname", a.nickname,
                    "age", a.age, "isExistImage", a.isExistImage, "isExistProfileImage", a.isExistImage,
                    "updateDate", iso.format(new Date(a.lastAccess))));
        }
        return ok("talkDtoList", out);
    }

    private Map<String, Object> sendMessage(User u, Req r, int cost, long now) {
        if (blank(u.nickname)) throw new Fail(400, "Profile Info is null");
        User to = users.get(String.valueOf(r.s("receivedUid")));
        if (to == null || to == u) throw new Fail(404, "no such user");
        if (to.dismissed.containsKey(u.uid)) throw new Fail(406, "blocked");
        if (u.point < cost) throw new Fail(402, "not enough points");
        u.point -= cost;
        return deliver(u, to, r, now);
    }

    /** Stores a message in the channel of the two users, queues the receiver's push, answers the send. */
    private Map<String, Object> deliver(User u, User to, Req r, long now) {
        String ch = u.uid.compareTo(to.uid) < 0 ? u.uid + "_" + to.uid : to.uid + "_" + u.uid;
        channels.put(ch, new HashSet<>());
        Message msg = new Message();
        msg.channelId = ch;
        msg.from = u.uid;
        msg.to = to.uid;
        msg.msgContentType = r.i("msgContentType", 0);
        msg.msg = r.s("msg");
        messages.add(msg);
        String date = iso.format(new Date(now));
        Map<String, String> p = m("msgType", "0", "channelId", ch, "sendUid", u.uid, "msgContentType", "" + msg.msgContentType,
                "msg", msg.msg, "sendDate", date, "sendGender", "" + u.gender, "sendNickname", u.nickname, "sendAge", "" + u.age);
        if (u.lat != null) {
            p.put("sendLocationX", "" + u.lat);
            p.put("sendLocationY", "" + u.lng);
        }
        push(to.uid, p);
        return ok("afterPoint", u.point, "sendDate", date, "channelResponseList", List.of(m("channelId", ch,
                "receivedUserPublicInfoDTO", m("uid", to.uid, "gender", to.gender, "nickname", to.nickname, "age", to.age,
                        "title", to.title, "locations", loc(to), "isExistImage", to.isExistImage))));
    }

    private void hide(User u, String ch) {
        channels.get(ch).add(u.uid);
        for (String other : ch.split("_")) if (!other.equals(u.uid)) push(other, m("msgType", "1", "channelId", ch));
    }

    private Map<String, Object> saveImage(Req r, User u, String dir) {
        if (r.file == null || r.file.length == 0) throw new Fail(400, "empty file");
        files.put(dir + u.uid + ".jpg", r.file);
        if (dir.endsWith("profile/")) u.isExistImage = true;
        return ok();
    }

    private Map<String, Object> talkDto(Talk t, User a) {
        return m("uid", t.uid, "locations", loc(a), "title", t.title, "gender", a.gender, "nickname", a.nickname,
                "age", a.age, "isExistImage", t.isExistImage, "isExistProfileImage", a.isExistImage,
                "updateDate", iso.format(new Date(t.updateDate)), "createDate", iso.format(new Date(t.createDate)));
    }

    /** A random code drawn as seven-segment digits (no fonts needed), kept for the caller's token. */
    private String captcha(String key) {
        int[][] seg = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
        int[] mask = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        String code = String.format("%05d", rnd.nextInt(100_000));
        BufferedImage img = new BufferedImage(170, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 170, 60);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 8; i++) g.drawLine(rnd.nextInt(170), rnd.nextInt(60), rnd.nextInt(170), rnd.nextInt(60));
        g.setColor(Color.DARK_GRAY);
        g.setStroke(new BasicStroke(4));
        for (int k = 0; k < code.length(); k++) {
            int x = 12 + 32 * k, y = 8 + rnd.nextInt(8), bits = mask[code.charAt(k) - '0'];
            for (int s = 0; s < 7; s++)
                if ((bits >> s & 1) == 1) g.drawLine(x + 18 * seg[s][0], y + 18 * seg[s][1], x + 18 * seg[s][2], y + 18 * seg[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        captchas.put(key, code);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    // ---- helpers ----

    private User me(Req r) {
        String uid = tokens.get(r.bearer);
        User u = uid == null ? null : users.get(uid);
        if (u == null) throw new Fail(600, "token unknown");
        if (u.blocked) throw new Fail(406, "blocked user");
        return u;
    }

    private User find(java.util.function.Predicate<User> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    private User newUser() {
        User u = new User();
        u.uid = "u" + hex(6);
        u.point = JOIN_POINT;
        users.put(u.uid, u);
        return u;
    }

    private boolean hidden(User u, User a) {
        return u.dismissed.containsKey(a.uid) || a.dismissed.containsKey(u.uid);
    }

    private void push(String uid, Map<String, String> data) {
        outbox.computeIfAbsent(uid, k -> new ArrayList<>()).add(data);
    }

    private String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Haversine distance in km; NaN when either has no place. */
    static double km(User a, User b) {
        if (a.lat == null || b.lat == null) return Double.NaN;
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static List<Double> loc(User a) {
        return a.lat == null ? null : List.of(a.lat, a.lng);
    }

    /** True when version a is below b (dotted numbers; a missing version counts as current). */
    static boolean older(String a, String b) {
        if (blank(a)) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> m(Object... kv) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], (V) kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("responseMsgCode", 200, "desc", "success");
        map.putAll(m(kv));
        return map;
    }
}
