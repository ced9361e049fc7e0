/*
 * Part of the stand-in of the app's server (see StandInServer and OlderApi): the older account
 * screens' paths. Sign-in, QQ sign-in and binding, and registration work on StandInServer's users,
 * SMS codes and SID sign-in, so that an account signs in on both versions; the trips and the scan
 * history are kept per user for the server's life (the scan history of the seeded user is seeded
 * from the "scans" of data.json).
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.StandInServer.ERR;
import static server.StandInServer.empty;
import static server.StandInServer.m;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

final class OlderAccount implements OlderApi.Area {
    private static final Map<OlderApi, OlderAccount> OF = new WeakHashMap<>();
    /** The older version's QQ (ttype "2") is the current version's login source 1. */
    private static final String QQ = "1:";

    /** A journey of the plan: an item (type "session", "special" or "art") at a time, with a remark. */
    static final class Journey {
        String type, code, time, mark;
    }

    private final StandInServer s;
    /** Per user: the journeys, by type and code (adding one again moves it). */
    private final Map<Integer, Map<String, Journey>> trips = new HashMap<>();
    /** Per user: the scanned items ({type, code}), newest first; seeded when first asked for. */
    private Map<Integer, LinkedList<String[]>> scans;
    /** The registration under way: the phone whose code was checked last, and the avatar sent for it. */
    private String regPhone;
    private byte[] regAvatar;

    OlderAccount(OlderApi older) {
        this.s = older.s;
        synchronized (OF) {
            OF.put(older, this);
        }
    }

    /** The account part of the older paths of the server (for the other areas: the signed-in user's journeys). */
    static OlderAccount of(OlderApi older) {
        synchronized (OF) {
            return OF.get(older);
        }
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> q) {
        switch (path) {
            case "user/login/index": {
                StandInServer.User u = account(q.getOrDefault("username", "").trim());
                if (u == null || u.pass == null || !u.pass.equals(q.get("password"))) throw new StandInServer.Err(ERR, "账号或密码错误");
                s.signIn(u);
                s.msg = "登录成功";
                return m("islogin", "1");
            }
            case "user/login/bindthird": { // QQ sign-in; with a username and password, binding first
                String tuid = q.get("tuid"), name = q.getOrDefault("username", "").trim();
                if (empty(tuid)) throw new StandInServer.Err(ERR, "缺少QQ账号信息");
                StandInServer.User u;
                if (name.isEmpty()) {
                    Integer uid = s.third.get(QQ + tuid);
                    if (uid == null) {
                        s.msg = "该QQ账号尚未绑定账户";
                        return m("islogin", "0", "logintype", "2");
                    }
                    u = s.users.get(uid);
                } else {
                    u = account(name);
                    if (u == null) { // a new account, named and protected as entered
                        checkName(name);
                        u = new StandInServer.User();
                        u.uid = s.nextUid++;
                        u.name = name;
                        u.pass = StandInServer.password(q.get("password"), null);
                        s.users.put(u.uid, u);
                    } else if (u.pass == null || !u.pass.equals(q.get("password"))) {
                        throw new StandInServer.Err(ERR, "账号或密码错误");
                    } else if (s.bound(u, 1) == 1 && !Integer.valueOf(u.uid).equals(s.third.get(QQ + tuid))) {
                        throw new StandInServer.Err(ERR, "该账户已绑定其他QQ账号");
                    }
                    s.third.put(QQ + tuid, u.uid);
                }
                s.signIn(u);
                s.msg = "登录成功";
                return m("islogin", "1", "logintype", "1");
            }
            case "user/reg/verifycode": { // type 1 sends the code, type 2 checks it
                String tel = StandInServer.tel(q.get("mobile"));
                switch (q.getOrDefault("type", "")) {
                    case "1":
                        if (s.byTel(tel) != null) throw new StandInServer.Err(ERR, "该手机号已注册");
                        s.codes.put(tel, new StringBuilder(tel.substring(7)).reverse().toString()); // StandInServer's rule
                        s.msg = "验证码已发送";
                        return m();
                    case "2":
                        s.checkCode(tel, q.get("code"));
                        regPhone = tel;
                        regAvatar = null;
                        s.msg = "验证成功";
                        return m();
                    default:
                        throw new StandInServer.Err(ERR, "参数错误");
                }
            }
            case "user/reg/avatar": {
                byte[] b;
                try {
                    b = Base64.getMimeDecoder().decode(q.getOrDefault("avatar", ""));
                } catch (IllegalArgumentException e) {
                    b = new byte[0];
                }
                if (b.length == 0) throw new StandInServer.Err(ERR, "头像图片无效");
                if (regPhone == null) throw new StandInServer.Err(ERR, "请先验证手机号");
                regAvatar = b;
                s.msg = "头像已上传";
                return m();
            }
            case "user/reg/index": {
                String tel = StandInServer.tel(q.get("mobile")), name = q.getOrDefault("username", "").trim(), pass = q.get("password");
                if (s.byTel(tel) != null) throw new StandInServer.Err(ERR, "该手机号已注册");
                s.checkCode(tel, q.get("code"));
                checkName(name);
                if (pass == null || !pass.matches("\\w*")) throw new StandInServer.Err(ERR, "密码只能由英文、数字或下划线组成");
                StandInServer.password(pass, null);
                StandInServer.User u = s.create(tel);
                u.name = name;
                u.pass = pass;
                if (tel.equals(regPhone) && regAvatar != null) {
                    u.avatar = regAvatar;
                    u.avatarV++;
                }
                regPhone = null;
                regAvatar = null;
                s.signIn(u);
                s.msg = "注册成功";
                return m("islogin", "1");
            }
            case "user/journey/index": {
                StandInServer.User u = s.need();
                String date = q.get("date");
                if (empty(date)) { // the days that have a journey: year -> month -> days
                    Map<String, Map<String, List<String>>> days = new TreeMap<>();
                    for (Journey j : trips(u)) {
                        String[] ymd = j.time.substring(0, 10).split("-");
                        List<String> month = days.computeIfAbsent(ymd[0], k -> new TreeMap<>())
                                .computeIfAbsent(String.valueOf(Integer.parseInt(ymd[1])), k -> new ArrayList<>());
                        String day = String.valueOf(Integer.parseInt(ymd[2]));
                        if (!month.contains(day)) month.add(day);
                    }
                    return m("journeydatelist", days);
                }
                List<Object> list = StandInServer.list();
                for (Journey j : trips(u)) if (j.time.startsWith(date.trim())) list.add(bean(j));
                return m("datalist", list);
            }
            case "user/journey/addsession": return addJourney("session", q.get("sessionCode"), q);
            case "user/journey/addspecial": return addJourney("special", q.get("specialCode"), q);
            case "user/journey/addart": return addJourney("art", q.get("artCode"), q);
            case "user/scan/index": {
                StandInServer.User u = s.need();
                String type = q.getOrDefault("type", "");
                List<Object> all = StandInServer.list();
                for (String[] scan : scans().computeIfAbsent(u.uid, k -> new LinkedList<>())) {
                    if (scan[0].equals(type)) all.add(m("type", scan[0], "code", scan[1], "title", title(scan[0], scan[1])));
                }
                return OlderApi.paged(all, (int) StandInServer.num(q, "page", 1), null);
            }
            default: return null;
        }
    }

    /** The scan histories; the seeded user's is the "scans" of data.json (the data is read after this area is made). */
    private Map<Integer, LinkedList<String[]>> scans() {
        if (scans == null) {
            scans = new HashMap<>();
            LinkedList<String[]> seeded = new LinkedList<>();
            try (InputStream in = StandInServer.class.getResourceAsStream("/server/data.json")) {
                JsonElement list = new JsonParser().parse(new InputStreamReader(in, UTF_8)).getAsJsonObject().get("scans");
                if (list != null) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        seeded.add(new String[] {o.get("type").getAsString(), o.get("code").getAsString()});
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            scans.put(s.d.user.uid, seeded);
        }
        return scans;
    }

    /** The account with this phone or username, or null. */
    private StandInServer.User account(String name) {
        return s.users.values().stream().filter(u -> name.equals(u.tel) || name.equals(u.name)).findFirst().orElse(null);
    }

    private void checkName(String name) {
        if (!name.matches("[\\u4e00-\\u9fa5\\w]{1,20}")) throw new StandInServer.Err(ERR, "用户名需为1到20个中、英文,数字或下划线");
        if (account(name) != null) throw new StandInServer.Err(ERR, "该用户名已被使用");
    }

    private Map<String, Object> addJourney(String type, String code, Map<String, String> q) {
        StandInServer.User u = s.need();
        title(type, code); // refuses an item that does not exist
        String time = q.getOrDefault("journeytime", "").trim();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            format.setLenient(false);
            time = format.format(format.parse(time));
        } catch (ParseException e) {
            throw new StandInServer.Err(ERR, "请选择行程时间");
        }
        Journey j = trips.computeIfAbsent(u.uid, k -> new LinkedHashMap<>()).computeIfAbsent(type + ":" + code, k -> new Journey());
        j.type = type;
        j.code = code;
        j.time = time;
        j.mark = q.getOrDefault("journeymark", "").trim();
        s.msg = "已加入行程";
        return m();
    }

    /** The user's journeys, by time. */
    List<Journey> trips(StandInServer.User u) {
        List<Journey> l = new ArrayList<>(trips.getOrDefault(u.uid, Map.of()).values());
        l.sort(Comparator.comparing(j -> j.time));
        return l;
    }

    /** The signed-in user's journey of the item, or null (none, or nobody signed in). */
    Journey journey(String type, String code) {
        return s.me == null ? null : trips.getOrDefault(s.me.uid, Map.of()).get(type + ":" + code);
    }

    /** A journey as the app's JourneyBean reads it. */
    Map<String, Object> bean(Journey j) {
        StandInServer.Sess session = "session".equals(j.type) ? s.sessions.get(j.code)
                : "special".equals(j.type) ? s.sessions.get(s.specials.get(j.code).session) : s.sessOf(s.arts.get(j.code));
        return m("type", j.type, "Code", j.code, "Name", title(j.type, j.code), "time", j.time,
                "TimeText", j.time.substring(11, 16), "journeymark", j.mark, "Address", session.addr);
    }

    private String title(String type, String code) {
        switch (type) {
            case "session": return StandInServer.find(s.sessions, code, "拍卖会").name;
            case "special": return StandInServer.find(s.specials, code, "专场").name;
            case "art": return StandInServer.find(s.arts, code, "拍品").t;
            default: throw new StandInServer.Err(ERR, "参数错误");
        }
    }
}
