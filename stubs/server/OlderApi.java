/*
 * Part of the stand-in of the app's server (see StandInServer): the paths of the older version's
 * screens (com.evberia.net.ApiPaths and the literal paths in com.evberia.ac), which they post
 * with android-async-http. Their replies are flat, in the shapes of the com.evberia.result
 * classes: ErrorCode "0" is success, any other code a refusal that desc explains. They work on
 * the same data and users as the current paths; each area of screens has its own class here, and
 * builds its lists with the rows, pages and shares made here.
 */
package server;

import static server.StandInServer.PAGE;
import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.money;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Art;
import server.StandInServer.Sess;
import server.StandInServer.Spec;

final class OlderApi {
    /** One area's paths: the reply's fields, or null for a path that is not the area's. */
    interface Area {
        Map<String, Object> route(String path, Map<String, String> q);
    }

    /** The status of an ended session; the others are previews. */
    static final int ENDED = 4;
    /** The rows' status colours: preview, sold, ended or unsold. */
    private static final int GREEN = 0xFF18A058, RED = 0xFFE4393C, GREY = 0xFF999999;

    final StandInServer s;
    private final List<Area> areas = new ArrayList<>();
    final List<String> suggestions = new ArrayList<>();
    int push = 1;
    /** Per user: the codes collected, by kind ("art", "special", "session", "company"). */
    private final Map<Integer, Map<String, Set<String>>> collects = new HashMap<>();
    /** Per user: what is subscribed, by kind (art keywords; special, session and company codes). */
    private final Map<Integer, Map<String, Set<String>>> subscriptions = new HashMap<>();

    OlderApi(StandInServer s) {
        this.s = s;
        areas.add(this::settings);
        areas.add(new OlderHome(this)::route);
        areas.add(new OlderAccount(this));
        areas.add(new OlderSearch(this)::route);
        areas.add(new OlderAuctions(this)::route);
        areas.add(new OlderLots(this)::route);
        areas.add(new OlderCompanies(this)::route);
    }

    /** The signed-in user's collects of the kind (refused when nobody is signed in). */
    Set<String> collects(String kind) {
        return collects.computeIfAbsent(s.need().uid, k -> new HashMap<>()).computeIfAbsent(kind, k -> new LinkedHashSet<>());
    }

    /** Whether the signed-in user collected the code; false when nobody is signed in. */
    boolean collected(String kind, String code) {
        return s.me != null && collects(kind).contains(code);
    }

    /** The signed-in user's subscriptions of the kind (refused when nobody is signed in). */
    Set<String> subscriptions(String kind) {
        return subscriptions.computeIfAbsent(s.need().uid, k -> new HashMap<>()).computeIfAbsent(kind, k -> new LinkedHashSet<>());
    }

    // ── What the areas' replies share: the list rows, the share sheet, the pages ──

    /**
     * One page of rows (datalist) with morepage. A page past the end is refused with "-1"; so is an
     * empty first page, with the text none, unless none is null (then it is an empty page).
     */
    static Map<String, Object> paged(List<?> rows, int page, String none) {
        int p = Math.max(page, 1), from = (p - 1) * PAGE, to = Math.min(p * PAGE, rows.size());
        if (from >= rows.size() && (p > 1 || none != null)) throw new StandInServer.Err(-1, p > 1 ? "没有更多了" : none);
        return m("datalist", new ArrayList<>(rows.subList(from, to)), "morepage", to < rows.size() ? 1 : 0);
    }

    /** What the share sheet shares (bean.ShareBean): the item's page on the site. */
    Map<String, Object> share(String title, String content, String page, String pic) {
        return m("title", title, "content", content, "url", s.page(page), "imgurl", pic);
    }

    /** 1 when the signed-in user has the item (type "art", "special", "session") in a trip. */
    int inTrip(String type, String code) {
        OlderAccount account = OlderAccount.of(this);
        return account != null && account.journey(type, code) != null ? 1 : 0;
    }

    /**
     * What the plan popup (AddPlanActivity) is handed for an item of the session: the window its
     * time must fall in (the session's day), and the signed-in user's planned time and remark.
     */
    Map<String, Object> plan(String type, String code, Sess ss) {
        OlderAccount account = OlderAccount.of(this);
        OlderAccount.Journey j = account == null ? null : account.journey(type, code);
        return m("isjourney", j == null ? 0 : 1, "journeytime", j == null ? null : j.time, "journeymark", j == null ? null : j.mark,
                "journeystarttime", ss.date + " 00:00:00", "journeyendtime", ss.date + " 23:59:59");
    }

    /** An art as a list row (bean.ArtListBean), with its detail. */
    Map<String, Object> artRow(Art a) {
        Spec sp = s.specials.get(a.sp);
        Sess ss = s.sessions.get(sp.session);
        String pic = s.img(a.code), status = s.d.statuses.stream().filter(t -> t.id == a.st).map(t -> t.text).findFirst().orElse("");
        int collected = collected("art", a.code) ? 1 : 0;
        return m("ArtCode", a.code, "Name", a.t, "Lot", a.lot, "StatusText", a.st == 3 ? status + " " + money(a.pr) : status,
                "StatusColor", a.st == 1 ? GREEN : a.st == 3 ? RED : GREY, "LogoUrl", pic, "collectnum", collected,
                "iscollect", collected, "isjourney", inTrip("art", a.code), "ifjourney", a.st == 1 ? 1 : 0,
                "share", share(a.t, ss.name + " " + sp.name, "art/" + a.code, pic),
                "ExtraInfo", list(m("text", "Lot " + a.lot + "  估价 " + estimate(a)), m("text", ss.name + " " + ss.date)),
                "detail", artDetail(a));
    }

    /**
     * An art's detail (bean.ArtBean; result.ArtDetailResult reads the same): what the detail page
     * shows, the pictures a download saves, and the collect state its list row shows.
     */
    Map<String, Object> artDetail(Art a) {
        Spec sp = s.specials.get(a.sp);
        Sess ss = s.sessions.get(sp.session);
        List<Object> where = list(label("拍卖会", ss.name), label("专场", sp.name),
                label("拍卖公司", s.organs.get(ss.organ).name), label("类别", s.classNames.get(a.cls)));
        List<Object> price = list(label("估价", estimate(a)));
        if (a.st != 1) price.add(label("成交价", a.st == 3 ? money(a.pr) : "流拍"));
        price.add(label("拍卖时间", ss.date));
        List<Object> groups = list(where, price);
        if (a.desc != null) groups.add(List.of(label("拍品描述", a.desc)));
        Map<String, Object> r = m("Name", a.t, "Lot", a.lot, "MiddlePic", s.img(a.code), "BigPicArray", List.of(s.img(a.code)),
                "iscollect", collected("art", a.code) ? 1 : 0, "ExtraInfo", groups);
        r.putAll(plan("art", a.code, ss));
        return r;
    }

    private static Map<String, Object> label(String name, String text) {
        return m("labelname", name, "labeltext", text);
    }

    private static String estimate(Art a) {
        return money(a.lo) + "-" + String.format(Locale.ROOT, "%,d", a.hi);
    }

    /** A special as a list row (bean.SpecialSessionBean). */
    Map<String, Object> specialRow(Spec sp) {
        Sess ss = s.sessions.get(sp.session);
        return listed("SpecialCode", "special", sp.code, sp.name, ss, ss.name, ss.date + "  共" + s.artsOf(sp).size() + "件拍品");
    }

    /** A session as a list row (bean.SessionBean). */
    Map<String, Object> sessionRow(Sess ss) {
        return listed("SessionCode", "session", ss.code, ss.name, ss, s.organs.get(ss.organ).name, ss.date + " " + s.cityOf(ss));
    }

    /**
     * A special's or session's row (its code under key): the session's status, the collect and trip
     * state, the share (line1 its text) and the two lines below the name.
     */
    private Map<String, Object> listed(String key, String kind, String code, String name, Sess ss, String line1, String line2) {
        boolean pre = ss.st != ENDED;
        int collected = collected(kind, code) ? 1 : 0;
        return m(key, code, "Name", name, "StatusText", pre ? "预展" : "已结束", "StatusColor", pre ? GREEN : GREY, "LogoUrl", s.img(code),
                "collectnum", collected, "iscollect", collected, "isjourney", inTrip(kind, code), "ifjourney", pre ? 1 : 0,
                "share", share(name, line1, kind + "/" + code, s.img(code)), "ExtraInfo", list(m("text", line1), m("text", line2)));
    }

    /** The reply to an older path, or null when no area serves the path. */
    Map<String, Object> reply(String path, Map<String, String> q) {
        for (Area area : areas) {
            try {
                Map<String, Object> data = area.route(path, q);
                if (data != null) {
                    Map<String, Object> r = m("ErrorCode", "0", "desc", s.msg);
                    r.putAll(data);
                    return r;
                }
            } catch (StandInServer.Err e) {
                return m("ErrorCode", String.valueOf(e.code), "desc", e.getMessage());
            }
        }
        return null;
    }

    private Map<String, Object> settings(String path, Map<String, String> q) {
        switch (path) {
            case "app/about/index": return m("url", s.page("about"));
            case "app/suggest/submit": {
                String text = q.getOrDefault("content", "").trim();
                if (text.isEmpty()) throw new StandInServer.Err(StandInServer.ERR, "请您发表意见");
                suggestions.add(text);
                s.msg = "发送意见成功";
                return m();
            }
            case "user/push/update":
                push = (int) StandInServer.num(q, "isPush", 1);
                s.msg = "设置成功";
                return m();
            default: return null;
        }
    }
}
