// Stand-in for the XML content/playback gateway (api/selection ContentService and
// PlaybackService: u1/SelectionStart, ChannelSelectionStart, GetFolderContents, GetItemData,
// u1/a7/ValidatePlayEligibility, GetConfig, RequestPlay, Play, Pause). Part of the stand-in
// portal; folders are the data set's columns and programs, and purchase tokens and play
// sessions are kept in memory.
package stubs.server;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubHttp.Reply;
import stubs.server.StubHttp.Req;

import static stubs.server.Json.str;

public class Gateway {
    static final Set<String> OPS = Set.of("SelectionStart", "ChannelSelectionStart", "GetFolderContents", "GetItemData",
            "ValidatePlayEligibility", "GetConfig", "RequestPlay", "Play", "Pause");

    final PortalServer portal;
    final DataSet data;
    /** Purchase token to the program or channel id it opens. */
    public final Map<String, String> purchases = new ConcurrentHashMap<>();
    /** Client session id to {id, state, range, scale}. */
    public final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();

    Gateway(PortalServer portal) {
        this.portal = portal;
        this.data = portal.data;
    }

    Reply serve(String op, Req r) {
        Map<String, String> p = new LinkedHashMap<>(r.params);
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(r.body);
        while (m.find()) p.put(m.group(1), PortalServer.unescape(m.group(2)));
        switch (op) {
            case "GetConfig": {
                Map<String, Object> loc = data.items("locations").get(0);
                String account = p.getOrDefault("account", "");
                return xml("GetConfigResult", "deviceId", p.getOrDefault("deviceId", "stub-device"), "client", p.getOrDefault("client", "stub-client"),
                        "caRegionCode", str(loc.get("locationID")), "userType", portal.users.containsKey(account) ? "1" : "0",
                        "account", account, "customerGroup", "default", "areaCode", str(loc.get("locationID")), "networkId", "1",
                        "portalAddress", data.base() + "/PortalServer-App/new/");
            }
            case "SelectionStart": case "ChannelSelectionStart": {
                String id = op.equals("SelectionStart") ? programId(p.getOrDefault("titleAssetId", "")) : p.getOrDefault("channelId", "");
                Map<String, Object> item = op.equals("SelectionStart") ? data.programOf(id) : data.channel(id);
                if (item == null) return Reply.text(404, "no such asset: " + id);
                if (!allowed(item, id, p.get("account"))) {
                    return op.equals("SelectionStart") ? xml("StartResponse", "previewAssetId", "P" + id) : Reply.text(403, "not purchased: " + id);
                }
                String token = "PT" + Long.toHexString(PortalServer.RANDOM.nextLong() & Long.MAX_VALUE);
                purchases.put(token, op.equals("SelectionStart") ? p.getOrDefault("titleAssetId", id) : id);
                return xml(op.equals("SelectionStart") ? "StartResponse" : "ChannelSelectionStart", "purchaseToken", token);
            }
            case "GetFolderContents": return folder(p.getOrDefault("assetId", ""));
            case "GetItemData": {
                Map<String, Object> prog = data.programOf(programId(p.getOrDefault("titleAssetId", "")));
                if (prog == null) return Reply.text(404, "no such asset");
                return Reply.xml(item(prog, null));
            }
            case "ValidatePlayEligibility": {
                String id = programId(p.getOrDefault("assetId", ""));
                Map<String, Object> item = data.programOf(id) != null ? data.programOf(id) : data.channel(id);
                if (item == null) return Reply.text(404, "no such asset: " + id);
                String price = "0.00";
                for (Map<String, Object> g : data.items("goods")) if (Json.list(g.get("contentIDs")).contains(id)) price = str(g.get("goodsPrice"));
                boolean ok = allowed(item, id, p.get("account"));
                return xml("PlayEligibility", "srcPrice", price, "price", "0".equals(str(item.get("charges"))) ? "0.00" : price,
                        "serviceId", p.getOrDefault("serviceType", ""), "orderFlag", ok ? "1" : "0", "serviceMod", "1",
                        "rentalExpiration", ok ? LocalDateTime.now().plusDays(2).format(DataSet.COMPACT) : "");
            }
            case "RequestPlay": {
                String id = purchases.get(p.getOrDefault("purchaseToken", ""));
                if (id == null) return Reply.text(403, "unknown purchase token");
                String session = "S" + Long.toHexString(PortalServer.RANDOM.nextLong() & Long.MAX_VALUE);
                Map<String, String> s = new ConcurrentHashMap<>(Map.of("id", id, "state", "ready"));
                sessions.put(session, s);
                Map<String, Object> prog = data.programOf(id);
                String url = prog != null ? data.vodUrl(data.episodeId(id)) : data.liveUrl(id);
                return xml("RequestPlayResult", "playUrl", url, "clientSessionId", session);
            }
            case "Play": case "Pause": {
                Map<String, String> s = sessions.get(p.getOrDefault("clientSessionId", ""));
                if (s == null) return Reply.text(404, "unknown session");
                s.put("state", op.equals("Play") ? "playing" : "paused");
                if (op.equals("Play")) {
                    s.put("range", p.getOrDefault("range", ""));
                    s.put("scale", p.getOrDefault("scale", "1"));
                }
                return xml(op + "Result");
            }
            default: return Reply.text(404, op);
        }
    }

    /** A program id from a program id, its asset id (A + id) or an episode id. */
    String programId(String asset) {
        Map<String, Object> p = data.programOf(asset);
        if (p == null && asset.startsWith("A")) p = data.programOf(asset.substring(1));
        return p == null ? asset : str(p.get("programID"));
    }

    boolean allowed(Map<String, Object> item, String id, String account) {
        return "0".equals(str(item.get("charges"))) || portal.entitled(account == null ? null : portal.users.get(account), id);
    }

    /** Root: the columns as folders; a column: its programs; a program: its episodes. */
    Reply folder(String assetId) {
        StringBuilder b = new StringBuilder();
        int n = 0;
        Map<String, Object> col = data.find("columns", "columnID", assetId);
        Map<String, Object> prog = data.programOf(programId(assetId));
        if (col == null && prog == null) {
            for (Map<String, Object> c : data.items("columns")) {
                n++;
                b.append(tag("ChildFolder", "assetId", str(c.get("columnID")), "name", str(c.get("columnName")),
                        "displayName", str(c.get("columnName")), "parentAssetId", assetId, "infoText", str(c.get("columnDes")),
                        "nodeType", "folder", "imageFile", data.image("col_" + c.get("columnID")), "folderType", "column"));
            }
        } else if (col != null) {
            for (Map<String, Object> p : data.items("programs")) {
                if (p.get("columnID").equals(col.get("columnID"))) {
                    n++;
                    b.append(item(p, null));
                }
            }
        } else {
            for (Map<String, Object> e : data.episodes(prog)) {
                n++;
                b.append(item(prog, e));
            }
        }
        return Reply.xml("<FolderContents totalResults=\"" + n + "\" restartAtToken=\"\">" + b + "</FolderContents>");
    }

    String item(Map<String, Object> p, Map<String, Object> e) {
        String id = e == null ? DataSet.assetId(p) : "A" + e.get("episodeID");
        String name = str(e == null ? p.get("programName") : e.get("episodeName"));
        List<Map<String, Object>> eps = data.episodes(p);
        return tag("SelectableItem", "assetId", id, "name", name, "providerId", "stub", "folderAssetId", str(p.get("columnID")),
                "infoText", str(p.get("programDes")), "chapter", e == null ? String.valueOf(eps.size()) : String.valueOf(eps.indexOf(e) + 1),
                "imageFile", data.image(str(p.get("programID"))), "nodeType", "item",
                "progTimeLength", str((e == null ? eps.get(0) : e).get("movieLength")),
                "actors", str(p.get("actors")), "director", str(p.get("director")), "titleFull", str(p.get("programName")));
    }

    static Reply xml(String name, String... attrs) {
        return Reply.xml(tag(name, attrs));
    }

    static String tag(String name, String... attrs) {
        StringBuilder b = new StringBuilder("<").append(name);
        for (int k = 0; k + 1 < attrs.length; k += 2) {
            b.append(' ').append(attrs[k]).append("=\"").append(PortalServer.escape(attrs[k + 1])).append('"');
        }
        return b.append("/>").toString();
    }
}
