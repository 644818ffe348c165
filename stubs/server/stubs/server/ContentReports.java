// Stand-in for the portal's content reports (ServiceReportApi: ptl_ipvp_cmn_cmn019 lists the reasons a
// content item can be reported for, the data set's "reportTypes"; ptl_ipvp_cmn_cmn020 records a report).
// Part of the stand-in portal (PortalServer).
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.PortalServer.Call;
import stubs.server.PortalServer.Fail;

import static stubs.server.Json.obj;

public final class ContentReports {
    /** Reports received: contentType, contentID, contentName, reportType, reportText and the user. */
    public final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    final PortalServer portal;

    ContentReports(PortalServer portal) {
        this.portal = portal;
    }

    /** Answers a report operation, or returns null when the name is not one. */
    Object call(Call c) {
        switch (c.op) {
            case "ptl_ipvp_cmn_cmn019":
                return obj("reportList", portal.data.items("reportTypes"));
            case "ptl_ipvp_cmn_cmn020":
                if (c.p("contentID").isEmpty() || c.p("reportType").isEmpty()) throw new Fail("6001", "report without content or type");
                received.add(obj("contentType", c.p("contentType"), "contentID", c.p("contentID"), "contentName", c.p("contentName"),
                        "reportType", c.p("reportType"), "reportText", c.p("reportText"), "user", portal.who(c)));
                return obj();
            default:
                return null;
        }
    }
}
