// Stand-in for the UBA (usage) data collector: app/collection/UbaCollector POSTs text/plain event
// lines "eventId|name|clientId|area|caId|page|lon_lat|time^date^field^...\r\n" to its URL (or the
// configuration key "210"), and AdvManager reports ad views as GET query strings to the same
// address. Every line and query is kept, split into fields, for a run to read back.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UbaCollectorServer extends StubHttp {
    /** Event lines received, as sent (without the line end). */
    public final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    /** GET reports (ad collection) received, as their query parameters. */
    public final List<Map<String, String>> queries = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected Reply serve(Req r) {
        if (r.method.equals("GET")) {
            if (r.params.isEmpty()) return Reply.text(400, "empty report");
            queries.add(new LinkedHashMap<>(r.params));
            return Reply.text(200, "ok");
        }
        int n = 0;
        for (String line : r.body.split("\r?\n")) {
            if (line.isBlank()) continue;
            if (line.split("\\|").length < 8) return Reply.text(400, "bad line: " + line);
            lines.add(line);
            n++;
        }
        return n == 0 ? Reply.text(400, "no lines") : Reply.text(200, "ok " + n);
    }

    /** One received line as its fields: the eight '|' fields, the last split further at '^'. */
    public static List<String> fields(String line) {
        List<String> l = new ArrayList<>();
        String[] bar = line.split("\\|", -1);
        l.addAll(Arrays.asList(bar).subList(0, bar.length - 1));
        l.addAll(Arrays.asList(bar[bar.length - 1].split("\\^", -1)));
        return l;
    }
}
