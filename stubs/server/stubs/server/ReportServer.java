// Stand-in for the report server (app/report: POST report/v2/crash and report/v2/feedback with
// ?timestamp&nonce&hmac and a JSON body). It checks the hmac as ReportParameter computes it
// (first 10 hex digits of SHA-1 over "dvt14" + timestamp + nonce), keeps every accepted report
// and answers {resultCode:"0"}.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubs.server.Json.obj;

public class ReportServer extends StubHttp {
    /** Accepted reports: {api, body}, oldest first. */
    public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    /** The report base the app's ReportParameter.reportUrl should hold. */
    public String reportUrl() {
        return base() + "/report/v2/";
    }

    @Override
    protected Reply serve(Req r) {
        if (!r.path.startsWith("/report/v2/") || !r.method.equals("POST")) return Reply.text(404, "not found");
        String api = r.last();
        if (!api.equals("crash") && !api.equals("feedback")) return Reply.text(404, "no api " + api);
        String want = PortalServer.sha1("dvt14" + r.p("timestamp") + r.p("nonce")).substring(0, 10);
        if (!want.equals(r.p("hmac"))) return Reply.json(obj("resultCode", "401", "message", "hmac mismatch"));
        if (!(r.json instanceof Map)) return Reply.json(obj("resultCode", "400", "message", "body is not a JSON object"));
        reports.add(obj("api", api, "body", r.json));
        return Reply.json(obj("resultCode", "0", "message", "ok"));
    }

    public List<Map<String, Object>> reports(String api) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (reports) {
            for (Map<String, Object> m : reports) if (api.equals(m.get("api"))) l.add(Json.map(m.get("body")));
        }
        return l;
    }
}
