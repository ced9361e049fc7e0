/*
 * Part of the stand-in of the app's server (see OlderApi): the older screens' auction houses and
 * subscriptions. The houses by letter with the brand pages, a house's page (its default list:
 * previews, results or arts) and its arts, a house's details, collecting and subscribing a house,
 * and the subscription pages: art keywords, specials and houses, subscribed or dropped. Collected
 * and subscribed houses, keywords and specials are the signed-in user's (OlderApi's stores), kept
 * for the server's life. A list page with no row answers ErrorCode "-1".
 */
package server;

import static server.OlderApi.paged;
import static server.StandInServer.ERR;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.num;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.StandInServer.Err;
import server.StandInServer.Organ;
import server.StandInServer.Sess;
import server.StandInServer.Spec;

final class OlderCompanies implements OlderApi.Area {
    /** The brand pages (CompanyActivity's header) hold this many houses each. */
    private static final int BRANDS_PER_PAGE = 6;

    private final OlderApi older;
    private final StandInServer s;

    OlderCompanies(OlderApi older) {
        this.older = older;
        this.s = older.s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> q) {
        int page = (int) num(q, "page", 1);
        switch (path) {
            case "app/company/index": { // the houses by letter; the brand pages are the standard houses
                List<Object> brands = s.d.organs.stream().filter(o -> o.std == 1)
                        .map(o -> (Object) m("OrganCode", o.code, "Name", o.name, "LogoUrl", s.img(o.code))).toList();
                List<Object> pages = list();
                for (int i = 0; i < brands.size(); i += BRANDS_PER_PAGE) {
                    pages.add(new ArrayList<>(brands.subList(i, Math.min(i + BRANDS_PER_PAGE, brands.size()))));
                }
                Map<String, List<Object>> letters = new TreeMap<>();
                s.d.organs.forEach(o -> letters.computeIfAbsent(o.l, k -> list())
                        .add(m("OrganCode", o.code, "SimpleName", o.sn)));
                return m("brandlist", pages, "datalist", letters);
            }
            case "app/session/companyindex": { // a house's page: the server picks its first list
                Organ o = organ(q);
                List<Object> previews = sessions(o, true), results = sessions(o, false), arts = artRows(o, null);
                int type = !previews.isEmpty() ? 2 : !results.isEmpty() ? 3 : 1;
                List<Object> rows = type == 2 ? previews : type == 3 ? results : arts;
                Map<String, Object> r = paged(rows, 1, null);
                r.putAll(m("Name", o.name, "iscollect", older.collected("company", o.code) ? 1 : 0,
                        "issubscribe", s.me != null && older.subscriptions("company").contains(o.code) ? 1 : 0,
                        "DefaultDataType", type, "totalnum", rows.size(), "share", older.share(o.name, o.desc, "organ/" + o.code, s.img(o.code))));
                return r;
            }
            case "app/art/companyart": // a house's arts, with the text searched for
                return paged(artRows(organ(q), q.get("keyword")), page, "暂无数据");
            case "app/company/detail": {
                Organ o = organ(q);
                List<Object> rows = list(row("text", "机构名称", o.name), row("text", "所在城市", s.cityNames.get(o.city)),
                        row("phone", "联系电话", o.tel), row("map", "公司地址", o.addr));
                Map<String, Object> desc = row("desc", "公司简介", o.desc.length() > 12 ? o.desc.substring(0, 12) + "…" : o.desc);
                desc.put("labelfulltext", o.desc);
                rows.add(desc);
                rows.add(row("text", "拍卖会", s.d.sessions.stream().filter(ss -> ss.organ.equals(o.code)).count() + "场"));
                return m("islogin", s.me == null ? 0 : 1, "ExtraInfo", rows);
            }
            case "user/collect/addcompany": {
                Organ o = organ(q);
                older.collects("company").add(o.code);
                s.msg = "收藏成功";
                return m();
            }
            case "user/collect/deletecompany": {
                Organ o = organ(q);
                if (!older.collects("company").remove(o.code)) throw new Err(ERR, "未收藏该机构");
                s.msg = "已取消收藏";
                return m();
            }
            case "user/subscribe/company": { // one house or several (codes separated by commas)
                List<String> codes = codes(q.get("organCode"), s.organs, "拍卖机构");
                older.subscriptions("company").addAll(codes);
                s.msg = "订阅成功";
                return m();
            }
            case "user/subscribe/deletecompany": {
                List<String> codes = codes(q.get("organCode"), s.organs, "拍卖机构");
                if (!older.subscriptions("company").removeAll(codes)) throw new Err(ERR, "未订阅该机构");
                s.msg = "已取消订阅";
                return m();
            }
            case "user/subscribe/companylist": {
                Set<String> mine = older.subscriptions("company");
                return m("mytaglist", mine.stream().map(code -> (Object) companyTag(s.organs.get(code))).toList());
            }
            case "user/subscribe/othercompany": { // the houses not subscribed, by letter
                Set<String> mine = older.subscriptions("company");
                Map<String, List<Object>> letters = new TreeMap<>();
                s.d.organs.stream().filter(o -> !mine.contains(o.code))
                        .forEach(o -> letters.computeIfAbsent(o.l, k -> list()).add(companyTag(o)));
                return m("systemtaglist", letters);
            }
            case "user/subscribe/artlist": { // the keywords subscribed; offered: the art classes not subscribed
                Set<String> mine = older.subscriptions("art");
                List<Object> offered = list();
                s.d.classes.forEach(c -> {
                    if (!mine.contains(c.name)) offered.add(m("DisplayName", c.name));
                    c.subs.forEach(sub -> {
                        if (!mine.contains(sub.name)) offered.add(m("DisplayName", sub.name));
                    });
                });
                return m("mytaglist", mine.stream().map(kw -> (Object) m("DisplayName", kw)).toList(),
                        "systemtaglist", offered);
            }
            case "user/subscribe/art": { // one keyword or several (separated by commas)
                List<String> keywords = keywords(q.get("keyword"));
                older.subscriptions("art").addAll(keywords);
                s.msg = "订阅成功";
                return m();
            }
            case "user/subscribe/deleteart": {
                if (!older.subscriptions("art").removeAll(keywords(q.get("keyword")))) throw new Err(ERR, "未订阅该关键词");
                s.msg = "已取消订阅";
                return m();
            }
            case "user/subscribe/speciallist": { // the specials subscribed and the others
                Set<String> mine = older.subscriptions("special");
                return m("mytaglist", mine.stream().map(code -> (Object) specialTag(s.specials.get(code))).toList(),
                        "systemtaglist", s.d.specials.stream().filter(sp -> !mine.contains(sp.code)).map(sp -> (Object) specialTag(sp)).toList());
            }
            case "user/subscribe/special": {
                older.subscriptions("special").addAll(codes(q.get("specialCode"), s.specials, "专场"));
                s.msg = "订阅成功";
                return m();
            }
            case "user/subscribe/deletespecial": {
                if (!older.subscriptions("special").removeAll(codes(q.get("specialCode"), s.specials, "专场"))) {
                    throw new Err(ERR, "未订阅该专场");
                }
                s.msg = "已取消订阅";
                return m();
            }
            default:
                return null;
        }
    }

    private Organ organ(Map<String, String> q) {
        return find(s.organs, q.get("organCode"), "拍卖机构");
    }

    /** The codes of a comma-separated list, each one known. */
    private static List<String> codes(String text, Map<String, ?> known, String what) {
        List<String> codes = items(text, "请选择" + what);
        codes.forEach(c -> find(known, c, what));
        return codes;
    }

    /** The keywords of a comma-separated list; none is refused. */
    private static List<String> keywords(String text) {
        return items(text, "请输入订阅关键词");
    }

    /** The items of a comma-separated list; none is refused with the text given. */
    private static List<String> items(String text, String refusal) {
        List<String> items = Arrays.stream(text == null ? new String[0] : text.split(",")).map(String::trim)
                .filter(k -> !k.isEmpty()).toList();
        if (items.isEmpty()) throw new Err(ERR, refusal);
        return items;
    }

    /** All the rows of an older list path, page after page (none when it refuses). */
    private List<Object> rows(String path, Map<String, String> q) {
        List<Object> rows = list();
        for (int p = 1; ; p++) {
            q.put("page", String.valueOf(p));
            Map<String, Object> reply = older.reply(path, q);
            if (reply == null || !"0".equals(reply.get("ErrorCode"))) return rows;
            rows.addAll((List<?>) reply.get("datalist"));
            if (!Integer.valueOf(1).equals(reply.get("morepage"))) return rows;
        }
    }

    /** The house's previews (soonest first) or results (latest first), as the session list shows them. */
    private List<Object> sessions(Organ o, boolean pre) {
        return rows("app/session/index", new HashMap<>(Map.of("organCode", o.code, "ispre", pre ? "1" : "0")));
    }

    /**
     * The house's arts with the text searched for (in their titles or classes), latest session first,
     * as a special's art list shows them.
     */
    private List<Object> artRows(Organ o, String keyword) {
        List<Object> rows = list();
        s.d.sessions.stream().filter(ss -> ss.organ.equals(o.code)).sorted(Comparator.comparing((Sess ss) -> ss.date).reversed())
                .flatMap(ss -> s.specsOf(ss).stream()).forEach(sp -> {
                    Map<String, String> q = new HashMap<>(Map.of("specialCode", sp.code));
                    if (keyword != null) q.put("artistName", keyword);
                    rows.addAll(rows("app/art/index", q));
                });
        return rows;
    }

    private static Map<String, Object> row(String type, String label, String text) {
        return m("type", type, "labelname", label, "labeltext", text);
    }

    /** A house as a subscription label (bean.MySubscribeCompanyBean). */
    private static Map<String, Object> companyTag(Organ o) {
        return m("Code", o.code, "DisplayName", o.name);
    }

    /** A special as a subscription label (bean.MySubscribeSpecialBean). */
    private static Map<String, Object> specialTag(Spec sp) {
        return m("Code", sp.code, "DisplayName", sp.name);
    }
}
