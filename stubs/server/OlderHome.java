/*
 * Part of the stand-in of the app's server (see OlderApi): the older home page and the collects.
 * The index (the user's trips, the sessions about to begin and the first page of a list), the
 * subscription lists (what the signed-in user subscribed: art keywords, specials and auction
 * houses), the "guess you like" lists (everything, the items near the user's collects
 * first), the interests offered on the first run, and the collects of arts, specials and
 * sessions, which every older screen posts here. Collects and subscriptions are OlderApi's per-user
 * stores; the trips are OlderAccount's.
 */
package server;

import static server.OlderApi.paged;
import static server.StandInServer.ERR;
import static server.StandInServer.empty;
import static server.StandInServer.find;
import static server.StandInServer.list;
import static server.StandInServer.m;
import static server.StandInServer.matches;
import static server.StandInServer.num;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import server.StandInServer.Art;
import server.StandInServer.Cls;
import server.StandInServer.Err;
import server.StandInServer.Organ;
import server.StandInServer.Sess;
import server.StandInServer.Spec;

final class OlderHome implements OlderApi.Area {
    private final OlderApi older;
    private final StandInServer s;

    OlderHome(OlderApi older) {
        this.older = older;
        this.s = older.s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> q) {
        int page = (int) num(q, "page", 1);
        switch (path) {
            case "app/index/index": return index((int) num(q, "type", 0));
            case "user/rss/artlist": return paged(rows(rssArts()), page, null);
            case "user/rss/speciallist": return paged(rows(rssSpecials()), page, null);
            case "user/rss/sessionlist": return paged(rows(rssSessions()), page, null);
            case "app/guess/artlist": return paged(rows(guessArts()), page, null);
            case "app/guess/speciallist": return paged(rows(guessSpecials()), page, null);
            case "app/guess/sessionlist": return paged(rows(guessSessions()), page, null);
            case "user/subscribe/index": return m("datalist", interests());
            case "user/subscribe/submit": return submit(q.get("subscribe"));
            case "user/collect/addart": return collect("art", find(s.arts, q.get("artCode"), "拍品").code, true);
            case "user/collect/deleteart": return collect("art", find(s.arts, q.get("artCode"), "拍品").code, false);
            case "user/collect/addspecial": return collect("special", find(s.specials, q.get("specialCode"), "专场").code, true);
            case "user/collect/deletespecial": return collect("special", find(s.specials, q.get("specialCode"), "专场").code, false);
            case "user/collect/addsession": return collect("session", find(s.sessions, q.get("sessionCode"), "拍卖会").code, true);
            case "user/collect/deletesession": return collect("session", find(s.sessions, q.get("sessionCode"), "拍卖会").code, false);
            default: return null;
        }
    }

    // ── The index ──

    /**
     * type 1-3: the subscribed arts, specials, sessions; 4-6: the guessed ones; 0: the subscribed
     * arts for a user who subscribed anything, else the guessed arts. A subscription list asked for
     * by nobody signed in falls back to its guessed list.
     */
    private Map<String, Object> index(int type) {
        if (type < 1 || type > 6) {
            type = subscribedAnything() ? 1 : 4;
        } else if (type <= 3 && s.me == null) {
            type += 3;
        }
        List<?> all = switch (type) {
            case 1 -> rssArts();
            case 2 -> rssSpecials();
            case 3 -> rssSessions();
            case 4 -> guessArts();
            case 5 -> guessSpecials();
            default -> guessSessions();
        };
        Map<String, Object> first = paged(rows(all), 1, null);
        List<Object> begin = list();
        s.d.sessions.stream().filter(ss -> ss.st == 3).sorted(Comparator.comparing((Sess ss) -> ss.date)).forEach(ss -> begin.add(
                m("SessionCode", ss.code, "time", ss.date, "Name", ss.name, "LogoUrl", s.img(ss.code))));
        return m("DefaultDataType", type, "morepage", first.get("morepage"), "journeylist", trips(),
                "abouttobeginlist", begin, "datalist", first.get("datalist"));
    }

    private boolean subscribedAnything() {
        if (s.me == null) return false;
        for (String kind : new String[] {"art", "special", "company"}) {
            if (!older.subscriptions(kind).isEmpty()) return true;
        }
        return false;
    }

    /**
     * The signed-in user's trips from today on, by time, at most five (LabelGroupView shows the
     * fifth as "all trips"). Null when nobody is signed in.
     */
    private List<Object> trips() {
        OlderAccount account = OlderAccount.of(older);
        if (s.me == null || account == null) return null;
        String today = LocalDate.now().toString();
        return account.trips(s.me).stream().filter(j -> j.time.compareTo(today) >= 0).limit(5).map(j -> (Object) account.bean(j)).toList();
    }

    // ── The lists ──

    /** Arts matching a subscribed keyword, or in a subscribed special or house; newest first. */
    private List<Art> rssArts() {
        Set<String> words = older.subscriptions("art"), specials = older.subscriptions("special"),
                houses = older.subscriptions("company");
        return s.arts.values().stream().filter(a -> specials.contains(a.sp)
                || houses.contains(s.sessOf(a).organ) || words.stream().anyMatch(w -> keywordOf(a, w))).sorted(newestArt()).toList();
    }

    private List<Spec> rssSpecials() {
        Set<String> specials = older.subscriptions("special"), houses = older.subscriptions("company");
        List<Art> arts = rssArts();
        return s.d.specials.stream().filter(sp -> specials.contains(sp.code)
                || houses.contains(s.sessions.get(sp.session).organ) || arts.stream().anyMatch(a -> a.sp.equals(sp.code)))
                .sorted(newestSpecial()).toList();
    }

    private List<Sess> rssSessions() {
        Set<String> houses = older.subscriptions("company");
        List<Spec> specials = rssSpecials();
        return s.d.sessions.stream().filter(ss -> houses.contains(ss.organ)
                || specials.stream().anyMatch(sp -> sp.session.equals(ss.code))).sorted(newestSession()).toList();
    }

    private boolean keywordOf(Art a, String word) {
        return matches(word, a.t, s.classNames.get(a.cls), s.classParents.get(a.cls));
    }

    /** All arts, those of a class the user collected from first; newest first. */
    private List<Art> guessArts() {
        Set<String> classes = new TreeSet<>();
        if (s.me != null) older.collects("art").forEach(code -> classes.add(s.arts.get(code).cls));
        return s.arts.values().stream().sorted(Comparator.comparing((Art a) -> !classes.contains(a.cls)).thenComparing(newestArt())).toList();
    }

    /** All specials, those of a house the user collected from first; newest first. */
    private List<Spec> guessSpecials() {
        Set<String> houses = collectedHouses();
        return s.d.specials.stream().sorted(Comparator.comparing((Spec sp) -> !houses.contains(s.sessions.get(sp.session).organ))
                .thenComparing(newestSpecial())).toList();
    }

    private List<Sess> guessSessions() {
        Set<String> houses = collectedHouses();
        return s.d.sessions.stream().sorted(Comparator.comparing((Sess ss) -> !houses.contains(ss.organ)).thenComparing(newestSession())).toList();
    }

    /** The houses of what the signed-in user collected. */
    private Set<String> collectedHouses() {
        Set<String> houses = new TreeSet<>();
        if (s.me == null) return houses;
        older.collects("art").forEach(code -> houses.add(s.sessOf(s.arts.get(code)).organ));
        older.collects("special").forEach(code -> houses.add(s.sessions.get(s.specials.get(code).session).organ));
        older.collects("session").forEach(code -> houses.add(s.sessions.get(code).organ));
        houses.addAll(older.collects("company"));
        return houses;
    }

    private Comparator<Art> newestArt() {
        return Comparator.comparing((Art a) -> s.sessOf(a).date).reversed().thenComparing(StandInServer.LOT);
    }

    private Comparator<Spec> newestSpecial() {
        return Comparator.comparing((Spec sp) -> s.sessions.get(sp.session).date).reversed().thenComparing(sp -> sp.code);
    }

    private Comparator<Sess> newestSession() {
        return Comparator.comparing((Sess ss) -> ss.date).reversed().thenComparing(ss -> ss.code);
    }

    /** The rows of the arts, specials or sessions. */
    private List<Object> rows(List<?> items) {
        return items.stream().map(o -> (Object) (o instanceof Art a ? older.artRow(a)
                : o instanceof Spec sp ? older.specialRow(sp) : older.sessionRow((Sess) o))).toList();
    }

    // ── Interests and collects ──

    /** What the first run offers: the classes of arts (as keywords) and the auction houses. */
    private List<Object> interests() {
        List<Object> r = list();
        for (Cls c : s.d.classes) {
            r.add(m("type", "art", "DisplayName", c.name));
            c.subs.forEach(sub -> r.add(m("type", "art", "DisplayName", sub.name)));
        }
        s.d.organs.forEach(o -> r.add(m("type", "company", "DisplayName", o.sn)));
        return r;
    }

    /** The chosen interests (a JSON list of {type, DisplayName}) become the user's subscriptions. */
    private Map<String, Object> submit(String json) {
        s.need();
        List<Map<String, String>> chosen = StandInServer.GSON.fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        for (Map<String, String> one : chosen) {
            String name = one.get("DisplayName"), type = one.get("type");
            if ("company".equals(type)) {
                Organ o = s.d.organs.stream().filter(x -> x.sn.equals(name) || x.name.equals(name)).findFirst()
                        .orElseThrow(() -> new Err(ERR, "拍卖公司不存在"));
                older.subscriptions("company").add(o.code);
            } else if ("art".equals(type) && !empty(name)) {
                older.subscriptions("art").add(name.trim());
            }
        }
        s.msg = "订阅成功";
        return m();
    }

    private Map<String, Object> collect(String kind, String code, boolean add) {
        Set<String> mine = older.collects(kind);
        if (add && !mine.add(code)) throw new Err(ERR, "已经收藏过了");
        if (!add && !mine.remove(code)) throw new Err(ERR, "尚未收藏");
        s.msg = add ? "收藏成功" : "已取消收藏";
        return m();
    }
}
