// Stand-in for the portal's content side (VOD columns, programs and episodes, live channels and
// EPG, search and hot words, ads, the home tabs of the recommendation server) and for the CDN that
// serves the streams, downloads and images the answers point to. Part of the stand-in portal
// (PortalServer); all answers are computed from the data set and the searches and plays seen so far.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import stubs.server.DataSet.Epg;
import stubs.server.PortalServer.Call;
import stubs.server.PortalServer.Fail;
import stubs.server.StubHttp.Reply;
import stubs.server.StubHttp.Req;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

public class Catalog {
    final PortalServer portal;
    final DataSet data;
    /** Keyword (lower case) to the number of searches seen for it. */
    public final Map<String, Integer> searches = new ConcurrentHashMap<>();
    /** Media paths fetched, e.g. /media/vod/p1e1.m3u8. */
    public final List<String> mediaFetched = java.util.Collections.synchronizedList(new ArrayList<>());

    Catalog(PortalServer portal) {
        this.portal = portal;
        this.data = portal.data;
    }

    /** Answers a content operation, or returns null when the name is not one. */
    Object call(Call c) {
        switch (c.op) {
            case "ptl_ipvp_vod_vod008": case "ptl_ipvp_vod_vod201": return columns();
            case "ptl_ipvp_vod_vod009": return categories(c);
            case "ptl_ipvp_vod_vod010": return filter(c);
            case "ptl_ipvp_vod_vod011": case "ptl_ipvp_vod_vod016": return programList(c);
            case "ptl_ipvp_vod_vod014": return obj("count", String.valueOf(filtered(c).size()));
            case "ptl_ipvp_vod_vod013": {
                Map<String, Object> p = program(c);
                List<Object> l = new ArrayList<>();
                l.add(programJson(p));
                return obj("programinfo", programJson(p), "programinfos", l);
            }
            case "ptl_ipvp_vod_vod012": {
                Map<String, Object> p = program(c);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> e : data.episodes(p)) l.add(itemJson(p, e));
                return obj("programItems", l);
            }
            case "ptl_ipvp_vod_vod023": case "ptl_ipvp_live_live018": {
                List<Object> words = new ArrayList<>();
                String list = c.op.endsWith("023") ? "programs" : "channels";
                for (Map<String, Object> m : data.items(list)) words.add(m.get(list.equals("programs") ? "programName" : "channelName"));
                return obj("keyWords", words, "version", String.valueOf(words.size()));
            }
            case "ptl_ipvp_vod_vod002": return search(c);
            case "ptl_ipvp_uba_search001": case "ptl_ipvp_vod_vod001": case "ptl_ipvp_live_live011": return hotWords();
            case "ptl_ipvp_uba_search002": {
                String w = keyword(c);
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> p : data.items("programs")) {
                    if (!w.isEmpty() && str(p.get("programName")).toLowerCase(Locale.ROOT).startsWith(w)) l.add(obj("keyword", p.get("programName")));
                }
                return obj("searchResult", l);
            }
            case "ptl_ipvp_uba_search003": return searchByMix(c);
            case "ptl_ipvp_live_live003": case "ptl_ipvp_live_live201": {
                List<Object> l = new ArrayList<>();
                int k = 0;
                for (Map<String, Object> m : data.items("liveCategories")) {
                    l.add(obj("categoryID", m.get("categoryID"), "categoryName", m.get("categoryName"),
                            "imageUrl", data.image("lc_" + m.get("categoryID")), "categoryType", "1", "fixed", "0", "selected", k++ == 0 ? "1" : "0"));
                }
                return obj("liveCategoryList", l);
            }
            case "ptl_ipvp_live_live005": return channelList(c);
            case "ptl_ipvp_live_live007": return currentEpgs(c);
            case "ptl_ipvp_live_live008": return epgList(c);
            case "getHomeColumns": return homeColumns();
            case "getLocations": return homeLocations(c);
            default: return null;
        }
    }

    // ---- VOD ----

    /** The home tabs (recommendation server): one VOD page per column, in the data set's order (a "nav" names the page's
     *  kind, such as the micro-video page). */
    Object homeColumns() {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> col : data.items("columns")) {
            l.add(obj("columnID", col.get("columnID"), "columnName", col.get("columnName"), "showFlg", "1",
                    "columnType", "2", "sortInx", String.valueOf(l.size() + 1), "nav", str(col.get("nav")), "terminalShowType", "0"));
        }
        return obj("columns", l);
    }

    /** The locations, those whose city or county the request names first. */
    Object homeLocations(Call c) {
        List<String> want = List.of(c.p("longitude").toLowerCase(), c.p("latitude").toLowerCase());
        List<Object> first = new ArrayList<>(), rest = new ArrayList<>();
        for (Map<String, Object> m : data.items("locations")) {
            boolean hit = want.contains(str(m.get("locationName")).toLowerCase()) || want.contains(str(m.get("county")).toLowerCase());
            (hit ? first : rest).add(obj("locationID", m.get("locationID"), "locationName", m.get("locationName"), "targetUrl", ""));
        }
        first.addAll(rest);
        return obj("locations", first);
    }

    Object columns() {
        List<Object> cols = new ArrayList<>();
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> col : data.items("columns")) {
            String id = str(col.get("columnID"));
            cols.add(obj("columnID", id, "columnId", id, "columnName", col.get("columnName"), "columnDes", col.get("columnDes"),
                    "imageUrl", data.image("col_" + id), "selectedImageUrl", data.image("col_" + id + "_s"),
                    "showType", col.get("showType"), "otherInfo", ""));
            for (Object o : Json.list(col.get("categories"))) {
                Map<String, Object> k = Json.map(o);
                cats.add(obj("categoryID", k.get("categoryID"), "categoryName", k.get("categoryName"), "columnID", id,
                        "imageUrl", data.image("cat_" + k.get("categoryID")), "categoryType", "1", "fixed", "0", "selected", "0"));
            }
        }
        return obj("columns", cols, "vodCategoryList", cats);
    }

    Object categories(Call c) {
        String col = c.p("columnID", "columnId", "columnInfoID");
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> column : data.items("columns")) {
            if (!col.isEmpty() && !col.equals(str(column.get("columnID")))) continue;
            for (Object o : Json.list(column.get("categories"))) {
                Map<String, Object> k = Json.map(o);
                int n = 0;
                for (Map<String, Object> p : data.items("programs")) if (k.get("categoryID").equals(p.get("categoryID"))) n++;
                l.add(obj("categoryID", k.get("categoryID"), "categoryId", k.get("categoryID"), "categoryName", k.get("categoryName"), "count", String.valueOf(n)));
            }
        }
        return obj("categorys", l);
    }

    /** The filter choices present among a column's programs. */
    Object filter(Call c) {
        String col = c.p("columnID", "columnId", "columnInfoID");
        Map<String, Object> cats = new LinkedHashMap<>(), locs = new LinkedHashMap<>(), years = new LinkedHashMap<>();
        for (Map<String, Object> p : data.items("programs")) {
            if (!col.isEmpty() && !col.equals(str(p.get("columnID")))) continue;
            cats.put(str(p.get("categoryID")), categoryName(str(p.get("categoryID"))));
            locs.put(str(p.get("location")), p.get("location"));
            years.put(str(p.get("year")), p.get("year"));
        }
        // The SOAP form answers each group as id → name (the app's responseVersion 0); HTTP answers arrays.
        if (c.soap) return obj("category", cats, "location", locs, "year", years);
        List<Object> cl = new ArrayList<>(), ll = new ArrayList<>(), yl = new ArrayList<>(), sl = new ArrayList<>();
        cats.forEach((k, v) -> cl.add(obj("categoryID", k, "categoryName", v)));
        locs.forEach((k, v) -> ll.add(obj("locationID", k, "locationName", v)));
        years.forEach((k, v) -> yl.add(obj("yearID", k, "yearName", v)));
        sl.add(obj("sorttypeID", "1", "sorttypeName", "Rating"));
        sl.add(obj("sorttypeID", "2", "sorttypeName", "Newest"));
        return obj("category", cl, "location", ll, "year", yl, "sorttype", sl, "filter", new ArrayList<>(), "generes", new ArrayList<>());
    }

    String categoryName(String id) {
        for (Map<String, Object> col : data.items("columns")) {
            for (Object o : Json.list(col.get("categories"))) {
                if (id.equals(str(Json.map(o).get("categoryID")))) return str(Json.map(o).get("categoryName"));
            }
        }
        return "";
    }

    String columnName(String id) {
        Map<String, Object> col = data.find("columns", "columnID", id);
        return col == null ? "" : str(col.get("columnName"));
    }

    List<Map<String, Object>> filtered(Call c) {
        String col = c.p("columnID", "columnId", "columnInfoID");
        String cat = c.p("categoryID", "categoryId", "categorys");
        String loc = c.p("location");
        String year = c.p("year");
        String name = c.p("programName", "queryValue").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : data.items("programs")) {
            if (!col.isEmpty() && !col.equals(str(p.get("columnID")))) continue;
            if (!cat.isEmpty() && !cat.equals("0") && !List.of(cat.split(",")).contains(str(p.get("categoryID")))) continue;
            if (!loc.isEmpty() && !loc.equals("0") && !loc.equals(str(p.get("location")))) continue;
            if (!year.isEmpty() && !year.equals("0") && !year.equals(str(p.get("year")))) continue;
            if (!name.isEmpty() && !str(p.get("programName")).toLowerCase(Locale.ROOT).contains(name)) continue;
            l.add(p);
        }
        String sort = c.p("sortType");
        // "0" newest first (the app's new bar, and its default), "3" hot: most played, then best rated (its hot bar).
        if ("2".equals(sort) || "0".equals(sort)) l.sort(Comparator.comparing((Map<String, Object> p) -> str(p.get("year"))).reversed());
        else if ("1".equals(sort)) l = byRank(l);
        else if ("3".equals(sort)) {
            l = byRank(l);
            l.sort(Comparator.comparing((Map<String, Object> p) -> plays(str(p.get("programID")))).reversed());
        }
        return l;
    }

    static List<Map<String, Object>> byRank(List<Map<String, Object>> l) {
        List<Map<String, Object>> s = new ArrayList<>(l);
        s.sort(Comparator.comparing((Map<String, Object> p) -> Double.parseDouble(str(p.get("rank")))).reversed());
        return s;
    }

    /** start is a 0-based index; end is the index after the last, or a count when not above start. */
    static <T> List<T> page(List<T> l, Call c) {
        int start = Math.max(0, c.num("start", 0));
        int end = c.num("end", l.size());
        if (end <= start) end = start + end;
        return l.subList(Math.min(start, l.size()), Math.min(Math.max(end, start), l.size()));
    }

    Object programList(Call c) {
        List<Map<String, Object>> all = filtered(c);
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> p : page(all, c)) l.add(programJson(p));
        return obj("programs", l, "count", String.valueOf(all.size()));
    }

    Map<String, Object> program(Call c) {
        String id = c.p("programID", "programId", "assetID", "assertID", "pid");
        Map<String, Object> p = data.programOf(id);
        if (p == null) throw new Fail("2001", "program not found: " + id);
        return p;
    }

    int plays(String id) {
        int n = 0;
        synchronized (portal.auths) {
            for (Map<String, Object> a : portal.auths) if (id.equals(a.get("id"))) n++;
        }
        return n;
    }

    Map<String, Object> programJson(Map<String, Object> p) {
        String id = str(p.get("programID"));
        int length = 0;
        for (Map<String, Object> e : data.episodes(p)) length += Integer.parseInt(str(e.get("movieLength")));
        Map<String, Object> j = obj("programID", id, "assertID", DataSet.assetId(p), "providerID", "stub",
                "programName", p.get("programName"), "programDes", p.get("programDes"),
                "columnID", p.get("columnID"), "columnName", columnName(str(p.get("columnID"))),
                "categoryID", p.get("categoryID"), "categoryName", categoryName(str(p.get("categoryID"))),
                "time", String.valueOf(length), "rank", p.get("rank"), "updateTime", p.get("year") + "0101000000",
                "actors", p.get("actors"), "director", p.get("director"), "otherInfo", "", "hdFlag", p.get("hdFlag"),
                "location", p.get("location"), "year", p.get("year"), "peopleCount", String.valueOf(plays(id)),
                "charges", p.get("charges"), "imageUrl", DataSet.urls(data.image(id)), "programType", p.get("videoType"),
                "videoType", p.get("videoType"), "copyrightType", "1", "provider", "stub",
                "programLabels", categoryName(str(p.get("categoryID"))), "doubanId", "", "doubanScore", p.get("rank"));
        j.put("posterOverlay", new ArrayList<>());
        return j;
    }

    Map<String, Object> itemJson(Map<String, Object> p, Map<String, Object> e) {
        String eid = str(e.get("episodeID"));
        Map<String, Object> col = data.find("columns", "columnID", str(p.get("columnID")));
        return obj("programItemID", eid, "programID", p.get("programID"), "titleName", e.get("episodeName"),
                "episodeID", eid, "episodeName", e.get("episodeName"), "previewAssetID", "", "previewProviderID", "",
                "movieAssertID", "A" + eid, "movieProviderID", "stub", "movieLength", e.get("movieLength"),
                "time", e.get("movieLength"), "updateTime", p.get("year") + "0101000000", "programType", p.get("videoType"),
                "videoType", p.get("videoType"), "peopleCount", String.valueOf(plays(str(p.get("programID")))),
                "posterUrl", DataSet.urls(data.image(str(p.get("programID")))), "previewUrl", new ArrayList<>(),
                "movieUrl", data.vodUrls(p, eid), "downLoadUrl", DataSet.urls(data.downloadUrl(eid)),
                "thumbnailJsonPath", "", "showType", col == null ? "1" : col.get("showType"), "channelID", "");
    }

    // ---- search ----

    static String keyword(Call c) {
        return c.p("keyword", "keyWord", "firstLetter", "searchKey", "key", "queryValue", "name", "programName").trim().toLowerCase(Locale.ROOT);
    }

    void count(String w) {
        if (!w.isEmpty()) searches.merge(w, 1, Integer::sum);
    }

    /** The data set's hot words, each counted up by the searches seen, most searched first. */
    Object hotWords() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> h : data.items("hotWords")) {
            String w = str(h.get("keyword"));
            long times = Long.parseLong(str(h.get("times"))) + searches.getOrDefault(w.toLowerCase(Locale.ROOT), 0);
            l.add(obj("keyword", w, "times", String.valueOf(times), "tendency", searches.containsKey(w.toLowerCase(Locale.ROOT)) ? "1" : "0"));
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> Long.parseLong(str(m.get("times")))).reversed());
        return obj("hotSearchInfo", l);
    }

    List<Map<String, Object>> matchingPrograms(String w) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : data.items("programs")) {
            String hay = (p.get("programName") + " " + p.get("actors") + " " + p.get("director")).toLowerCase(Locale.ROOT);
            if (!w.isEmpty() && hay.contains(w)) l.add(p);
        }
        return l;
    }

    /** Today's EPG entries, of every channel, whose name or channel name holds the word. */
    List<Epg> matchingEpgs(String w) {
        List<Epg> l = new ArrayList<>();
        for (Map<String, Object> ch : data.items("channels")) {
            for (Epg e : data.epg(ch, LocalDate.now())) {
                if (!w.isEmpty() && (e.name + " " + ch.get("channelName")).toLowerCase(Locale.ROOT).contains(w)) l.add(e);
            }
        }
        return l;
    }

    Object search(Call c) {
        String w = keyword(c);
        count(w);
        List<Object> vod = new ArrayList<>();
        for (Map<String, Object> p : matchingPrograms(w)) vod.add(programJson(p));
        List<Object> live = new ArrayList<>();
        for (Epg e : matchingEpgs(w)) {
            Map<String, Object> j = channelJson(e.channel);
            j.put("programID", e.id());
            j.put("programName", e.name);
            j.put("programDes", e.name);
            j.put("startTime", e.start.format(DataSet.COMPACT));
            j.put("endTime", e.end.format(DataSet.COMPACT));
            j.put("historyUrl", DataSet.urls(data.lookBackUrl(str(e.channel.get("channelID")), e.start, e.end)));
            live.add(j);
        }
        List<Object> cats = new ArrayList<>();
        cats.add(obj("subId", "vod", "subID", "vod", "subName", "VOD", "counts", String.valueOf(vod.size()), "rootType", "1"));
        cats.add(obj("subId", "live", "subID", "live", "subName", "Live", "counts", String.valueOf(live.size()), "rootType", "2"));
        return obj("count", String.valueOf(vod.size() + live.size()), "columnSize", "2", "vod", vod, "live", live, "categorys", cats);
    }

    Object searchByMix(Call c) {
        String w = keyword(c);
        count(w);
        List<Object> vod = new ArrayList<>();
        for (Map<String, Object> p : matchingPrograms(w)) {
            vod.add(obj("type", "1", "id", p.get("programID"), "name", p.get("programName"), "description", p.get("programDes"),
                    "assertID", DataSet.assetId(p), "categoryType", "1", "copyrightType", "1", "provider", "stub",
                    "playTimes", String.valueOf(plays(str(p.get("programID")))), "tendency", "0",
                    "imageUrl", DataSet.urls(data.image(str(p.get("programID")))), "posterOverlay", new ArrayList<>(), "epgImageUrl", new ArrayList<>()));
        }
        List<Object> live = new ArrayList<>();
        for (Epg e : matchingEpgs(w)) {
            String ch = str(e.channel.get("channelID"));
            live.add(obj("type", "2", "id", ch, "name", e.channel.get("channelName"), "description", e.name,
                    "channelUrl", data.liveUrl(ch), "liveRealImg", data.image("live_" + ch), "categoryType", "2",
                    "epgID", e.id(), "epgId", e.id(), "epgName", e.name, "epgStartTime", e.start.format(DataSet.COMPACT),
                    "epgEndTime", e.end.format(DataSet.COMPACT), "playTimes", String.valueOf(plays(ch)), "tendency", "0",
                    "imageUrl", DataSet.urls(data.image("ch_" + ch)), "epgImageUrl", DataSet.urls(data.image("epg_" + ch)),
                    "channelID", ch, "channelName", e.channel.get("channelName"), "serviceID", e.channel.get("serviceID"), "playType", "1"));
        }
        List<Object> media = new ArrayList<>();
        String type = c.p("categoryType");
        if (!type.equals("2") && !vod.isEmpty()) media.add(obj("categoryName", "VOD", "data", page(vod, c)));
        if (!type.equals("1") && !live.isEmpty()) media.add(obj("categoryName", "Live", "data", page(live, c)));
        return obj("mediaList", media);
    }

    // ---- live ----

    Map<String, Object> channelJson(Map<String, Object> ch) {
        String id = str(ch.get("channelID"));
        return obj("channelID", id, "channelUniqueID", id, "channelName", ch.get("channelName"), "channelDes", ch.get("channelName"),
                "categoryID", ch.get("categoryID"), "channelType", "1", "otherInfo", "", "onetID", "1", "networkID", "1",
                "freq", ch.get("freq"), "tsID", ch.get("tsID"), "serviceID", ch.get("serviceID"), "modulation", ch.get("modulation"),
                "symbolRate", ch.get("symbolRate"), "programNumber", ch.get("programNumber"), "videoPID", "256", "audioPID", "257",
                "rank", ch.get("programNumber"), "hdFlag", ch.get("hdFlag"), "charges", ch.get("charges"),
                "liveRealImg", data.image("live_" + id), "peopleCount", String.valueOf(plays(id)), "timeshiftEnable", "1",
                "channelUrl", DataSet.urls(data.liveUrl(id)), "imageUrl", DataSet.urls(data.image("ch_" + id)),
                "timeshiftUrl", DataSet.urls(data.liveUrl(id) + "?shift=1"),
                "channelSource", "", "channelSourceCode", "", "outerNetSetting", "", "intranetSetting", "");
    }

    List<Map<String, Object>> channels(Call c) {
        String cat = c.p("categoryID", "categoryId");
        String one = c.p("channelID", "channelId");
        String name = c.p("channelName").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> ch : data.items("channels")) {
            if (!one.isEmpty() && !List.of(one.split(",")).contains(str(ch.get("channelID")))) continue;
            if (!cat.isEmpty() && !cat.equals("0") && !Json.list(ch.get("categoryID")).contains(cat)) continue;
            if (!name.isEmpty() && !str(ch.get("channelName")).toLowerCase(Locale.ROOT).contains(name)) continue;
            l.add(ch);
        }
        return l;
    }

    Object channelList(Call c) {
        List<Map<String, Object>> all = channels(c);
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> ch : page(all, c)) l.add(channelJson(ch));
        return obj("channelInfos", l, "count", String.valueOf(all.size()));
    }

    /** Now-playing and next entries of each selected channel. */
    Object currentEpgs(Call c) {
        LocalDateTime now = LocalDateTime.now();
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> ch : page(channels(c), c)) {
            List<Epg> es = data.epg(ch, now, now.plusDays(1));
            if (es.isEmpty()) continue;
            Epg cur = es.get(0);
            Epg next = es.size() > 1 ? es.get(1) : cur;
            String id = str(ch.get("channelID"));
            l.add(obj("channelID", id, "currentProgramName", cur.name, "currentProgramDes", cur.name,
                    "currentStartTime", cur.start.format(DataSet.COMPACT), "currentEndTime", cur.end.format(DataSet.COMPACT),
                    "nextProgramName", next.name, "nextProgramDes", next.name,
                    "nextStartTime", next.start.format(DataSet.COMPACT), "nextEndTime", next.end.format(DataSet.COMPACT),
                    "liveRealImg", data.image("live_" + id)));
        }
        return obj("currentepgs", l);
    }

    /**
     * The channel's entries between startTime and endTime (default: the day of startTime, or
     * today). Times go out as yyyyMMddHHmmss, or yyyy-MM-dd HH:mm:ss for the Retrofit model.
     */
    Object epgList(Call c) {
        Map<String, Object> ch = data.channel(c.p("channelID", "channelId"));
        if (ch == null) throw new Fail("3001", "channel not found: " + c.p("channelID", "channelId"));
        LocalDateTime from = DataSet.time(c.p("startTime", "starttime"));
        if (from == null) from = LocalDate.now().atStartOfDay();
        LocalDateTime to = DataSet.time(c.p("endTime", "endtime"));
        if (to == null || !to.isAfter(from)) to = from.toLocalDate().plusDays(1).atStartOfDay();
        java.time.format.DateTimeFormatter f = DataSet.COMPACT;
        LocalDateTime now = LocalDateTime.now();
        String id = str(ch.get("channelID"));
        List<Object> l = new ArrayList<>();
        for (Epg e : data.epg(ch, from, to)) {
            Map<String, Object> j = obj("epgID", e.id(), "epgId", e.id(), "epgName", e.name, "epgDes", e.name,
                    "programID", e.id(), "programName", e.name, "programDes", e.name, "rank", "0",
                    "channelName", ch.get("channelName"), "freq", ch.get("freq"), "networkID", "1", "onetID", "1",
                    "tsID", ch.get("tsID"), "serviceID", ch.get("serviceID"),
                    "startTime", e.start.format(f), "endTime", e.end.format(f),
                    "epgSeriesID", "", "epgSeriesName", "", "epgSeriesTypeID", "", "epgSeriesTypeName", "",
                    "thumbnailJsonPath", "", "imageUrl", DataSet.urls(data.image("ch_" + id)),
                    "channelLogoImageUrl", data.image("ch_" + id), "epgImageUrl", DataSet.urls(data.image("epg_" + id)));
            j.put("historyUrl", e.end.isAfter(now) ? new ArrayList<>() : DataSet.urls(data.lookBackUrl(id, e.start, e.end)));
            l.add(j);
        }
        return obj("epgs", l);
    }

    // ---- ads ----

    /** GET {14AdServerPath}?hostOpptId=..: the data set's ads for that position, each jumping to its programme by the
     *  app's deep link (UVideoUAS://type=2&programid=..); a video ad's creative is an episode's stream. Creative type
     *  "3": no ad for the position. */
    Reply ads(Req r) {
        String pos = r.p("hostOpptId");
        List<Object> l = new ArrayList<>();
        String type = "3", duration = "0";
        for (Map<String, Object> a : data.items("ads")) {
            if (!pos.equals(str(a.get("hostOpptId")))) continue;
            type = str(a.get("creativeType"));
            duration = str(a.get("duration"));
            Map<String, Object> target = data.program(str(a.get("goto")));
            l.add(obj("adId", a.get("adId"), "adPositionId", a.get("adPositionId"), "adHostId", pos, "creativeId", a.get("creativeId"),
                    "creativeUrl", a.containsKey("video") ? data.vodUrl(str(a.get("video"))) : data.image(str(a.get("image"))), "duration", a.get("duration"),
                    "gotoUrl", target == null ? "" : "UVideoUAS://type=2&programid=" + target.get("programID"),
                    "subtitle", "", "rollspeed", "", "channelId", r.p("channelId"), "serviceId", "", "freq", "", "symbolRate", "",
                    "modulation", "", "videoPID", "", "audioPID", ""));
        }
        return Reply.json(obj("adNum", String.valueOf(l.size()), "creativeType", type, "duration", duration, "closeDuration", "3",
                "adList", l.isEmpty() ? null : l));
    }

    // ---- CDN: streams, downloads, images, pages ----

    /** An HLS playlist per episode or channel, MPEG-TS segments, downloads, PNG images and pages. */
    Reply media(Req r) throws IOException {
        String path = r.path;
        mediaFetched.add(path);
        String[] parts = path.split("/");
        String file = parts[parts.length - 1];
        String id = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        if (path.startsWith("/img/")) return new Reply(200, "image/png", png(id));
        if (path.startsWith("/page/") || path.startsWith("/pay/")) {
            String text = path.startsWith("/pay/") ? "Order " + id + ": " + portal.records.orderStatus(id) : id + " " + r.params;
            return new Reply(200, "text/html;charset=utf-8", ("<html><body><p>" + PortalServer.escape(text) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals("/media/app.apk")) return new Reply(200, "application/vnd.android.package-archive", "PK stub apk".getBytes(StandardCharsets.US_ASCII));
        boolean live = path.startsWith("/media/live/");
        boolean segment = path.startsWith("/media/seg/") || path.startsWith("/media/dl/seg/");
        String owner = segment ? id.replaceAll("_\\d+$", "") : id;
        if (data.channel(owner) == null && (live || data.programOf(owner) == null)) return Reply.text(404, "no such media: " + path);
        if (segment) return new Reply(200, "video/mp2t", ts(path.startsWith("/media/dl/") ? 64 : 16));
        // A download is served under an authorisation that granted its right (the sid the app appends).
        if (path.startsWith("/media/dl/") && !portal.grantedSids.contains(String.valueOf(r.params.get("sid")))) return Reply.text(403, "download not authorised");
        // A download playlist names its segments relative to itself (seg/<id>_k.ts), as the app's
        // downloader resolves them against the playlist's folder and mirrors them on disk.
        String segBase = path.startsWith("/media/dl/") ? "seg/" : data.base() + "/media/seg/";
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int k = 0; k < 3; k++) m.append("#EXTINF:10.0,\n").append(segBase).append(id).append('_').append(k).append(".ts\n");
        if (!live || r.params.containsKey("end")) m.append("#EXT-X-ENDLIST\n");
        return new Reply(200, "application/vnd.apple.mpegurl", m.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** n MPEG-TS null packets. */
    static byte[] ts(int n) {
        byte[] b = new byte[188 * n];
        java.util.Arrays.fill(b, (byte) 0xFF);
        for (int k = 0; k < n; k++) {
            b[k * 188] = 0x47;
            b[k * 188 + 1] = 0x1F;
            b[k * 188 + 2] = (byte) 0xFF;
            b[k * 188 + 3] = 0x10;
        }
        return b;
    }

    /** A 160x90 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
