// Stand-in for the recommendation server (RSWeb, the "gd003" base of Config01) where it fills the
// home tab's category cards and "my area" pages. Part of the stand-in portal (PortalServer, Cards).
// The data set's "homeAreaColumns" add home columns of their own type (type "5": HomeMyAreaFragment),
// and its "homeAreaCards" add cards to a column: a "category" card lists the VOD columns, each opening
// that column's cards (SubColumnAdapter -> VodCategoryActivity; a "top" category there gets VodRankTabFragment,
// a tab per card of its column, each listing the card's programmes by rank); a "myarea" card lists them as areas
// of the portal (not of the home gateway), each opening that column's programmes (MyAreaActivity).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.PortalServer.Call;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

final class HomeAreas {
    private HomeAreas() {
    }

    /** The home columns of the catalogue followed by the data set's area columns; null for other operations. */
    @SuppressWarnings("unchecked")
    static Object call(PortalServer portal, Call c) {
        if (!c.op.equals("getHomeColumns")) return null;
        Map<String, Object> answer = (Map<String, Object>) portal.catalog.homeColumns();
        List<Object> l = (List<Object>) answer.get("columns");
        for (Map<String, Object> col : portal.data.items("homeAreaColumns")) {
            l.add(obj("columnID", col.get("columnID"), "columnName", col.get("columnName"), "showFlg", "1",
                    "columnType", col.get("columnType"), "sortInx", String.valueOf(l.size() + 1), "nav", "", "terminalShowType", "0"));
        }
        return answer;
    }

    /** The contents of a card of type "category" or "myarea", one per VOD column (a category card also lists the
     *  data set's "topCategories", of type "top": their cards are ranking pages); null for other types. */
    static List<Object> contents(PortalServer portal, String type) {
        if (!type.equals("category") && !type.equals("myarea")) return null;
        List<Object> l = new ArrayList<>();
        List<Map<String, Object>> cols = portal.data.items("columns");
        if (type.equals("category")) cols.addAll(portal.data.items("topCategories"));
        for (Map<String, Object> col : cols) {
            String id = str(col.get("columnID"));
            l.add(obj("contentID", id, "contentName", col.get("columnName"), "contentImageUrl", portal.data.image("col_" + id),
                    "contentType", type.equals("category") ? "6" : "7", "extraInfo", type.equals("category")
                            ? obj("actionType", "showCardsWithCategory", "type", str(col.get("type")), "targetUrl", "", "contentSelectedImageUrl", portal.data.image("col_" + id + "_s"))
                            : obj("actionType", "0", "areaDes", col.get("columnDes"), "areaTargetUrl", "")));
        }
        return l;
    }
}
