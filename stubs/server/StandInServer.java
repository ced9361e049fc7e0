/*
 * Stands in for the app's server, which cannot be had: the auction-catalogue API behind
 * com.evberia.net.HttpService, the update check (utils/VersionFetcher) and the pictures. The tests
 * start it with StandInServer.start(), and so does the README's start command.
 *
 * Plain JDK HTTP server on 127.0.0.1 (a free port), data held in memory and seeded from
 * /server/data.json on the class path. Replies use the app's envelope {code, msg, isLogin, data}:
 * code 0 is success, 1 a refused request (msg says why), 401 "not signed in", 404 an unknown path.
 * Signing in sets the cookie SID (remembered for 30 days, as a kept sign-in is), which the app's cookie
 * jar sends back; logout ends it. An SMS code is the last
 * four digits of the phone reversed, valid once it has been sent (see lastCode).
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Comparator.comparing;
import static java.util.Comparator.comparingInt;
import static java.util.Comparator.comparingLong;
import static java.util.Comparator.reverseOrder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {
    static final int PAGE = 6, ERR = 1, NO_LOGIN = 401;
    static final Gson GSON = new Gson();
    static final Comparator<Art> LOT = comparingInt(a -> Integer.parseInt(a.lot));

    static final class City { String id, name, py; }
    static final class Cls { String code, name; List<Cls> subs = List.of(); }
    static final class Organ { String code, name, sn, l, city, tel, addr, desc; int std, zp; }
    static final class Sess { String code, name, organ, date, addr; int st; }
    static final class Spec { String code, session, name; }
    static final class Art { String code, sp, cls, t, lot, desc; long lo, hi, pr; int st; List<String> sites = List.of(); }
    static final class Status { int id, isDefault; String text; }
    static final class Banner { String id, title, session, organ; int needToken, tarAppId; }
    static final class News { String title, src, time; int pics, ad; }
    static final class Msg { String id, type, title, msg, time; }
    static final class User {
        int uid, avatarV;
        String tel, pass, name;
        byte[] avatar;
        boolean unread = true;
        Map<String, String> remarks = new HashMap<>();
        Map<Integer, String> dirs = new LinkedHashMap<>();
        Map<String, Integer> arts = new LinkedHashMap<>(); // art code -> folder id, 0 = no folder
    }
    static final class Data {
        List<City> cities; List<Cls> classes; List<Organ> organs; List<Sess> sessions; List<Spec> specials;
        List<Art> arts; List<Status> statuses; List<List<List<String>>> hot; List<Banner> homeBanners, findBanners;
        List<News> news; List<Msg> msgs; User user;
    }
    static final class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    final Data d;
    final Map<String, Organ> organs = new HashMap<>();
    final Map<String, Sess> sessions = new HashMap<>();
    final Map<String, Spec> specials = new HashMap<>();
    final Map<String, Art> arts = new LinkedHashMap<>();
    final Map<String, String> classNames = new HashMap<>(), classParents = new HashMap<>(), cityNames = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sids = new HashMap<>(), third = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, LinkedList<String>> history = new HashMap<>();
    int nextUid, nextDir = 1;
    final HttpServer http;
    private final ExecutorService pool;
    final OlderApi older = new OlderApi(this);
    private final String base;
    User me; // the request's user; these four are per request, guarded by this
    String sid, cookie, msg;

    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IllegalStateException("/server/data.json is not on the class path");
            d = GSON.fromJson(new InputStreamReader(in, UTF_8), Data.class);
        }
        d.cities.forEach(c -> cityNames.put(c.id, c.name));
        for (Cls c : d.classes) {
            classNames.put(c.code, c.name);
            for (Cls s : c.subs) { classNames.put(s.code, s.name); classParents.put(s.code, c.name); }
        }
        d.organs.forEach(o -> organs.put(o.code, o));
        d.sessions.forEach(s -> sessions.put(s.code, s));
        d.specials.forEach(s -> specials.put(s.code, s));
        d.arts.forEach(a -> arts.put(a.code, a));
        users.put(d.user.uid, d.user);
        nextUid = d.user.uid + 1;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String baseUrl() { return base; }

    /** The suggestions sent from the older settings, oldest first. */
    public synchronized List<String> suggestions() { return new ArrayList<>(older.suggestions); }

    /** The SMS code last issued for the phone, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ── HTTP ──

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getRawPath().substring(1), type = "application/json; charset=utf-8";
            int status = 200;
            byte[] out;
            if (path.startsWith("img/")) {
                out = png(path);
                type = "image/png";
            } else if (path.startsWith("page/")) { // link targets: news, banners, shares, proxy bids
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>"
                        + path + "</h3></body></html>").getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("avatar/")) { // avatar/<uid>_<n>.jpg: the uploaded picture
                synchronized (this) {
                    User u = users.get((int) num(Map.of("uid", path.substring(7).split("_")[0]), "uid", 0));
                    out = u == null || u.avatar == null ? new byte[0] : u.avatar;
                }
                status = out.length == 0 ? 404 : 200;
                type = out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            } else {
                Map<String, String> q = new HashMap<>();
                form(x.getRequestURI().getRawQuery(), q);
                form(new String(x.getRequestBody().readAllBytes(), UTF_8), q);
                synchronized (this) {
                    sid = null;
                    for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
                        for (String c : h.split(";")) if (c.trim().startsWith("SID=")) sid = c.trim().substring(4);
                    Integer uid = sids.get(sid);
                    me = uid == null ? null : users.get(uid);
                    cookie = null;
                    msg = "ok";
                    Map<String, Object> reply;
                    try {
                        // an older screen's path (posted) has its own flat reply
                        reply = "POST".equals(x.getRequestMethod()) ? older.reply(path, q) : null;
                        if (reply == null) {
                            Object data = route(path, q);
                            reply = m("code", 0, "msg", msg, "isLogin", me == null ? 0 : 1, "data", data);
                        }
                    } catch (Err e) {
                        reply = m("code", e.code, "msg", e.getMessage(), "isLogin", me == null ? 0 : 1);
                        status = e.code == 404 ? 404 : 200;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = m("code", 500, "msg", "服务器错误: " + e);
                        status = 500;
                    }
                    if (cookie != null) x.getResponseHeaders().add("Set-Cookie", cookie);
                    out = GSON.toJson(reply).getBytes(UTF_8);
                }
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) x.getResponseBody().write(out);
        } finally {
            x.close();
        }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            int e = p.indexOf('=');
            q.put(URLDecoder.decode(e < 0 ? p : p.substring(0, e), UTF_8), e < 0 ? "" : URLDecoder.decode(p.substring(e + 1), UTF_8));
        }
    }

    /** A 64×64 PNG of one colour taken from the name's hash. */
    private static byte[] png(String name) throws IOException {
        int c = name.hashCode() & 0xbfbfbf | 0x404040, w = 64;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int k = i % (1 + w * 3);
            raw[i] = k == 0 ? 0 : (byte) (c >> (16 - (k - 1) % 3 * 8));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream(), h = new ByteArrayOutputStream();
        try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { dz.write(raw); }
        DataOutputStream hd = new DataOutputStream(h), out = new DataOutputStream(o);
        hd.writeInt(w); hd.writeInt(w); hd.write(new byte[] {8, 2, 0, 0, 0});
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", h.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeInt(data.length); out.writeBytes(type); out.write(data); out.writeInt((int) crc.getValue());
    }

    // ── The API ──

    Object route(String path, Map<String, String> q) {
        int page = (int) num(q, "page", 1);
        switch (path) {
            case "app/download/index": // the update check: this build is the newest
                return m("versionCode", 1, "versionName", "1.0", "updateContent", "当前已是最新版本",
                        "url", page("download/app.apk"), "hasUpdate", false);
            case "app/index/splashAd": return m("coverPic", img("splash"), "linkUrl", "");
            case "app/discovered/index": {
                List<Object> news = list();
                for (int i = 0; i < d.news.size(); i++) {
                    News n = d.news.get(i);
                    List<Object> pics = list();
                    for (int k = 0; k < n.pics; k++) pics.add(img("news" + i + "_" + k));
                    news.add(m("title", n.title, "linkUrl", page("news/" + i), "pageName", n.src, "picList", pics,
                            "picSum", n.pics > 1 ? n.pics + "图" : null, "publishTime", n.time, "isAd", n.ad));
                }
                Map<String, Object> r = paged("newsList", news, page);
                if (page <= 1) {
                    r.put("bannerList", d.findBanners.stream().map(b -> m("picUrl", img("banner-" + (b.organ != null ? b.organ : "member")), "title", b.title,
                            "linkUrl", page(b.organ != null ? "organ/" + b.organ : "member"), "needToken", b.needToken,
                            "tarAppId", b.tarAppId, "tokenUrl", b.needToken == 1 ? page("member?token=") : null)).toList());
                    r.put("agencyList", d.organs.stream().map(o -> m("organCode", o.code, "name", o.name, "newLogo", img(o.code),
                            "simpleName", o.sn, "isStandard", "" + o.std, "isZhongpai", "" + o.zp)).toList());
                }
                return r;
            }
            case "app/discovered/bannerToken":
                return m("token", need().uid + "-" + UUID.randomUUID().toString().replace("-", ""));
            case "app/session/index": {
                int type = (int) num(q, "type", 0), cat = (int) num(q, "categoryId", 2);
                String kw = q.get("keyword"), city = q.get("citys");
                if (type == 1 && page <= 1) addHistory(1, kw);
                Map<String, Object> r = paged("dataList", d.sessions.stream().filter(s -> (cat != 0 && cat != 1 || (cat == 1) == (s.st == 4))
                        && (empty(city) || city.equals(cityOf(s)) || city.equals(organs.get(s.organ).city))
                        && matches(kw, s.name, organs.get(s.organ).name, organs.get(s.organ).sn, cityOf(s), s.date.substring(0, 4)))
                        .sorted(cat == 0 ? comparing((Sess s) -> s.date) : comparing((Sess s) -> s.date).reversed())
                        .map(this::sessItem).toList(), page);
                if (type == 0 && page <= 1) {
                    Map<String, List<Object>> g = new TreeMap<>();
                    d.cities.forEach(c -> g.computeIfAbsent(c.py.substring(0, 1).toUpperCase(), k -> list()).add(m("id", c.id, "name", c.name)));
                    List<Object> cities = letters(g);
                    cities.add(0, m("l", "#", "list", List.of(m("id", "0", "name", "全部"))));
                    r.put("cityList", cities);
                    r.put("bannerList", d.homeBanners.stream().map(b -> m("id", b.id, "picture", img("home" + b.id), "title", b.title,
                            "link", page("session/" + b.session), "type", "link")).toList());
                }
                return r;
            }
            case "app/auctions/index": {
                Map<String, Object> r = paged("dataList", items(findArts(q)), page);
                if (page <= 1) {
                    r.put("artClassList", classList());
                    List<Object> years = list(m("key", "全部", "val", List.of("", "")));
                    years(null).forEach(y -> years.add(m("key", y, "val", List.of(y + "-01-01", y + "-12-31"))));
                    r.put("yearList", years);
                    r.put("organList", organLetters());
                }
                return r;
            }
            case "app/art/search":
                if (page <= 1) addHistory(2, q.get("keyword"));
                return paged("dataList", items(findArts(q)), page);
            case "app/search/index": {
                int t = (int) num(q, "searchType", 0);
                return m("hotKeywordsList", t >= 0 && t < d.hot.size() ? d.hot.get(t) : List.of(), "historyKeywordsList", hist(t),
                        "artStatus", t == 2 ? m("artClassDatas", classList(), "comDatas", organLetters(), "searchStatusDatas", d.statuses) : null);
            }
            case "app/search/history": return m("dataList", hist((int) num(q, "searchType", 0)));
            case "app/search/emptySearchHistory":
                hist((int) num(q, "searchType", 0)).clear();
                return done("搜索历史已清空");
            case "app/company/search":
                addHistory(0, q.get("keyword"));
                return m("dataList", findOrgans(q.get("keyword")), "morePage", 0);
            case "app/company/association": return m("dataList", findOrgans(q.get("keywords")));
            case "app/company/detail": {
                Organ o = find(organs, q.get("organCode"), "拍卖公司");
                List<String> years = years(o.code);
                return m("name", o.name, "organCode", o.code, "organUrl", img(o.code), "extraInfo", organRows(o, false),
                        "detailExtraInfo", List.of(x("desc", "公司简介", o.desc, null, "fullText", o.desc)), "yearList", years,
                        "shareMessage", share(o.name, o.desc, "organ/" + o.code, img(o.code)),
                        "sessionList", organSessions(o, years.isEmpty() ? "" : years.get(0)));
            }
            case "app/company/yearOrgan":
                return m("sessionList", organSessions(find(organs, q.get("organCode"), "拍卖公司"), q.getOrDefault("year", "")));
            case "app/company/list": return m("dataList", organLetters());
            case "app/special/detail": {
                Spec sp = find(specials, q.get("specialCode"), "专场");
                Sess s = sessions.get(sp.session);
                String kw = q.get("keyword");
                Comparator<Art> c = switch ((int) num(q, "orderBy", 1)) {
                    case 2 -> LOT.reversed();
                    case 3 -> comparingLong(a -> -a.hi);
                    case 4 -> comparingLong(a -> a.lo);
                    case 5 -> comparingLong(a -> -a.pr);
                    default -> LOT;
                };
                Map<String, Object> r = paged("dataList", items(artsOf(sp).stream().filter(a -> matches(kw, a.t)).sorted(c).toList()), page);
                r.putAll(m("specialCode", sp.code, "name", sp.name, "picUrl", img(sp.code), "status", s.st, "isLive", 0,
                        "searchMessage", "搜索本专场拍品", "shareMessage", share(sp.name, s.name, "special/" + sp.code, img(sp.code)),
                        "extraInfo", sessRows(s), "detailExtraInfo", s.st == 4
                                ? List.of(x("fastNews", "拍卖快讯", "查看成交快讯", null, "specialCode", sp.code),
                                        x("topart20", "TOP20", "本专场成交价排行", null, "specialCode", sp.code, "pushTitle", sp.name + " TOP20"),
                                        x("topart50", "TOP50", "本场成交价排行", null, "sessionCode", s.code, "pushTitle", s.name + " TOP50"))
                                : List.of(x("session", "拍卖会", s.name, null, "sessionCode", s.code)),
                        "aboutSpecial", specsOf(s).stream().filter(p -> p != sp).map(this::specItem).toList(),
                        "fastNews", fastNews(sp).stream().limit(3).toList()));
                return r;
            }
            case "app/special/fastNewsList": return m("newsList", fastNews(find(specials, q.get("specialCode"), "专场")));
            case "app/art/topArt": {
                boolean ofSession = num(q, "type", 0) == 1;
                List<Art> l = ofSession ? artsOf(find(sessions, q.get("code"), "拍卖会")) : artsOf(find(specials, q.get("code"), "专场"));
                return m("dataList", items(l.stream().filter(a -> a.pr > 0).sorted(comparingLong((Art a) -> -a.pr))
                        .limit(ofSession ? 50 : 20).toList()));
            }
            case "app/session/detail": {
                Sess s = find(sessions, q.get("sessionCode"), "拍卖会");
                List<Object> rows = sessRows(s);
                if (s.st == 4) rows.add(x("topart50", "TOP50", "本场成交价排行", null, "sessionCode", s.code, "pushTitle", s.name + " TOP50"));
                return m("name", s.name, "extraInfo", rows, "dataList", items(artsOf(s)));
            }
            case "app/art/detail": return detail(find(arts, q.get("artCode"), "拍品"));
            case "app/art/handleCount": find(arts, q.get("artCode"), "拍品"); return null;

            // My Tulu: the signed-in user's arts and folders
            case "app/user/add2ArtDir":
                need().arts.putIfAbsent(find(arts, q.get("artCode"), "拍品").code, 0);
                return done("已加入我的图录");
            case "app/user/updateRemark": {
                User u = need();
                Art a = find(arts, q.get("artCode"), "拍品");
                String r = q.getOrDefault("remark", "").trim();
                if (r.length() > 200) throw new Err(ERR, "备注不能超过200字");
                if (r.isEmpty()) u.remarks.remove(a.code); else u.remarks.put(a.code, r);
                return done("备注已保存");
            }
            case "app/user/collectionsDirs": {
                User u = need();
                List<Art> loose = inDir(u, 0);
                Map<String, Object> r = paged("dataList", items(loose), page);
                r.put("dirs", u.dirs.keySet().stream().map(id -> folder(u, id)).toList());
                r.put("dataTotal", String.valueOf(loose.size()));
                return r;
            }
            case "app/user/createDir": {
                User u = need();
                u.dirs.put(nextDir, dirName(u, q.get("name"), 0));
                msg = "创建成功";
                return folder(u, nextDir++);
            }
            case "app/user/editDir": {
                User u = need();
                int id = dir(u, q);
                u.dirs.put(id, dirName(u, q.get("name"), id));
                return done("修改成功");
            }
            case "app/user/delDir": {
                User u = need();
                int id = dir(u, q);
                u.dirs.remove(id);
                u.arts.replaceAll((k, v) -> v == id ? 0 : v);
                return done("删除成功");
            }
            case "app/user/moveToDir": {
                User u = need();
                int id = num(q, "dirId", 0) == 0 ? 0 : dir(u, q);
                for (Art a : artList(q)) u.arts.put(a.code, id);
                return done("移动成功");
            }
            case "app/user/delCollection": {
                User u = need();
                for (Art a : artList(q)) u.arts.remove(a.code);
                return done("已移出我的图录");
            }
            case "app/user/dirAuctions": {
                User u = need();
                int id = dir(u, q), t = (int) num(q, "type", 0);
                Map<String, Object> r = paged("dataList", items(inDir(u, id).stream()
                        .filter(a -> t == 0 || t == 1 && a.st != 1 || t == 2 && a.st == 3).toList()), page);
                r.put("shareInfo", share(u.dirs.get(id), "我的图录：" + u.dirs.get(id), "folder/" + u.uid + "/" + id, img("folder" + id)));
                return r;
            }

            // Sign-in, SMS codes and third-party accounts
            case "app/passport/sendMobileCode": case "app/passport/sendSoundCode": {
                String tel = tel(q.get("tel"));
                int t = (int) num(q, "type", 1);
                User o = byTel(tel);
                if (t == 2 && o == null) throw new Err(ERR, "该手机号尚未注册");
                if (t == 3 && o != null && o != me) {
                    msg = me != null ? "该手机号已绑定其他账户" : "该手机号已注册，是否继续绑定到该账户？";
                    return m("type", me != null ? 1 : 2);
                }
                codes.put(tel, new StringBuilder(tel.substring(7)).reverse().toString());
                msg = path.endsWith("SoundCode") ? "语音验证码已发送，请注意接听" : "验证码已发送";
                return m("type", 0);
            }
            case "app/passport/mobileLogin": {
                String tel = tel(q.get("tel"));
                checkCode(tel, q.get("code"));
                User u = byTel(tel);
                msg = "登录成功";
                return signIn(u == null ? create(tel) : u);
            }
            case "app/passport/passportLogin": {
                String a = q.getOrDefault("account", "").trim(), p = q.get("passwd");
                User u = users.values().stream().filter(v -> a.equals(v.tel) || a.equals(v.name)).findFirst().orElse(null);
                if (u == null || u.pass == null || !u.pass.equals(p)) throw new Err(ERR, "账号或密码错误");
                msg = "登录成功";
                return signIn(u);
            }
            case "app/passport/isFirstLogin": {
                Integer uid = third.get(num(q, "loginSource", 0) + ":" + openid(q.get("thirdData")));
                if (uid == null) return m("isfirst", 1, "uid", 0, "isMobile", 0); // first time: bind a phone
                Map<String, Object> r = signIn(users.get(uid));
                r.put("isfirst", 0);
                return r;
            }
            case "app/passport/openIdRegister": {
                int src = (int) num(q, "thirdType", 0);
                String tel = tel(q.get("mobile")), key = src + ":" + openid(q.get("thirdData"));
                checkCode(tel, q.get("smscode"));
                User u = byTel(tel);
                if (u == null) u = create(tel);
                else if (bound(u, src) == 1 && !Objects.equals(third.get(key), u.uid)) {
                    msg = "该手机号已绑定其他" + (src == 1 ? "QQ" : "微信") + "账号";
                    return conflict(u);
                }
                third.put(key, u.uid);
                msg = "绑定成功";
                return signIn(u);
            }
            case "app/passport/bindMobile": {
                String tel = tel(q.get("mobile"));
                checkCode(tel, q.get("smscode"));
                User u = me != null ? me : users.get((int) num(q, "uid", 0)), o = byTel(tel);
                if (u == null) throw new Err(ERR, "用户不存在");
                if (o != null && o != u) {
                    if (me != null) throw new Err(ERR, "该手机号已绑定其他账户");
                    msg = "该手机号已注册";
                    return conflict(o);
                }
                u.tel = tel;
                msg = "绑定成功";
                return signIn(u);
            }
            case "app/passport/findPassw": {
                String tel = tel(q.get("mobile"));
                checkCode(tel, q.get("code"));
                User u = byTel(tel);
                if (u == null) throw new Err(ERR, "该手机号尚未注册");
                u.pass = password(q.get("newPasswd"), null);
                msg = "密码已重置";
                return signIn(u);
            }
            case "app/passport/logout":
                sids.remove(sid);
                me = null;
                cookie = "SID=; Path=/; Max-Age=0";
                return done("已退出登录");

            // Profile and account centre
            case "app/user/profile": return login(need());
            case "app/user/uploadAvatar": {
                User u = need();
                byte[] b;
                try {
                    b = Base64.getMimeDecoder().decode(q.getOrDefault("avatar", ""));
                } catch (IllegalArgumentException e) {
                    b = new byte[0];
                }
                if (b.length == 0) throw new Err(ERR, "头像图片无效");
                u.avatar = b;
                u.avatarV++;
                msg = "头像已更新";
                return m("avatar", m("100_100", avatar(u), "150_150", avatar(u)));
            }
            case "app/user/changeUsername": {
                User u = need();
                String n = q.getOrDefault("username", "").trim();
                if (n.isEmpty() || n.length() > 20) throw new Err(ERR, "用户名需为1到20个字");
                if (users.values().stream().anyMatch(o -> o != u && n.equals(o.name))) throw new Err(ERR, "该用户名已被使用");
                u.name = n;
                return done("修改成功");
            }
            case "app/user/remark": { // checks the code sent to the current phone before it is changed
                User u = need();
                String tel = tel(q.get("mobile"));
                if (!tel.equals(u.tel)) throw new Err(ERR, "手机号与当前账户不符");
                checkCode(tel, q.get("code"));
                return done("验证成功");
            }
            case "app/user/setPin":
                need().pass = password(q.get("newPasswd"), q.get("newPasswd2"));
                return done("密码设置成功");
            case "app/user/checkNewData": return m("hasNewPushMsg", me != null && me.unread ? 1 : 0); // the drawer asks signed out too
            case "app/user/msgIndex":
                if (me != null) me.unread = false;
                return paged("dataList", d.msgs.stream().map(g -> m("id", g.id, "createTime", g.time, "pushTitle", g.title,
                        "pushMsg", g.msg, "pushType", g.type, "pushLink", "link".equals(g.type) ? page("msg/" + g.id) : null)).toList(), page);
            case "app/scan/result": // a code anywhere in the text: share links are page/<kind>/<code>
                for (String t : q.getOrDefault("url", "").split("[/?&=#]")) {
                    if (sessions.containsKey(t)) return m("type", "session", "needCode", t);
                    if (specials.containsKey(t)) return m("type", "special", "needCode", t);
                    if (arts.containsKey(t)) return m("type", "art", "needCode", t);
                    if (organs.containsKey(t)) return m("type", "organ", "needCode", t);
                }
                throw new Err(ERR, "无法识别该二维码");
            default: throw new Err(404, "没有这个接口: " + path);
        }
    }

    // ── Users ──

    private Object done(String message) {
        msg = message;
        return null;
    }

    User need() {
        if (me == null) throw new Err(NO_LOGIN, "请先登录");
        return me;
    }

    Map<String, Object> signIn(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sids.remove(sid);
        sids.put(t, u.uid);
        me = u;
        cookie = "SID=" + t + "; Path=/; Max-Age=2592000; HttpOnly";
        return login(u);
    }

    Map<String, Object> login(User u) {
        int mobile = u.tel == null ? 0 : 1;
        return m("uid", u.uid, "isMobile", mobile, "loginType", 1, "tel", u.tel, "username", u.name, "wechat", bound(u, 2),
                "qqconnect", bound(u, 1), "userInfo", m("uid", u.uid, "username", u.name, "mobile", u.tel == null ? "" : u.tel,
                        "isMobile", mobile, "email", "", "hasPasswd", u.pass == null ? 0 : 1, "allowEditUsername", 1,
                        "collectnum", u.arts.size(), "commentnum", 0, "voicetype", 0, "avatar", m("size1", avatar(u), "size2", avatar(u))));
    }

    /** loginType 2: the phone already belongs to this account, which the app offers to sign in to. */
    private Map<String, Object> conflict(User o) {
        return m("loginType", 2, "uid", o.uid, "isMobile", 0, "tel", o.tel, "username", o.name, "wechat", bound(o, 2), "qqconnect", bound(o, 1));
    }

    String avatar(User u) {
        return u.avatar == null ? img("avatar" + u.uid) : base + "avatar/" + u.uid + "_" + u.avatarV + ".jpg";
    }

    int bound(User u, int src) {
        return third.entrySet().stream().anyMatch(e -> e.getValue() == u.uid && e.getKey().startsWith(src + ":")) ? 1 : 0;
    }

    User byTel(String tel) {
        return users.values().stream().filter(u -> tel.equals(u.tel)).findFirst().orElse(null);
    }

    User create(String tel) {
        User u = new User();
        u.uid = nextUid++;
        u.tel = tel;
        u.name = "用户" + tel.substring(7);
        users.put(u.uid, u);
        return u;
    }

    void checkCode(String tel, String code) {
        if (code == null || !code.trim().equals(codes.get(tel))) throw new Err(ERR, "验证码错误");
    }

    static String tel(String t) {
        if (t == null || !t.trim().matches("1\\d{10}")) throw new Err(ERR, "请输入正确的手机号");
        return t.trim();
    }

    static String password(String p, String again) {
        if (p == null || p.length() < 6) throw new Err(ERR, "密码不能少于6位");
        if (again != null && !again.equals(p)) throw new Err(ERR, "两次输入的密码不一致");
        return p;
    }

    private static String openid(String thirdData) {
        if (empty(thirdData)) throw new Err(ERR, "缺少第三方账号信息");
        try {
            JsonElement e = new JsonParser().parse(thirdData).getAsJsonObject().get("openid");
            if (e != null && !e.isJsonNull()) return e.getAsString();
        } catch (RuntimeException ignored) {
            // not JSON: the text itself names the account
        }
        return thirdData;
    }

    private LinkedList<String> hist(int type) { return history.computeIfAbsent(type, k -> new LinkedList<>()); }

    private void addHistory(int type, String keyword) {
        if (empty(keyword)) return;
        LinkedList<String> h = hist(type);
        h.remove(keyword.trim());
        h.addFirst(keyword.trim());
        while (h.size() > 10) h.removeLast();
    }

    private Map<String, Object> folder(User u, int id) {
        List<Art> in = inDir(u, id);
        return m("id", String.valueOf(id), "name", u.dirs.get(id), "collectionnum", in.size(),
                "isnotice", in.stream().anyMatch(a -> a.st != 1) ? 1 : 0);
    }

    private List<Art> inDir(User u, int id) {
        return u.arts.entrySet().stream().filter(e -> e.getValue() == id).map(e -> arts.get(e.getKey())).toList();
    }

    private static int dir(User u, Map<String, String> q) {
        int id = (int) num(q, "dirId", -1);
        if (!u.dirs.containsKey(id)) throw new Err(ERR, "文件夹不存在");
        return id;
    }

    private static String dirName(User u, String name, int self) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || n.length() > 20) throw new Err(ERR, "文件夹名称需为1到20个字");
        if (u.dirs.entrySet().stream().anyMatch(e -> e.getKey() != self && e.getValue().equals(n))) throw new Err(ERR, "已有同名文件夹");
        return n;
    }

    private List<Art> artList(Map<String, String> q) {
        List<Art> l = Arrays.stream(q.getOrDefault("artCode", "").split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(c -> find(arts, c, "拍品")).toList();
        if (l.isEmpty()) throw new Err(ERR, "请选择拍品");
        return l;
    }

    // ── Catalogue ──

    static <T> T find(Map<String, T> map, String code, String what) {
        T t = code == null ? null : map.get(code);
        if (t == null) throw new Err(ERR, what + "不存在");
        return t;
    }

    Sess sessOf(Art a) { return sessions.get(specials.get(a.sp).session); }

    String cityOf(Sess s) { return cityNames.get(organs.get(s.organ).city); }

    List<Spec> specsOf(Sess s) { return d.specials.stream().filter(p -> p.session.equals(s.code)).toList(); }

    List<Art> artsOf(Object sessionOrSpecial) {
        return arts.values().stream().filter(a -> sessionOrSpecial == specials.get(a.sp) || sessionOrSpecial == sessOf(a)).sorted(LOT).toList();
    }

    private List<String> years(String organ) {
        return d.sessions.stream().filter(s -> organ == null || s.organ.equals(organ)).map(s -> s.date.substring(0, 4))
                .distinct().sorted(reverseOrder()).toList();
    }

    /** Arts matching the search and filter keys the app sends, in the order "orderby" asks for. */
    private List<Art> findArts(Map<String, String> q) {
        String kw = q.get("keyword"), cls = q.get("classCode"), org = q.get("organCode"), from = q.get("startdate"), to = q.get("enddate");
        long p0 = num(q, "rmbPriceStart", -1), p1 = num(q, "rmbPriceEnd", -1), e0 = num(q, "originalEvaluation", -1),
                e1 = num(q, "lastEvaluation", -1), st = num(q, "status", 0);
        Comparator<Art> c = switch ((int) num(q, "orderby", 1)) { // time 1/2, estimate 3/4, price 6/7: desc/asc
            case 2 -> comparing((Art a) -> sessOf(a).date);
            case 3 -> comparingLong(a -> -a.hi);
            case 4 -> comparingLong(a -> a.lo);
            case 6 -> comparingLong(a -> -a.pr);
            case 7 -> comparingLong(a -> a.pr > 0 ? a.pr : Long.MAX_VALUE);
            default -> comparing((Art a) -> sessOf(a).date).reversed();
        };
        return arts.values().stream().filter(a -> {
            Sess s = sessOf(a);
            Organ o = organs.get(s.organ);
            return matches(kw, a.t, classNames.get(a.cls), classParents.get(a.cls), s.name, specials.get(a.sp).name, o.name, o.sn,
                    cityOf(s), s.date.substring(0, 4))
                    && (empty(cls) || a.cls.startsWith(cls)) && (empty(org) || org.equals(o.code))
                    && (empty(from) || s.date.compareTo(from.trim()) >= 0) && (empty(to) || s.date.compareTo(to.trim()) <= 0)
                    && (p0 < 0 && p1 < 0 || a.pr > 0 && a.pr >= p0 && (p1 < 0 || a.pr <= p1))
                    && (e0 < 0 || a.hi >= e0) && (e1 < 0 || a.lo <= e1) && (st <= 0 || a.st == st);
        }).sorted(c.thenComparing(a -> a.code)).toList();
    }

    private List<Map<String, Object>> findOrgans(String kw) {
        return d.organs.stream().filter(o -> matches(kw, o.name, o.sn)).map(this::organItem).toList();
    }

    private List<Object> organLetters() {
        Map<String, List<Object>> g = new TreeMap<>();
        d.organs.forEach(o -> g.computeIfAbsent(o.l, k -> list()).add(organItem(o)));
        return letters(g);
    }

    private Map<String, Object> organItem(Organ o) {
        return m("organCode", o.code, "name", o.name, "simpleName", o.sn, "isStandard", o.std, "isZhongpai", o.zp,
                "type", String.valueOf(o.std + 2 * o.zp));
    }

    static List<Object> letters(Map<String, List<Object>> groups) {
        List<Object> r = list();
        groups.forEach((l, v) -> r.add(m("l", l, "list", v)));
        return r;
    }

    private List<Object> classList() {
        List<Object> r = list(m("classCode", "", "name", "全部", "title", "全部", "catList", List.of(m("classCode", "", "name", "全部", "title", "全部"))));
        for (Cls c : d.classes) { // row 0 of a catList stands for the whole class
            List<Object> cat = list(m("classCode", c.code, "name", "全部", "title", c.name));
            c.subs.forEach(s -> cat.add(m("classCode", s.code, "name", s.name, "title", s.name)));
            r.add(m("classCode", c.code, "name", c.name, "title", c.name, "catList", cat));
        }
        return r;
    }

    private List<Map<String, Object>> organSessions(Organ o, String year) {
        return d.sessions.stream().filter(s -> s.organ.equals(o.code) && s.date.startsWith(year))
                .sorted(comparing((Sess s) -> s.date).reversed()).map(this::sessItem).toList();
    }

    private List<Map<String, Object>> fastNews(Spec sp) {
        List<Art> l = artsOf(sp).stream().filter(a -> a.st != 1).toList();
        List<Map<String, Object>> r = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            Art a = l.get(i);
            r.add(m("title", "Lot " + a.lot + " " + a.t + (a.st == 3 ? " 以" + money(a.pr) + "成交" : " 流拍"),
                    "dateHours", String.format("%02d:%02d", 14 + i / 6, i % 6 * 10), "link", page("art/" + a.code)));
        }
        return r;
    }

    private Map<String, Object> sessItem(Sess s) {
        return m("sessionCode", s.code, "name", s.name, "status", s.st, "isAd", 0, "morePage", 1, "extraInfo", sessRows(s),
                "specialsList", specsOf(s).stream().map(this::specItem).toList());
    }

    private List<Object> sessRows(Sess s) {
        return list(x("company", "拍卖公司", organs.get(s.organ).name, "company", "organCode", s.organ),
                x("date", "拍卖时间", s.date, "date"), x("map", "拍卖地点", s.addr, "address"));
    }

    private Map<String, Object> specItem(Spec sp) {
        Sess s = sessions.get(sp.session);
        return m("specialCode", sp.code, "name", sp.name, "coverPic", img(sp.code), "status", s.st,
                "total", "共" + artsOf(sp).size() + "件", "extraInfo", List.of(x("date", "拍卖时间", s.date, "date")));
    }

    private List<Object> organRows(Organ o, boolean withCompany) {
        List<Object> r = list(x("phone", "联系电话", o.tel, null), x("map", "公司地址", o.addr, null));
        if (withCompany) r.add(0, x("company", "拍卖公司", o.name, null, "organCode", o.code));
        return r;
    }

    private List<Object> priceRows(Art a) {
        List<Object> r = list(x("gujia", "估价", money(a.lo) + "-" + String.format(Locale.ROOT, "%,d", a.hi), "gujia"));
        if (a.st != 1) r.add(x("price", "成交价", a.st == 3 ? money(a.pr) : "流拍", "price", "loginText", "登录后查看成交价"));
        return r;
    }

    List<Map<String, Object>> items(List<Art> l) { return l.stream().map(this::item).toList(); }

    /** A list row: the art with its "detail", which the detail pager shows as it is. */
    Map<String, Object> item(Art a) {
        Map<String, Object> detail = detail(a);
        Sess s = sessOf(a);
        List<Object> rows = priceRows(a);
        rows.add(x("company", "拍卖公司", organs.get(s.organ).name, "company", "organCode", s.organ));
        rows.add(x("date", "拍卖时间", s.date, "date"));
        return m("artCode", a.code, "coverPic", detail.get("coverPic"), "status", a.st, "isJoinTuLu", detail.get("isJoinTuLu"),
                "extraInfo", rows, "detail", detail);
    }

    Map<String, Object> detail(Art a) {
        Spec sp = specials.get(a.sp);
        Sess s = sessions.get(sp.session);
        Organ o = organs.get(s.organ);
        String pic = img(a.code), remark = me == null ? null : me.remarks.get(a.code), cls = classNames.get(a.cls);
        List<Object> rows = list(x("session", "拍卖会", s.name, null, "sessionCode", s.code),
                x("special", "专场", sp.name, null, "specialCode", sp.code), x("class", "类别", cls, null, "searchClassWords", cls));
        rows.addAll(priceRows(a));
        rows.add(x("date", "拍卖时间", s.date, "date"));
        if (a.desc != null) rows.add(x("desc", "拍品描述", a.desc.length() > 20 ? a.desc.substring(0, 20) + "…" : a.desc, null, "fullText", a.desc));
        boolean bid = a.st == 1;
        Map<String, Object> r = m("artCode", a.code, "coverPic", pic, "status", a.st, "isJoinTuLu", me != null && me.arts.containsKey(a.code) ? 1 : 0,
                "extraInfo", rows, "workName", a.t, "tlNumber", "Lot " + a.lot, "searchWords", cls,
                "isRemark", remark == null ? 0 : 1, "remark", remark, "tell", o.tel, "isDaiPai", bid ? 1 : 0,
                "daiPaiFree", bid ? "免费委托代拍" : null, "daiPaiUrl", bid ? page("daipai/" + a.code) : null,
                "bigPicArray", List.of(pic), "middlePicArray", List.of(pic), "attribute", organRows(o, true),
                "shareMessage", share(a.t, s.name + " " + sp.name, "art/" + a.code, pic));
        for (String site : a.sites) r.put(site, page(site + "/" + a.code)); // price-site links: pingchi, huobi, tiangan
        return r;
    }

    Map<String, Object> share(String title, String desc, String p, String pic) {
        return m("title", title, "desc", desc, "url", page(p), "pic", pic, "weibo", title + " " + page(p));
    }

    // ── Helpers ──

    /** An extra-info row; icon names one of the app's bundled list icons ("local" pictures). */
    static Map<String, Object> x(String type, String label, String text, String icon, Object... more) {
        Map<String, Object> r = m("type", type, "label", label, "text", text);
        if (icon != null) r.putAll(m("picType", "local", "picUrl", "listicon_" + icon));
        r.putAll(m(more));
        return r;
    }

    static Map<String, Object> paged(String key, List<?> all, int page) {
        int p = Math.max(page, 1), from = Math.min((p - 1) * PAGE, all.size()), to = Math.min(p * PAGE, all.size());
        return m(key, new ArrayList<>(all.subList(from, to)), "morePage", to < all.size() ? 1 : 0);
    }

    static boolean matches(String keyword, String... fields) {
        if (empty(keyword)) return true;
        String hay = String.join(" ", Arrays.stream(fields).filter(Objects::nonNull).toList()).toLowerCase();
        return Arrays.stream(keyword.trim().toLowerCase().split("\\s+")).allMatch(hay::contains);
    }

    String img(String name) { return base + "img/" + name + ".png"; }

    String page(String p) { return base + "page/" + p; }

    static String money(long v) { return String.format(Locale.ROOT, "RMB %,d", v); }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static long num(Map<String, String> q, String key, long dflt) {
        try {
            return Long.parseLong(q.get(key).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static List<Object> list(Object... v) { return new ArrayList<>(Arrays.asList(v)); }
}
