/*
 * Part of the stand-in of the app's server (see OlderApi): the older screens' auction houses and
 * subscriptions. The houses by letter with the brand pages, a house's page (its default list:
 * previews, results or arts) and its arts, a house's details, collecting and subscribing a house,
 * and the subscription pages: art keywords, specials and houses, subscribed or dropped. Collected
 * and subscribed houses, keywords and specials are the signed-in user's (OlderApi's stores), kept
 * for the server's life. A list page with no row answers ErrorCode "-1".
 */
package server;

import static server.StandInServer.ERR;
import static server.StandInServer.PAGE;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.matches;
import static server.StandInServer.money;
import static server.StandInServer.num;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.StandInServer.Art;
import server.StandInServer.Err;
import server.StandInServer.Organ;
import server.StandInServer.Sess;
import server.StandInServer.Spec;

final class OlderCompanies implements OlderApi.Area {
    /** The status of an ended session; the others are previews. */
    private static final int ENDED = 4;
    private static final int GREEN = 0xFF2E9E5B, RED = 0xFFE4393C, GRAY = 0xFF999999;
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
                        .add(m("OrganCode", o.code, "SimpleName", o.sn, "IsCharge", 0)));
                return m("brandlist", pages, "datalist", letters, "islogin", s.me == null ? "0" : "1");
            }
            case "app/session/companyindex": { // a house's page: the server picks its first list
                Organ o = organ(q);
                List<Object> previews = sessions(o, true), results = sessions(o, false), arts = artRows(o, null);
                int type = !previews.isEmpty() ? 2 : !results.isEmpty() ? 3 : 1;
                List<Object> rows = type == 2 ? previews : type == 3 ? results : arts;
                int to = Math.min(PAGE, rows.size());
                return m("OrganCode", o.code, "Name", o.name, "iscollect", older.collected("company", o.code) ? 1 : 0,
                        "issubscribe", s.me != null && older.subscriptions("company").contains(o.code) ? 1 : 0,
                        "DefaultDataType", type, "datalist", new ArrayList<>(rows.subList(0, to)),
                        "morepage", to < rows.size() ? 1 : 0, "totalnum", rows.size(),
                        "share", m("title", o.name, "content", o.desc, "url", s.page("organ/" + o.code), "imgurl", s.img(o.code)));
            }
            case "app/art/companyart": // a house's arts, with the text searched for
                return paged(artRows(organ(q), q.get("keyword")), page);
            case "app/company/detail": {
                Organ o = organ(q);
                List<Object> rows = list(row("text", "机构名称", o.name), row("text", "所在城市", s.cityNames.get(o.city)),
                        row("phone", "联系电话", o.tel), row("map", "公司地址", o.addr));
                Map<String, Object> desc = row("desc", "公司简介", o.desc.length() > 12 ? o.desc.substring(0, 12) + "…" : o.desc);
                desc.put("labelfulltext", o.desc);
                rows.add(desc);
                rows.add(row("text", "拍卖会", s.d.sessions.stream().filter(ss -> ss.organ.equals(o.code)).count() + "场"));
                return m("islogin", s.me == null ? 0 : 1, "OrganCode", o.code, "Name", o.name,
                        "iscollect", older.collected("company", o.code) ? 1 : 0, "isjourney", 0, "ExtraInfo", rows);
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
                return m("mytaglist", mine.stream().map(code -> (Object) companyTag(s.organs.get(code))).toList(), "islogin", 1);
            }
            case "user/subscribe/othercompany": { // the houses not subscribed, by letter
                Set<String> mine = older.subscriptions("company");
                Map<String, List<Object>> letters = new TreeMap<>();
                s.d.organs.stream().filter(o -> !mine.contains(o.code))
                        .forEach(o -> letters.computeIfAbsent(o.l, k -> list()).add(companyTag(o)));
                return m("systemtaglist", letters, "islogin", 1);
            }
            case "user/subscribe/artlist": { // the keywords subscribed; offered: the art classes not subscribed
                Set<String> mine = older.subscriptions("art");
                List<Object> offered = list();
                s.d.classes.forEach(c -> {
                    if (!mine.contains(c.name)) offered.add(m("type", "class", "DisplayName", c.name));
                    c.subs.forEach(sub -> {
                        if (!mine.contains(sub.name)) offered.add(m("type", "class", "DisplayName", sub.name));
                    });
                });
                return m("mytaglist", mine.stream().map(kw -> (Object) m("type", "art", "DisplayName", kw)).toList(),
                        "systemtaglist", offered, "islogin", 1);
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
                        "systemtaglist", s.d.specials.stream().filter(sp -> !mine.contains(sp.code)).map(sp -> (Object) specialTag(sp)).toList(),
                        "islogin", 1);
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
        List<String> codes = Arrays.stream(text == null ? new String[0] : text.split(",")).map(String::trim)
                .filter(c -> !c.isEmpty()).toList();
        if (codes.isEmpty()) throw new Err(ERR, "请选择" + what);
        codes.forEach(c -> find(known, c, what));
        return codes;
    }

    /** The keywords of a comma-separated list; none is refused. */
    private static List<String> keywords(String text) {
        List<String> keywords = Arrays.stream(text == null ? new String[0] : text.split(",")).map(String::trim)
                .filter(k -> !k.isEmpty()).toList();
        if (keywords.isEmpty()) throw new Err(ERR, "请输入订阅关键词");
        return keywords;
    }

    /** The house's previews (soonest first) or results (latest first), as the session list shows them. */
    private List<Object> sessions(Organ o, boolean pre) {
        List<Object> rows = list();
        for (int p = 1; ; p++) { // the session list's own rows, page by page
            Map<String, Object> reply = older.reply("app/session/index",
                    new HashMap<>(Map.of("organCode", o.code, "ispre", pre ? "1" : "0", "page", String.valueOf(p))));
            if (reply == null || !"0".equals(reply.get("ErrorCode"))) return rows;
            rows.addAll((List<?>) reply.get("datalist"));
            if (!Integer.valueOf(1).equals(reply.get("morepage"))) return rows;
        }
    }

    /** The house's arts with the text searched for, latest session first, then by lot. */
    private List<Object> artRows(Organ o, String keyword) {
        return s.arts.values().stream().filter(a -> s.sessOf(a).organ.equals(o.code)
                        && matches(keyword, a.t, s.classNames.get(a.cls), s.specials.get(a.sp).name, s.sessOf(a).name))
                .sorted(Comparator.comparing((Art a) -> s.sessOf(a).date).reversed().thenComparing(StandInServer.LOT))
                .map(a -> (Object) artRow(a)).toList();
    }

    /** One page as the older lists read it; "-1" when the page has no row. */
    private Map<String, Object> paged(List<?> all, int page) {
        int p = Math.max(page, 1), from = Math.min((p - 1) * PAGE, all.size()), to = Math.min(p * PAGE, all.size());
        if (from >= to) throw new Err(-1, "暂无数据");
        return m("datalist", new ArrayList<>(all.subList(from, to)), "morepage", to < all.size() ? 1 : 0, "islogin", s.me == null ? 0 : 1);
    }

    /** An art row (bean.ArtListBean) with its detail (bean.ArtBean) for the art pager. */
    private Map<String, Object> artRow(Art a) {
        Spec sp = s.specials.get(a.sp);
        Sess ss = s.sessions.get(sp.session);
        String pic = s.img(a.code), estimate = money(a.lo) + "-" + String.format(Locale.ROOT, "%,d", a.hi);
        String status = s.d.statuses.stream().filter(t -> t.id == a.st).map(t -> t.text).findFirst().orElse("");
        boolean collected = older.collected("art", a.code);
        List<Object> price = list(m("type", "gujia", "labelname", "估价", "labeltext", estimate));
        if (a.st != 1) price.add(m("type", "price", "labelname", "成交价", "labeltext", a.st == 3 ? money(a.pr) : "流拍"));
        Map<String, Object> detail = m("ArtCode", a.code, "SpecialCode", sp.code, "Name", a.t, "Lot", a.lot, "BigPic", pic,
                "MiddlePic", pic, "collectnum", collected ? 1 : 0, "iscollect", collected ? 1 : 0, "isjourney", 0, "ifjourney", 0,
                "ExtraInfo", list(list(m("type", "special", "labelname", "专场", "labeltext", sp.name, "SpecialCode", sp.code)), price),
                "share", m("title", a.t, "content", ss.name + " " + sp.name, "url", s.page("art/" + a.code), "imgurl", pic),
                "MiddlePicArray", List.of(pic), "BigPicArray", List.of(pic));
        return m("ArtCode", a.code, "SpecialCode", sp.code, "Name", a.t, "Lot", a.lot,
                "StatusText", a.st == 3 ? status + " " + money(a.pr) : status, "StatusColor", a.st == 1 ? GREEN : a.st == 3 ? RED : GRAY,
                "LogoUrl", pic, "collectnum", collected ? 1 : 0, "iscollect", collected ? 1 : 0, "isjourney", 0, "ifjourney", 0,
                "ExtraInfo", list(m("text", "Lot " + a.lot + " " + ss.name), m("text", "估价 " + estimate)), "detail", detail);
    }

    private static Map<String, Object> row(String type, String label, String text) {
        return m("type", type, "labelname", label, "labeltext", text);
    }

    /** A house as a subscription label (bean.MySubscribeCompanyBean). */
    private static Map<String, Object> companyTag(Organ o) {
        return m("type", "company", "Code", o.code, "DisplayName", o.name, "IsCharge", 0);
    }

    /** A special as a subscription label (bean.MySubscribeSpecialBean). */
    private static Map<String, Object> specialTag(Spec sp) {
        return m("type", "special", "Code", sp.code, "DisplayName", sp.name);
    }
}
