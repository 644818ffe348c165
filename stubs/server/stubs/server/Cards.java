// Stand-in for the recommendation server (RSWeb, the "gd003" base of Config01) that fills the home
// tab's column pages with cards (RecommendApi: getCards, getCardsByType, getCardContent,
// getRecommendCarousel, getLike, getLikeStatus). Part of the stand-in portal (PortalServer). Which
// cards a column shows comes from the data set's "homeCards"; their contents are the programmes of a
// VOD category (or the column) and the current programme of each channel of a live category.
package stubs.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.DataSet.Epg;
import stubs.server.PortalServer.Call;
import stubs.server.PortalServer.Fail;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

final class Cards {
    /** Times as the app's RecommendDateTime reads them. */
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    /** Portal address + share id to the users who liked it (getLike). */
    static final Map<String, Set<String>> LIKES = new ConcurrentHashMap<>();

    private Cards() {
    }

    /**
     * Answers a card operation, or returns null when the name is not one. The app sends each
     * method's arguments under the parameter names of RecommendApi in its order, so getCards
     * carries the page index as columnType, and getCardContent the card id as columnID.
     */
    static Object call(PortalServer portal, Call c) {
        switch (c.op) {
            case "getCards": case "getCardsByType": {
                String column = c.p("columnID");
                int page = c.num(c.op.equals("getCards") ? "columnType" : "type", 0);
                List<Object> l = new ArrayList<>();
                if (page == 0) for (Map<String, Object> spec : specs(portal.data, column)) l.add(card(portal, spec));
                return obj("cards", l);
            }
            case "getCardContent": {
                Map<String, Object> spec = spec(portal.data, c.p("columnID"));
                if (spec == null) throw new Fail("3001", "card not found: " + c.p("columnID"));
                List<Object> all = contents(portal, spec);
                int size = Math.max(1, c.num("serviceType", all.size()));
                int from = Math.min(all.size(), c.num("columnType", 0) * size);
                return obj("contentSize", String.valueOf(size), "showMessage", "",
                        "contents", all.subList(from, Math.min(all.size(), from + size)));
            }
            case "getRecommendCarousel": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> p : programs(portal.data, c.p("columnID"), null)) {
                    if (l.size() == c.num("columnType", 10)) break;
                    String id = str(p.get("programID"));
                    l.add(obj("id", "car_" + id, "contentID", id, "contentName", p.get("programName"), "contentType", "2",
                            "sortInx", String.valueOf(l.size() + 1), "imageUrl", portal.data.image(id), "targetUrl", ""));
                }
                return obj("carousels", l);
            }
            case "getLike":
                LIKES.computeIfAbsent(portal.base() + "|" + c.p("shareId"), k -> ConcurrentHashMap.newKeySet()).add(portal.who(c));
                return likeStatus(portal, c.p("shareId"));
            case "getLikeStatus": return likeStatus(portal, c.p("shareId"));
            default: return null;
        }
    }

    /** The card specs of a column, in the data set's order; a card's id is its column and position. */
    static List<Map<String, Object>> specs(DataSet data, String column) {
        List<Map<String, Object>> l = new ArrayList<>();
        List<Map<String, Object>> all = data.items("homeCards");
        all.addAll(data.items("homeAreaCards"));
        for (Map<String, Object> s : all) {
            if (column.equals(str(s.get("columnID")))) l.add(obj("id", column + "_" + (l.size() + 1), "type", s.get("type"),
                    "style", s.get("style"), "columnID", column, "categoryID", s.get("categoryID")));
        }
        return l;
    }

    static Map<String, Object> spec(DataSet data, String cardId) {
        int cut = cardId.lastIndexOf('_');
        if (cut < 0) return null;
        for (Map<String, Object> s : specs(data, cardId.substring(0, cut))) if (cardId.equals(s.get("id"))) return s;
        return null;
    }

    static Map<String, Object> card(PortalServer portal, Map<String, Object> spec) {
        DataSet data = portal.data;
        String type = str(spec.get("type"));
        String category = str(spec.get("categoryID"));
        String title = type.equals("carousel") ? str(data.find("columns", "columnID", str(spec.get("columnID"))).get("columnName"))
                : type.equals("live") ? str(data.find("liveCategories", "categoryID", category).get("categoryName"))
                : portal.catalog.categoryName(category);
        List<Object> contents = contents(portal, spec);
        return obj("id", spec.get("id"), "title", title, "type", type, "style", str(spec.get("style")),
                "sort", String.valueOf(spec.get("id")).replaceAll(".*_", ""), "contentSize", String.valueOf(contents.size()),
                "contents", contents);
    }

    static List<Object> contents(PortalServer portal, Map<String, Object> spec) {
        DataSet data = portal.data;
        String category = str(spec.get("categoryID"));
        if (str(spec.get("type")).equals("mix")) return Ccb.contents(portal);
        List<Object> l = HomeAreas.contents(portal, str(spec.get("type")));
        if (l != null) return l;
        l = new ArrayList<>();
        if (str(spec.get("type")).equals("live")) {
            LocalDateTime now = LocalDateTime.now();
            for (Map<String, Object> ch : data.items("channels")) {
                if (!Json.list(ch.get("categoryID")).contains(category)) continue;
                for (Epg e : data.epg(ch, now, now.plusSeconds(1))) l.add(liveContent(portal, e));
            }
            return l;
        }
        String column = str(spec.get("type")).equals("carousel") ? str(spec.get("columnID")) : null;
        for (Map<String, Object> p : programs(data, column, column == null ? category : null)) l.add(vodContent(portal, p));
        return l;
    }

    /** Programmes of a column or of a category, best rated first. */
    static List<Map<String, Object>> programs(DataSet data, String column, String category) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : data.items("programs")) {
            if (column != null && column.equals(str(p.get("columnID"))) || category != null && category.equals(str(p.get("categoryID")))) {
                l.add(p);
            }
        }
        l.sort(Comparator.comparing((Map<String, Object> p) -> Double.parseDouble(str(p.get("rank")))).reversed());
        return l;
    }

    static Map<String, Object> vodContent(PortalServer portal, Map<String, Object> p) {
        String id = str(p.get("programID"));
        int seconds = 0;
        for (Map<String, Object> e : portal.data.episodes(p)) seconds += Integer.parseInt(str(e.get("movieLength")));
        String category = str(p.get("categoryID"));
        return obj("contentID", id, "contentName", p.get("programName"), "contentImageUrl", portal.data.image(id), "contentType", "2",
                "extraInfo", obj("updateTime", p.get("year") + "01010000", "viewNumber", String.valueOf(portal.catalog.plays(id)),
                        "likeCount", id, "duration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                        "subTitle", p.get("actors"), "recommendLabelID", category, "recommendLabel", portal.catalog.categoryName(category)));
    }

    static Map<String, Object> liveContent(PortalServer portal, Epg e) {
        String channel = str(e.channel.get("channelID"));
        long minutes = java.time.Duration.between(e.start, e.end).toMinutes();
        return obj("contentID", e.id(), "contentName", e.name, "contentImageUrl", portal.data.image(channel), "contentType", "3",
                "extraInfo", obj("channelID", channel, "channelName", e.channel.get("channelName"),
                        "epgStartTime", e.start.format(MINUTES), "epgEndTime", e.end.format(MINUTES), "likeCount", e.id(),
                        "updateTime", e.start.format(MINUTES), "duration", String.format("%02d:%02d:00", minutes / 60, minutes % 60),
                        "viewNumber", String.valueOf(portal.catalog.plays(channel))));
    }

    static Object likeStatus(PortalServer portal, String shareId) {
        Set<String> who = LIKES.getOrDefault(portal.base() + "|" + shareId, Set.of());
        return obj("likeOrNot", obj("like", String.valueOf(who.size()), "notLike", "0", "score", "0", "isContinue", "0",
                "viewNum", String.valueOf(portal.catalog.plays(shareId))));
    }
}
