/*
 * Rebuilds the global portal server URL from a portal address and copies it into the report
 * parameters, logging instead of throwing on failure.
 */
package app.portal.util2;

import app.config2.PortalConfig;
import app.report.ReportParameter;
import app.player.config.PlayerConfig;
import okhttp3.HttpUrl;
import timber.log.Timber;

public class PortalUrlUtil {

    /**
     * 更新PortalUrl
     *
     * @param portalUrl
     */
    public static void updatePortalUrl(String portalUrl) {
        try {
            // HttpUrl.parse returns null for an unparseable string. With urlType 1 the host() call
            // then throws and is caught below, so no field changes.
            HttpUrl httpUrl = HttpUrl.parse(portalUrl); //先解析门户参数（http,ip,port）。
            // Only urlType 1 takes host and port from the given URL; otherwise the host and port
            // already in PortalConfig are reused.
            if (PlayerConfig.urlType == 1) {
                PortalConfig.serverHost = httpUrl.host();
                PortalConfig.serverPort = String.valueOf(httpUrl.port());
            }
            // The scheme is always http, whatever the given URL used.
            PortalConfig.serverUrl = "http://" + PortalConfig.serverHost + ":" + PortalConfig.serverPort;
            // The report module probes the portal the start chose (ReportManager.init ran before the choice).
            ReportParameter.getInstance().channel = PortalConfig.serverUrl;
            Timber.tag("ChooseProtalUtil").d("PortalConfig.portalUrl:%s", PortalConfig.serverUrl);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

}
