// Stand-in support code (not from any product): the data set the stand-in portal serves from
// (stubs/server/data/portal.json): locations, configuration maps, VOD columns and programs with
// episodes, live channels with a daily EPG, hot words, goods, users and ads. It also builds the
// media and image URLs that the stand-in serves itself.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataSet {
    public static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    public static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final Map<String, Object> root;
    /** Placeholder name (base, sns, uba, push, report) to address. */
    public final Map<String, String> bases = new HashMap<>();

    public DataSet(Map<String, Object> root) {
        this.root = root;
    }

    /**
     * Reads the file named by the system property stubs.server.data, else stubs/server/data/portal.json
     * found from the working directory or one of its parents.
     */
    public static DataSet load() throws IOException {
        String prop = System.getProperty("stubs.server.data");
        Path file = prop != null ? Paths.get(prop) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); file == null && dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data/portal.json");
            if (Files.exists(p)) file = p;
        }
        if (file == null) throw new IOException("stubs/server/data/portal.json not found");
        return new DataSet(Json.map(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))));
    }

    public String base() {
        return bases.get("base");
    }

    /** A deep copy with every {name} placeholder replaced by its address. */
    public Object expand(Object o) {
        if (o instanceof String) {
            String s = (String) o;
            for (Map.Entry<String, String> e : bases.entrySet()) s = s.replace("{" + e.getKey() + "}", e.getValue());
            return s;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            Json.map(o).forEach((k, v) -> m.put(k, expand(v)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object v : Json.list(o)) l.add(expand(v));
            return l;
        }
        return o;
    }

    public Map<String, Object> section(String name) {
        return Json.map(expand(root.get(name)));
    }

    public List<Map<String, Object>> items(String name) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : Json.list(root.get(name))) l.add(Json.map(o));
        return l;
    }

    public Map<String, Object> find(String list, String key, String id) {
        for (Map<String, Object> m : items(list)) if (Json.str(m.get(key)).equals(id)) return m;
        return null;
    }

    public Map<String, Object> program(String id) {
        return find("programs", "programID", id);
    }

    public Map<String, Object> channel(String id) {
        return find("channels", "channelID", id);
    }

    public List<Map<String, Object>> episodes(Map<String, Object> program) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object o : Json.list(program.get("episodes"))) l.add(Json.map(o));
        return l;
    }

    /** The program of a program id, its asset id (A + id), an episode id or an episode asset id. */
    public Map<String, Object> programOf(String id) {
        Map<String, Object> p = program(id);
        if (p != null) return p;
        for (Map<String, Object> prog : items("programs")) {
            if (assetId(prog).equals(id)) return prog;
            for (Map<String, Object> e : episodes(prog)) {
                String eid = Json.str(e.get("episodeID"));
                if (eid.equals(id) || ("A" + eid).equals(id)) return prog;
            }
        }
        return null;
    }

    /** The episode an id names, or the first episode of the program it names; null if none. */
    public String episodeId(String id) {
        Map<String, Object> p = programOf(id);
        if (p == null) return null;
        for (Map<String, Object> e : episodes(p)) {
            String eid = Json.str(e.get("episodeID"));
            if (eid.equals(id) || ("A" + eid).equals(id)) return eid;
        }
        return Json.str(episodes(p).get(0).get("episodeID"));
    }

    public static String assetId(Map<String, Object> program) {
        return "A" + Json.str(program.get("programID"));
    }

    public String image(String id) {
        return base() + "/img/" + id + ".png";
    }

    /** An episode's stream; it names the episode's length (movieLength, s) as duration (ms), which the player stand-in plays. */
    public String vodUrl(String episodeId) {
        Map<String, Object> p = programOf(episodeId);
        Map<String, Object> e = null;
        for (Map<String, Object> x : p == null ? List.<Map<String, Object>>of() : episodes(p)) {
            if (Json.str(x.get("episodeID")).equals(episodeId)) e = x;
        }
        String length = e == null ? "" : Json.str(e.get("movieLength"));
        return base() + "/media/vod/" + episodeId + ".m3u8" + (length.isEmpty() ? "" : "?duration=" + length + "000");
    }

    /** An episode's stream at one of its programme's resolutions: SD ("1") is the plain stream. */
    public String vodUrl(String episodeId, String resolution) {
        String url = vodUrl(episodeId);
        return url + (resolution.equals("1") ? "" : (url.contains("?") ? "&" : "?") + "resolution=" + resolution);
    }

    /** The private URL list of an episode: one stream per resolution of its programme (SD alone by default). */
    public List<Object> vodUrls(Map<String, Object> program, String episodeId) {
        List<Object> l = new ArrayList<>();
        for (Object r : program.containsKey("resolutions") ? Json.list(program.get("resolutions")) : List.of("1")) {
            l.add(Json.obj(Json.str(r), vodUrl(episodeId, Json.str(r))));
        }
        return l;
    }

    public String downloadUrl(String episodeId) {
        return base() + "/media/dl/" + episodeId + ".m3u8";
    }

    public String liveUrl(String channelId) {
        return base() + "/media/live/" + channelId + ".m3u8";
    }

    public String lookBackUrl(String channelId, LocalDateTime start, LocalDateTime end) {
        return liveUrl(channelId) + "?start=" + start.format(COMPACT) + "&end=" + end.format(COMPACT);
    }

    /** A private URL list as the portal writes it: [{"resolutionID":"url"}]. */
    public static List<Object> urls(String url) {
        List<Object> l = new ArrayList<>();
        l.add(Json.obj("1", url));
        return l;
    }

    /** One EPG entry of a channel. */
    public static final class Epg {
        public final Map<String, Object> channel;
        public final String name;
        public final LocalDateTime start;
        public final LocalDateTime end;

        Epg(Map<String, Object> channel, String name, LocalDateTime start, LocalDateTime end) {
            this.channel = channel;
            this.name = name;
            this.start = start;
            this.end = end;
        }

        public String id() {
            return Json.str(channel.get("channelID")) + "_" + start.format(COMPACT).substring(0, 12);
        }
    }

    /** The channel's programs of one day, from its daily schedule; each ends where the next starts. */
    public List<Epg> epg(Map<String, Object> channel, LocalDate day) {
        List<Object> rows = Json.list(channel.get("epg"));
        List<Epg> l = new ArrayList<>();
        for (int k = 0; k < rows.size(); k++) {
            List<Object> row = Json.list(rows.get(k));
            LocalDateTime start = day.atTime(LocalTime.parse(Json.str(row.get(0))));
            LocalDateTime end = k + 1 < rows.size()
                    ? day.atTime(LocalTime.parse(Json.str(Json.list(rows.get(k + 1)).get(0))))
                    : day.plusDays(1).atStartOfDay();
            l.add(new Epg(channel, Json.str(row.get(1)), start, end));
        }
        return l;
    }

    /** Entries overlapping [from, to), over as many days as that spans. */
    public List<Epg> epg(Map<String, Object> channel, LocalDateTime from, LocalDateTime to) {
        List<Epg> l = new ArrayList<>();
        for (LocalDate d = from.toLocalDate(); !d.atStartOfDay().isAfter(to); d = d.plusDays(1)) {
            for (Epg e : epg(channel, d)) if (e.end.isAfter(from) && e.start.isBefore(to)) l.add(e);
        }
        return l;
    }

    /** Reads yyyyMMddHHmmss, yyyy-MM-dd HH:mm:ss, yyyyMMdd or epoch seconds/millis; null if none. */
    public static LocalDateTime time(String s) {
        if (s == null || s.isEmpty()) return null;
        String d = s.replaceAll("[^0-9]", "");
        try {
            if (d.length() == 10 || d.length() == 13) {
                long ms = d.length() == 10 ? Long.parseLong(d) * 1000 : Long.parseLong(d);
                return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault());
            }
            if (d.length() >= 8) return LocalDateTime.parse((d + "000000").substring(0, 14), COMPACT);
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
