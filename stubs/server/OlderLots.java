/*
 * Part of the stand-in of the app's server (see OlderApi): the older screens' lots, art detail,
 * notes and price reminders. Lots come from the seeded arts; notes and reminders are kept per user
 * for the server's life and refused when nobody is signed in. No screen creates a price reminder,
 * so the seeded user starts with a few.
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

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Art;
import server.StandInServer.Cls;
import server.StandInServer.Err;
import server.StandInServer.User;

final class OlderLots implements OlderApi.Area {
    /** The seeded user's price reminders (arts still in preview). */
    private static final List<String> SEEDED_REMINDS = List.of("A01", "A03", "A08", "A12");

    /** One note of a user on an art. */
    static final class Note {
        final String id, art;
        String content, price;

        Note(String id, String art, String content, String price) {
            this.id = id;
            this.art = art;
            this.content = content;
            this.price = price;
        }
    }

    private final OlderApi older;
    private final StandInServer s;
    /** Per user: the notes, newest last. */
    private final Map<Integer, List<Note>> notes = new HashMap<>();
    /** Per user: the arts with a price reminder. */
    private final Map<Integer, Set<String>> reminds = new HashMap<>();
    private int nextNote = 1;

    OlderLots(OlderApi older) {
        this.older = older;
        this.s = older.s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> q) {
        int page = (int) num(q, "page", 1);
        switch (path) {
            case "app/artclass/index": {
                List<Object> classes = list();
                for (Cls c : s.d.classes) {
                    classes.add(m("Name", c.name, "CatList", c.subs.stream().map(sub -> m("ClassCode", sub.code, "Name", sub.name)).toList()));
                }
                return m("datalist", classes);
            }
            case "app/art/recommend": { // the lots still in preview, soonest first; the class tab filters them
                String cls = q.get("ClassCode");
                List<Art> all = s.arts.values().stream().filter(a -> a.st == 1).sorted(soonest()).toList();
                Map<String, Object> r = paged(all.stream().filter(a -> empty(cls) || a.cls.startsWith(cls)).map(older::artRow).toList(), page, null);
                List<Object> tabs = list(m("ClassCode", "", "Name", "全部"));
                s.d.classes.forEach(c -> tabs.add(m("ClassCode", c.code, "Name", c.name)));
                r.put("catlist", tabs);
                r.put("piclist", all.stream().limit(3).map(a -> m("ArtCode", a.code, "Name", a.t, "LogoUrl", s.img(a.code))).toList());
                return r;
            }
            case "app/art/lotlist": { // a class's lots: in preview (ispre 1) or ended (ispre 0), with the keyword
                String cls = q.get("ClassCode"), kw = q.get("keyword");
                boolean pre = num(q, "ispre", 1) == 1;
                return paged(s.arts.values().stream().filter(a -> (a.st == 1) == pre && (empty(cls) || a.cls.startsWith(cls))
                        && matches(kw, a.t, s.classNames.get(a.cls), s.classParents.get(a.cls), s.sessOf(a).name,
                                s.specials.get(a.sp).name, s.organs.get(s.sessOf(a).organ).name))
                        .sorted(pre ? soonest() : soonest().reversed()).map(older::artRow).toList(), page, null);
            }
            case "app/art/detail":
                return older.artDetail(find(s.arts, q.get("artCode"), "拍品"));
            case "app/art/errorreport":
                return m();
            case "user/note/add": {
                User u = s.need();
                Art a = find(s.arts, q.get("artCode"), "拍品");
                String content = q.getOrDefault("content", "").trim();
                if (content.isEmpty()) throw new Err(ERR, "请输入笔记内容");
                notes(u).add(new Note(String.valueOf(nextNote++), a.code, content, q.getOrDefault("price", "").trim()));
                s.msg = "添加笔记成功";
                return m();
            }
            case "user/note/artnotes": { // the user's notes on one art, newest first
                User u = s.need();
                String art = find(s.arts, q.get("artCode"), "拍品").code;
                List<Object> l = list();
                List<Note> mine = notes(u);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Note n = mine.get(i);
                    if (n.art.equals(art)) l.add(m("id", n.id, "content", n.content, "price", n.price));
                }
                return paged(l, page, null);
            }
            case "user/note/index": { // the arts the user wrote notes on, last noted first, with that note
                User u = s.need();
                Map<String, Object> seen = new java.util.LinkedHashMap<>();
                List<Note> mine = notes(u);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    Note n = mine.get(i);
                    if (!seen.containsKey(n.art)) {
                        Map<String, Object> item = older.artRow(s.arts.get(n.art));
                        item.put("notecontent", n.content);
                        seen.put(n.art, item);
                    }
                }
                return paged(new ArrayList<>(seen.values()), page, null);
            }
            case "user/note/delete": {
                Note n = note(s.need(), q.get("id"));
                notes(s.me).remove(n);
                s.msg = "删除成功";
                return m();
            }
            case "user/note/edit": {
                Note n = note(s.need(), q.get("id"));
                String content = q.getOrDefault("content", "").trim();
                if (content.isEmpty()) throw new Err(ERR, "请输入笔记内容");
                n.content = content;
                n.price = q.getOrDefault("price", "").trim();
                s.msg = "修改成功";
                return m();
            }
            case "user/remind/index":
                return paged(reminds(s.need()).stream().map(c -> older.artRow(s.arts.get(c))).toList(), page, null);
            case "user/remind/delete":
                if (!reminds(s.need()).remove(q.get("artCode"))) throw new Err(ERR, "提醒不存在");
                s.msg = "删除成功";
                return m();
            default:
                return null;
        }
    }

    private List<Note> notes(User u) {
        return notes.computeIfAbsent(u.uid, k -> new ArrayList<>());
    }

    private Note note(User u, String id) {
        return notes(u).stream().filter(n -> n.id.equals(id)).findFirst().orElseThrow(() -> new Err(ERR, "笔记不存在"));
    }

    private Set<String> reminds(User u) {
        return reminds.computeIfAbsent(u.uid, k -> u == s.d.user ? new LinkedHashSet<>(SEEDED_REMINDS) : new LinkedHashSet<>());
    }

    /** By auction date, soonest first, then by lot number. */
    private Comparator<Art> soonest() {
        return Comparator.comparing((Art a) -> s.sessOf(a).date).thenComparing(StandInServer.LOT);
    }
}
