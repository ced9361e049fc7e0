/*
 * Part of the stand-in of the app's server (see OlderApi): the older screens' auctions. Sessions
 * by preview or result with their filters, a session's specials, a session's or special's
 * detail, top arts, a special's arts with its filters and sorts, and the offline downloads, which
 * are kept per user for the server's life (refused when nobody is signed in). A list with no row
 * answers ErrorCode "-1", which the screens take as "nothing to show".
 */
package server;

import static server.OlderApi.ENDED;
import static server.OlderApi.paged;
import static server.StandInServer.ERR;
import static server.StandInServer.empty;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.matches;
import static server.StandInServer.money;
import static server.StandInServer.num;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Art;
import server.StandInServer.Err;
import server.StandInServer.Organ;
import server.StandInServer.Sess;
import server.StandInServer.Spec;

final class OlderAuctions implements OlderApi.Area {
    private final OlderApi older;
    private final StandInServer s;
    /** Per user: the specials downloaded. */
    private final Map<Integer, Set<String>> downloads = new HashMap<>();

    OlderAuctions(OlderApi older) {
        this.older = older;
        this.s = older.s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> q) {
        int page = (int) num(q, "page", 1);
        switch (path) {
            case "app/session/index": { // previews (ispre 1) soonest first, or results latest first
                boolean pre = num(q, "ispre", 1) == 1;
                String kw = q.get("keyword"), from = q.get("starttime"), to = q.get("endtime"), city = q.get("city"),
                        organ = q.get("organCode");
                Comparator<Sess> byDate = Comparator.comparing((Sess ss) -> ss.date);
                return paged(s.d.sessions.stream().filter(ss -> (ss.st != ENDED) == pre
                        && matches(kw, ss.name, s.organs.get(ss.organ).name, s.cityOf(ss))
                        && (empty(from) || ss.date.compareTo(from.trim()) >= 0) && (empty(to) || ss.date.compareTo(to.trim()) <= 0)
                        && (empty(city) || city.trim().equals(s.cityOf(ss))) && (empty(organ) || organ.equals(ss.organ)))
                        .sorted(pre ? byDate : byDate.reversed()).map(older::sessionRow).toList(), page, "暂无数据");
            }
            case "app/special/index": { // a session's specials, with the text searched for
                Sess ss = find(s.sessions, q.get("sessionCode"), "拍卖会");
                String kw = q.get("keyword");
                Map<String, Object> r = paged(s.specsOf(ss).stream().filter(sp -> matches(kw, sp.name))
                        .map(older::specialRow).toList(), page, "暂无数据");
                r.putAll(m("Name", ss.name, "ExtraInfo", sessionHeader(ss),
                        "iscollect", older.collected("session", ss.code) ? 1 : 0, "ifjourney", ss.st != ENDED ? 1 : 0,
                        "share", older.share(ss.name, s.organs.get(ss.organ).name + " " + ss.date, "session/" + ss.code, s.img(ss.code))));
                r.putAll(older.plan("session", ss.code, ss));
                return r;
            }
            case "app/session/detail": {
                Sess ss = find(s.sessions, q.get("sessionCode"), "拍卖会");
                List<Object> rows = where(ss);
                if (ss.st == ENDED) {
                    long total = s.artsOf(ss).stream().filter(a -> a.st == 3).mapToLong(a -> a.pr).sum();
                    rows.add(row("price", "成交总额", money(total)));
                }
                rows.add(topArts(ss, ss.name));
                return m("islogin", s.me == null ? 0 : 1, "ExtraInfo", rows);
            }
            case "app/special/detail": { // with the other specials of its session
                Spec sp = find(s.specials, q.get("specialCode"), "专场");
                Sess ss = s.sessions.get(sp.session);
                List<Object> rows = list(row("session", "拍卖会", ss.name));
                rows.addAll(where(ss));
                rows.add(row("count", "拍品数量", s.artsOf(sp).size() + "件"));
                rows.add(topArts(ss, sp.name));
                return m("islogin", s.me == null ? 0 : 1, "ExtraInfo", rows, "RelateSpecialList", s.specsOf(ss).stream().filter(o -> o != sp).map(older::specialRow).toList());
            }
            case "app/art/sessiontopart":
                return top(s.artsOf(find(s.sessions, q.get("sessionCode"), "拍卖会")));
            case "app/art/specialtopart":
                return top(s.artsOf(find(s.specials, q.get("specialCode"), "专场")));
            case "app/art/index":
                return artIndex(q, page);
            case "user/download/index": // empty when nothing is downloaded (the screen keeps its rows on a refusal)
                return paged(downloads().stream().map(code -> older.specialRow(s.specials.get(code))).toList(), page, null);
            case "user/download/add": { // the special joins the downloads; the reply lists its arts and pictures
                Spec sp = find(s.specials, q.get("specialCode"), "专场");
                downloads().add(sp.code);
                s.msg = "开始下载";
                return m("datalist", s.artsOf(sp).stream().map(older::artRow).toList());
            }
            case "user/download/delete":
                if (!downloads().remove(q.get("specialCode"))) throw new Err(ERR, "该专场未下载");
                s.msg = "删除成功";
                return m();
            default:
                return null;
        }
    }

    /** A special's arts (all when no specialCode) with the filters of the special's screen. */
    private Map<String, Object> artIndex(Map<String, String> q, int page) {
        String code = q.get("specialCode");
        Spec sp = empty(code) ? null : find(s.specials, code, "专场");
        String text = q.get("artistName");
        Comparator<Art> order = switch ((int) num(q, "orderBy", 1)) { // lot up or down, price down or up, hot
            case 2 -> StandInServer.LOT.reversed();
            case 3 -> Comparator.comparingLong((Art a) -> -price(a));
            case 4 -> Comparator.comparingLong(this::price);
            case 5 -> Comparator.comparingLong((Art a) -> -a.hi); // hot: the highest estimates
            default -> StandInServer.LOT;
        };
        List<Art> arts = (sp == null ? new ArrayList<>(s.arts.values()) : s.artsOf(sp)).stream()
                .filter(a -> matches(text, a.t, s.classNames.get(a.cls)))
                .sorted(order.thenComparing(a -> a.code)).toList();
        Map<String, Object> r = paged(arts.stream().map(older::artRow).toList(), page, "暂无数据");
        if (sp != null) {
            Sess ss = s.sessions.get(sp.session);
            r.putAll(m("Name", sp.name, "ExtraInfo", list(m("bigtext", ss.name),
                            m("text", "拍卖时间 " + ss.date), m("text", s.organs.get(ss.organ).name, "isitalic", 1),
                            m("smalltext", "共" + s.artsOf(sp).size() + "件拍品")),
                    "iscollect", older.collected("special", sp.code) ? 1 : 0, "ifjourney", ss.st != ENDED ? 1 : 0,
                    "ispre", ss.st != ENDED ? 1 : 0, "share", older.share(sp.name, ss.name, "special/" + sp.code, s.img(sp.code))));
            r.putAll(older.plan("special", sp.code, ss));
        }
        return r;
    }

    /** Sold price of an ended art, else its high estimate. */
    private long price(Art a) {
        return a.st == 3 ? a.pr : a.hi;
    }

    /** A session's top arts: the highest estimates of a preview, the highest prices of a result. */
    private Map<String, Object> top(List<Art> arts) {
        List<Object> rows = arts.stream().filter(a -> a.st == 1 || a.st == 3)
                .sorted(Comparator.comparingLong((Art a) -> -price(a))).limit(20).map(a -> (Object) older.artRow(a)).toList();
        if (rows.isEmpty()) throw new Err(-1, "暂无数据");
        return m("datalist", rows);
    }

    private Set<String> downloads() {
        return downloads.computeIfAbsent(s.need().uid, k -> new LinkedHashSet<>());
    }

    /** The header of a session's specials (bean.ExtraInfo). */
    private List<Object> sessionHeader(Sess ss) {
        Organ o = s.organs.get(ss.organ);
        return list(m("picurl", s.img(o.code), "bigtext", o.name), m("text", "拍卖时间 " + ss.date), m("text", "拍卖地点 " + ss.addr),
                m("smalltext", "共" + s.specsOf(ss).size() + "个专场"));
    }

    /** Where and when a session is (bean.SessionDetailExtraInfoBean rows). */
    private List<Object> where(Sess ss) {
        Organ o = s.organs.get(ss.organ);
        Map<String, Object> company = row("company", "拍卖公司", o.name);
        company.put("OrganCode", o.code);
        Map<String, Object> map = row("map", "拍卖地点", ss.addr);
        if (!o.addr.equals(ss.addr)) map.put("OtherAddressArray", List.of(o.addr));
        Map<String, Object> desc = row("desc", "公司简介", o.desc.length() > 12 ? o.desc.substring(0, 12) + "…" : o.desc);
        desc.put("labelfulltext", o.desc);
        return list(company, row("date", "拍卖时间", ss.date), map, desc);
    }

    private Map<String, Object> topArts(Sess ss, String title) {
        Map<String, Object> r = row("topart", ss.st == ENDED ? "成交排行" : "拍品预告", ss.st == ENDED ? "成交价最高的拍品" : "估价最高的拍品");
        r.put("pushtitle", title + (ss.st == ENDED ? " 成交排行" : " 拍品预告"));
        return r;
    }

    private static Map<String, Object> row(String type, String label, String text) {
        return m("type", type, "labelname", label, "labeltext", text, "isitalic", "0");
    }
}
