/*
 * Part of the stand-in of the app's server (see OlderApi): the older search and screening screens.
 * The main search's hot and recent keywords (kept per kind for the server's life, from the
 * keywords searched); sessions, specials and lots found by keyword on the preview or the result
 * tab, narrowed by the screening screens' dates, auction house, city, art class and prices; the
 * auction houses found by keyword, nature and city, and those suggested while typing; and the
 * screening screens' lists: auction houses and result cities by letter, preview cities, the
 * houses' cities, art classes. A search that finds nothing, or a page past the end, answers
 * ErrorCode "-1", which the screens take as "nothing to show".
 */
package server;

import static server.OlderApi.ENDED;
import static server.OlderApi.paged;
import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.matches;
import static server.StandInServer.num;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer.Art;
import server.StandInServer.City;
import server.StandInServer.Cls;
import server.StandInServer.Organ;
import server.StandInServer.Sess;
import server.StandInServer.Spec;

final class OlderSearch implements OlderApi.Area {
    /** The kinds searched, as the main search's tabs number them. */
    private static final int LOTS = 0, SPECIALS = 1, SESSIONS = 2, HOUSES = 3;
    /** What a search that finds nothing is refused with. */
    private static final String NOTHING = "没有找到相关的结果";

    private final OlderApi older;
    private final StandInServer s;
    /** The keywords searched, per kind, the latest first. */
    private final Map<Integer, LinkedList<String>> history = new HashMap<>();

    OlderSearch(OlderApi older) {
        this.older = older;
        this.s = older.s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> q) {
        int page = (int) num(q, "page", 1);
        switch (path) {
            case "app/search/keywords": {
                int type = (int) num(q, "searchtype", 0);
                // the current version's hot words: 0 houses, 1 sessions, 2 arts (also the specials')
                int hot = type == HOUSES ? 0 : type == SESSIONS ? 1 : 2;
                return m("hotkeywordslist", s.d.hot.get(hot), "historykeywordslist", history(type));
            }
            case "app/search/sessionlist": {
                String kw = remember(SESSIONS, q, page);
                boolean result = num(q, "tab", 0) == 1;
                return paged(s.d.sessions.stream().filter(ss -> (ss.st == ENDED) == result
                        && matches(kw, ss.name, s.organs.get(ss.organ).name, s.organs.get(ss.organ).sn, s.cityOf(ss))
                        && where(q, ss)).sorted(byDate(result)).map(older::sessionRow).toList(), page, NOTHING);
            }
            case "app/search/speciallist": {
                String kw = remember(SPECIALS, q, page);
                boolean result = num(q, "tab", 0) == 1;
                String cls = value(q, "ClassCode");
                return paged(s.d.specials.stream().filter(sp -> {
                    Sess ss = s.sessions.get(sp.session);
                    return (ss.st == ENDED) == result && matches(kw, sp.name, ss.name, s.organs.get(ss.organ).name, s.organs.get(ss.organ).sn)
                            && where(q, ss) && (cls == null || s.artsOf(sp).stream().anyMatch(a -> a.cls.startsWith(cls)));
                }).sorted(Comparator.comparing((Spec sp) -> s.sessions.get(sp.session), byDate(result))).map(older::specialRow).toList(), page, NOTHING);
            }
            case "app/search/artlist": {
                String kw = remember(LOTS, q, page);
                boolean result = num(q, "tab", 0) == 1;
                String cls = value(q, "ClassCode");
                long low = num(q, "price1", 0), high = num(q, "price2", 0);
                int kind = (int) num(q, "auctiontype", -1);
                if (kind < 0) { // the preview tab's evaluationtype: 1 on request, 2 no reserve, else the estimate
                    int e = (int) num(q, "evaluationtype", 0);
                    kind = e == 1 ? 2 : e == 2 ? 3 : 1;
                }
                int k = kind;
                return paged(s.arts.values().stream().filter(a -> {
                    Sess ss = s.sessOf(a);
                    return (a.st != 1) == result && matches(kw, a.t, s.classNames.get(a.cls), s.specials.get(a.sp).name, ss.name,
                            s.organs.get(ss.organ).name) && where(q, ss) && (cls == null || a.cls.startsWith(cls)) && priced(a, k, low, high);
                }).sorted(Comparator.comparing((Art a) -> s.sessOf(a), byDate(result)).thenComparing(StandInServer.LOT))
                        .map(older::artRow).toList(), page, NOTHING);
            }
            case "app/company/searchlist": {
                String kw = remember(HOUSES, q, page), city = value(q, "citys");
                int nature = (int) num(q, "qualification", 0); // 1 members of the association, 2 standardised
                return paged(s.d.organs.stream().filter(o -> matches(kw, o.name, o.sn)
                        && (nature != 1 || o.zp == 1) && (nature != 2 || o.std == 1)
                        && (city == null || city.equals(s.cityNames.get(o.city)))).map(this::house).toList(), page, NOTHING);
            }
            case "app/search/association": {
                String kw = value(q, "keywords");
                return m("datalist", kw == null ? List.of() : s.d.organs.stream().filter(o -> matches(kw, o.name, o.sn)).map(this::house).toList());
            }
            case "app/company/selectlist": {
                Map<String, List<Object>> letters = new TreeMap<>();
                s.d.organs.forEach(o -> letters.computeIfAbsent(o.l, l -> list()).add(m("OrganCode", o.code, "SimpleName", o.sn)));
                return m("companylist", letters);
            }
            case "app/company/citylist":
                return m("datalist", s.d.cities.stream().map(c -> c.name).filter(n -> s.d.organs.stream()
                        .anyMatch(o -> n.equals(s.cityNames.get(o.city)))).toList());
            case "app/city/prelist":
                return m("datalist", cities(false).stream().map(c -> c.name).toList());
            case "app/city/relist": {
                Map<String, List<Object>> letters = new TreeMap<>();
                cities(true).forEach(c -> letters.computeIfAbsent(c.py.substring(0, 1).toUpperCase(), l -> list()).add(c.name));
                return m("citylist", letters);
            }
            case "app/artclass/selectlist": {
                List<Object> classes = list();
                for (Cls c : s.d.classes) {
                    classes.add(m("ClassCode", c.code, "Name", c.name));
                    c.subs.forEach(sub -> classes.add(m("ClassCode", sub.code, "Name", sub.name)));
                }
                return m("classlist", classes);
            }
            default: return null;
        }
    }

    /** A parameter's value, or null when it is missing or empty. */
    private static String value(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** The keyword of a search, kept as recent for its kind when the first page is asked for. */
    private String remember(int kind, Map<String, String> q, int page) {
        String kw = value(q, "keyword");
        if (kw != null && page <= 1) {
            LinkedList<String> h = history(kind);
            h.remove(kw);
            h.addFirst(kw);
            while (h.size() > 10) h.removeLast();
        }
        return kw;
    }

    private LinkedList<String> history(int kind) {
        return history.computeIfAbsent(kind, k -> new LinkedList<>());
    }

    /** Whether the session is in the dates (time1, time2), of the auction house and in the city asked for. */
    private boolean where(Map<String, String> q, Sess ss) {
        String from = value(q, "time1"), to = value(q, "time2"), organ = value(q, "OrganCode"), city = value(q, "city");
        return (from == null || ss.date.compareTo(from) >= 0) && (to == null || ss.date.compareTo(to) <= 0)
                && (organ == null || organ.equals(ss.organ)) && (city == null || city.equals(s.cityOf(ss)));
    }

    /** Previews soonest first, results latest first. */
    private static Comparator<Sess> byDate(boolean result) {
        Comparator<Sess> c = Comparator.comparing((Sess ss) -> ss.date);
        return result ? c.reversed() : c;
    }

    /** kind: 0 the sale price in the range, 1 the estimate meets it, 2 on request, 3 no reserve; 0 for no bound. */
    private static boolean priced(Art a, int kind, long low, long high) {
        switch (kind) {
            case 0: return (low <= 0 && high <= 0) || a.pr > 0 && a.pr >= low && (high <= 0 || a.pr <= high);
            case 2: return a.hi == 0;
            case 3: return a.lo == 0 && a.hi > 0;
            default: return a.hi >= low && (high <= 0 || a.lo <= high);
        }
    }

    /** The cities with sessions that ended (or not), in the seed's order. */
    private List<City> cities(boolean ended) {
        return s.d.cities.stream().filter(c -> s.d.sessions.stream()
                .anyMatch(ss -> (ss.st == ENDED) == ended && c.name.equals(s.cityOf(ss)))).toList();
    }

    private Map<String, Object> house(Organ o) {
        return m("OrganCode", o.code, "Name", o.name);
    }
}
