/*
 * Part of the stand-in of the app's server (see StandInServer): the paths of the older version's
 * screens (com.evberia.net.ApiPaths and the literal paths in com.evberia.ac), which they post
 * with android-async-http. Their replies are flat, in the shapes of the com.evberia.result
 * classes: ErrorCode "0" is success, any other code a refusal that desc explains. They work on
 * the same data and users as the current paths; each area of screens has its own class here.
 */
package server;

import static server.StandInServer.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OlderApi {
    /** One area's paths: the reply's fields, or null for a path that is not the area's. */
    interface Area {
        Map<String, Object> route(String path, Map<String, String> q);
    }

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
