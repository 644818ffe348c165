// Stand-in for the push server (app/push/PushManager, base from configuration key "501"): POST
// JSON /httpservice/terminal/insert registers a terminal, and POST /httpservice/push/getPushResource
// {resourceId} answers {content:{type,...}}: type 1 (VOD: aid, pid) for "vod:<programID>", type 2
// (live: channelId) for "live:<channelID>", T_1 (log out) for "logout". Resources published by a
// run take precedence. Terminals and fetched ids are kept.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public class PushServer extends StubHttp {
    final DataSet data;
    /** Registered terminals, as the JSON bodies received. */
    public final List<Map<String, Object>> terminals = Collections.synchronizedList(new ArrayList<>());
    /** Resource ids fetched, oldest first. */
    public final List<String> fetched = Collections.synchronizedList(new ArrayList<>());
    /** Resources published by a run: id to content. */
    public final Map<String, Map<String, Object>> published = new ConcurrentHashMap<>();

    public PushServer(DataSet data) {
        this.data = data;
    }

    /** Makes resourceId answer with the given content (type and its fields). */
    public void publish(String resourceId, Map<String, Object> content) {
        published.put(resourceId, content);
    }

    @Override
    protected Reply serve(Req r) {
        if (r.path.endsWith("/httpservice/terminal/insert")) {
            if (!(r.json instanceof Map) || r.p("deviceId").isEmpty()) return Reply.json(obj("result", "1", "message", "deviceId missing"));
            terminals.add(Json.map(r.json));
            return Reply.json(obj("result", "0", "message", "ok"));
        }
        if (!r.path.endsWith("/httpservice/push/getPushResource")) return Reply.text(404, "not found");
        String id = r.p("resourceId");
        fetched.add(id);
        Map<String, Object> content = published.get(id);
        if (content == null) content = compute(id);
        if (content == null) return Reply.json(obj("result", "1", "message", "no resource " + id));
        return Reply.json(obj("result", "0", "resourceId", id, "content", content));
    }

    Map<String, Object> compute(String id) {
        int colon = id.indexOf(':');
        String kind = colon < 0 ? id : id.substring(0, colon);
        String ref = colon < 0 ? "" : id.substring(colon + 1);
        if (kind.equals("vod")) {
            Map<String, Object> p = data.program(ref);
            return p == null ? null : obj("type", "1", "aid", DataSet.assetId(p), "pid", "stub", "name", p.get("programName"));
        }
        if (kind.equals("live")) {
            Map<String, Object> ch = data.channel(ref);
            return ch == null ? null : obj("type", "2", "channelId", ch.get("channelID"), "name", str(ch.get("channelName")));
        }
        return kind.equals("logout") ? obj("type", "T_1") : null;
    }
}
