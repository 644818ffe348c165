// Stand-in for the campaign service of the gateway (activity/activityList): the campaigns of the
// data set that a user has not yet been shown. Each is answered once per user name, the way the
// home screen's campaign popups are meant to come up once. Part of the stand-in portal.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubHttp.Reply;
import stubs.server.StubHttp.Req;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public class Campaigns {
    /** userName + "/" + activityFlag of each campaign already answered. */
    public final Set<String> shown = ConcurrentHashMap.newKeySet();
    final DataSet data;

    Campaigns(DataSet data) {
        this.data = data;
    }

    Reply list(Req r) {
        String user = r.params.getOrDefault("userName", "");
        List<Object> l = new ArrayList<>();
        for (Object o : Json.list(data.expand(data.root.get("activities")))) {
            Map<String, Object> a = Json.map(o);
            if (shown.add(user + "/" + str(a.get("activityFlag")))) l.add(a);
        }
        return Reply.json(obj("status", "0", "message", "", "result", l));
    }
}
