package app.portal.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.client.core.module.portal.social.config.AppConfig;
import app.player.config.PlayerConfig;
import app.util.AppState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** Start-up: the portal's configuration map (cmn004) sets the addresses and switches the app uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigParserTest {

    private static String configAnswer() throws Exception {
        PortalServer portal = new PortalServer(DataSet.load());
        portal.start();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/ptl_ipvp_cmn_cmn004").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            portal.stop();
        }
    }

    @Test
    public void configSetsXmppAndLoginSwitch() throws Exception {
        AppState.application = RuntimeEnvironment.getApplication();
        PlayerConfig.needLogin = true;
        ConfigParser parser = new ConfigParser();

        assertTrue(parser.invoke(configAnswer()));

        assertEquals("127.0.0.1", AppConfig.xmppServer);
        assertEquals("stub.local", AppConfig.xmppDomain);
        assertFalse(PlayerConfig.needLogin);
        assertEquals("true", BeanConfig.configMap.get("211"));
    }
}
