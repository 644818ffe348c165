// Stand-in for the portal's friends-circle events (ptl_ipvp_friends_fri004-fri008): a user's events are
// the comments ("3") and likes ("1") on programmes that the stand-in portal recorded for that user
// (Records.comments, Records.likes), the registered users among given phone numbers or names (reg001/reg002, AAAGetUserInfo) and invitations (fri011); fri005 pages the events of the users one follows, fri006 one user's
// own, fri007/fri008 the like and comment details of given event ids, fri004 sets a remark name.
// Part of the stand-in portal (PortalServer).
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.PortalServer.Call;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public final class Friends {
    /** User to followed user to remark name (fri004). */
    public static final Map<String, Map<String, String>> REMARKS = new ConcurrentHashMap<>();

    /** Invitations sent (fri011), as "user>phone". */
    public static final Set<String> INVITES = ConcurrentHashMap.newKeySet();

    private Friends() {
    }

    /** The data set's "circle": who follows whom, and the comments and likes users made before. */
    static void seed(PortalServer portal) {
        Map<String, Object> circle = portal.data.section("circle");
        Json.map(circle.get("follows")).forEach((user, others) -> {
            Set<String> set = ConcurrentHashMap.newKeySet();
            for (Object o : Json.list(others)) set.add(str(o));
            portal.records.follows.put(user, set);
        });
        for (Object o : Json.list(circle.get("comments"))) {
            Map<String, Object> m = Json.map(o);
            portal.records.comments.add(obj("commentID", "m" + (portal.records.comments.size() + 1), "programID", m.get("programID"),
                    "userName", m.get("userName"), "nickname", str(portal.data.find("users", "userName", str(m.get("userName"))).get("nickname")),
                    "content", m.get("content"), "releaseTime", portal.records.started));
        }
        for (Object o : Json.list(circle.get("likes"))) {
            Map<String, Object> m = Json.map(o);
            portal.records.likes.computeIfAbsent(str(m.get("programID")), k -> new ConcurrentHashMap<>()).put(str(m.get("userName")), "1");
        }
    }

    static Object call(PortalServer portal, Call c) {
        Records r = portal.records;
        String me = portal.who(c);
        switch (c.op) {
            case "ptl_ipvp_friends_fri005":
                return obj("eventList", page(c, events(r, r.follows.getOrDefault(me, Set.of()))));
            case "ptl_ipvp_friends_fri006":
                return obj("eventList", page(c, events(r, Set.of(c.p("userName", "friendName").isEmpty() ? me : c.p("userName", "friendName")))));
            case "ptl_ipvp_friends_fri007": case "ptl_ipvp_friends_fri008": {
                boolean likes = c.op.endsWith("7");
                List<String> ids = Arrays.asList(c.p("eventID").split("_"));
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> e : events(r, null)) {
                    if (!ids.contains(str(e.get("eventID"))) || likes != "1".equals(e.get("type"))) continue;
                    l.add(likes ? obj("eventID", e.get("eventID"), "userName", e.get("userName"), "programID", e.get("programID"),
                            "likeNot", "1", "createTime", e.get("createTime"))
                            : obj("eventID", e.get("eventID"), "userName", e.get("userName"), "programID", e.get("programID"),
                            "programType", "2", "content", e.get("content"), "createTime", e.get("createTime")));
                }
                return obj(likes ? "clickInfoList" : "commentInfoList", l);
            }
            case "reg001": case "reg002": case "aaagetuserinfo": {
                // AAAGetUserInfo: the registered users among the phone numbers (reg001, "phoneList") or user names
                // (reg002, "userName") asked for, joined by "_".
                Object asked = Json.map(c.json).get("imageUrls");
                Map<String, Object> q = asked == null ? Map.of("phoneList", c.p("phoneList"), "userName", c.p("userName")) : Json.map(asked);
                boolean byPhone = c.op.equals("reg001") || !str(q.get("phoneList")).isEmpty();
                List<Object> l = new ArrayList<>();
                for (String n : str(q.get(byPhone ? "phoneList" : "userName")).split("_")) {
                    Map<String, Object> u = byPhone ? portal.byPhone(n) : portal.users.get(n);
                    if (u != null) l.add(obj("userID", u.get("userName"), "userName", u.get("userName"), "phone", str(u.get("phoneNumber")),
                            "nickName", str(u.get("nickname")), "imageUrls", obj("low", portal.data.image(str(u.get("userName"))))));
                }
                return obj("userList", l);
            }
            case "ptl_ipvp_friends_fri011":
                // An invitation by SMS to a contact who has no account: kept, nothing is sent.
                INVITES.add(me + ">" + c.p("inviteePhone"));
                return obj();
            case "ptl_ipvp_friends_fri004":
                REMARKS.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(c.p("updateName"), c.p("remark"));
                return obj();
            default:
                return null;
        }
    }

    /** The events of the given users (all users when null), newest first; ids are stable numbers. */
    static List<Map<String, Object>> events(Records r, Set<String> users) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (r.comments) {
            for (int i = 0; i < r.comments.size(); i++) {
                Map<String, Object> m = r.comments.get(i);
                if (users != null && !users.contains(str(m.get("userName")))) continue;
                l.add(obj("eventID", String.valueOf(i + 1), "userName", m.get("userName"), "type", "3", "programID", m.get("programID"),
                        "content", m.get("content"), "createTime", m.get("releaseTime")));
            }
        }
        r.likes.forEach((program, votes) -> votes.forEach((user, vote) -> {
            if ("1".equals(vote) && (users == null || users.contains(user))) {
                l.add(obj("eventID", String.valueOf(100000 + Math.abs((program + "|" + user).hashCode()) % 900000), "userName", user,
                        "type", "1", "programID", program, "content", "", "createTime", r.started));
            }
        }));
        l.sort(Comparator.comparing((Map<String, Object> e) -> str(e.get("createTime"))).reversed());
        return l;
    }

    static List<Map<String, Object>> page(Call c, List<Map<String, Object>> all) {
        int from = Math.min(all.size(), Math.max(0, c.num("start", 0)));
        return all.subList(from, Math.min(all.size(), from + Math.max(1, c.num("count", 20))));
    }
}
