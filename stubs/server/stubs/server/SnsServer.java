// Stand-in for the SNS social service (IMS side; base from configuration key "201"): family
// groups over SOAP (services/SNS4Client, doRequest with the JSON header) or HTTP (omc/<op>):
// addGroupInfo, addGroupRelationship, deleteGroupRelationship, deleteGroup, getGroupInfoList,
// getGroupInfoByGroupID, getFriendsByGroupID. Groups and members are kept in memory.
package stubs.server;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public class SnsServer extends StubHttp {
    /** Group id to group: groupID, groupName, groupDescription, owner, joinPassword, flg, createTime, members. */
    public final Map<String, Map<String, Object>> groups = new ConcurrentHashMap<>();
    final AtomicInteger ids = new AtomicInteger();

    @Override
    protected Reply serve(Req r) {
        String op = r.last();
        Map<String, String> p = r.params;
        if (r.path.contains("/services/")) {
            Map<String, Object> header = PortalServer.soapHeader(r);
            if (header == null) return Reply.xml("<definitions name=\"SNS4Client\" targetNamespace=\"http://soap.example/\"/>");
            op = str(header.get("method"));
            p = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : Json.map(header.get("parameters")).entrySet()) p.put(e.getKey(), str(e.getValue()));
            if (!p.containsKey("userName")) p.put("userName", str(header.get("user")));
            return PortalServer.soapReply(Json.write(envelope(op, p)));
        }
        if (!r.path.contains("/omc/")) return Reply.text(404, "not found");
        return Reply.json(envelope(op, p));
    }

    Map<String, Object> envelope(String op, Map<String, String> p) {
        try {
            return obj("status", "0", "errorMessage", "", "method", op, "data", call(op, p));
        } catch (IllegalArgumentException e) {
            return obj("status", "7001", "errorMessage", e.getMessage(), "method", op, "data", obj());
        }
    }

    @SuppressWarnings("unchecked")
    static Set<String> members(Map<String, Object> g) {
        return (Set<String>) g.get("members");
    }

    Map<String, Object> group(Map<String, String> p) {
        Map<String, Object> g = groups.get(p.getOrDefault("groupID", ""));
        if (g == null) throw new IllegalArgumentException("no such group: " + p.get("groupID"));
        return g;
    }

    Object call(String op, Map<String, String> p) {
        String user = p.getOrDefault("userName", "");
        switch (op) {
            case "addGroupInfo": {
                if (user.isEmpty() || p.getOrDefault("groupName", "").isEmpty()) throw new IllegalArgumentException("userName and groupName required");
                String id = "G" + ids.incrementAndGet();
                Set<String> m = ConcurrentHashMap.newKeySet();
                m.add(user);
                groups.put(id, obj("groupID", id, "groupName", p.get("groupName"), "groupDescription", p.getOrDefault("description", ""),
                        "owner", user, "joinPassword", p.getOrDefault("joinPassword", ""), "flg", p.getOrDefault("flg", "1"),
                        "createTime", LocalDateTime.now().format(DataSet.COMPACT), "members", m));
                return obj("groupID", id);
            }
            case "addGroupRelationship": {
                Map<String, Object> g = group(p);
                if (!str(g.get("joinPassword")).equals(p.getOrDefault("joinPassword", ""))) throw new IllegalArgumentException("wrong join password");
                members(g).add(user);
                return obj();
            }
            case "deleteGroupRelationship":
                members(group(p)).remove(user);
                return obj();
            case "deleteGroup": {
                Map<String, Object> g = group(p);
                if (!g.get("owner").equals(user)) throw new IllegalArgumentException("only the owner deletes a group");
                groups.remove(str(g.get("groupID")));
                return obj();
            }
            case "getGroupInfoList": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> g : groups.values()) {
                    if (!members(g).contains(user)) continue;
                    l.add(obj("groupID", g.get("groupID"), "groupName", g.get("groupName"), "userRole", g.get("owner").equals(user) ? "1" : "2",
                            "verification", str(g.get("joinPassword")).isEmpty() ? "0" : "1"));
                }
                return obj("groupInfo", l);
            }
            case "getGroupInfoByGroupID": {
                Map<String, Object> g = group(p);
                return obj("groupInfo", obj("groupID", g.get("groupID"), "groupName", g.get("groupName"),
                        "groupDescription", g.get("groupDescription"), "createTime", g.get("createTime"), "flg", g.get("flg")));
            }
            case "getFriendsByGroupID": {
                List<Object> l = new ArrayList<>();
                for (String m : members(group(p))) l.add(obj("userName", m, "imageUrl", ""));
                return obj("count", String.valueOf(l.size()), "friendsList", l);
            }
            default:
                throw new IllegalArgumentException("operation not supported by the stand-in: " + op);
        }
    }
}
