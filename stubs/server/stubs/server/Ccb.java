// Stand-in for the portal's CCB (bank) entry: "ptl_ipvp_ccb_ccb001" hands the signed-in user's
// query for the bank page ($.ccbParam), and the home tab's "mix" card of the data set's "homeCards" holds
// the teletext content whose target (type=CCB) opens that page. Part of the stand-in portal (PortalServer).
package stubs.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.PortalServer.Call;

import static stubs.server.Json.obj;
import static stubs.server.Json.str;

final class Ccb {
    private Ccb() {
    }

    static Object call(PortalServer portal, Call c) {
        if (!c.op.equals("ptl_ipvp_ccb_ccb001")) return null;
        String user = str(portal.loggedIn(c).get("userName"));
        return obj("ccbParam", "?userName=" + URLEncoder.encode(user, StandardCharsets.UTF_8) + "&channel=" + portal.data.base().hashCode());
    }

    /** The contents of a "mix" card: the bank page as a teletext content. */
    static List<Object> contents(PortalServer portal) {
        return List.of(obj("contentID", "ccb", "contentName", "CCB online bank", "contentImageUrl", portal.data.image("ccb"),
                "contentType", "1", "extraInfo", obj("updateTime", "202401010000", "viewNumber", "0", "likeCount", "ccb",
                        "targetUrl", portal.data.base() + "/page/ccb?type=CCB")));
    }
}
