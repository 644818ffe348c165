package app.resources;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import launcher.FromStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVpnService;

/** From the start: with the tunnel up, a tap on the VPN notification opens SettingsActivity, which shows the tunnel's state and turns it off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class SettingsActivityTest extends FromStart.Base {
    @After
    public void tearDown() {
        ShadowVpnService.reset();
    }

    @Test
    public void theVpnNotificationOpensTheTunnelsSettings() throws Exception {
        Activity home = start.boot();
        start.signIn(home, "13900000000", "guest5678");
        FromStart.tap(home, ViewIds.ll_footer_home);
        FromStart.tapText(home.getWindow().getDecorView(), "IPv6");
        Intent[] consent = new Intent[1];
        await(() -> (consent[0] = shadowOf(home).getNextStartedActivity()) != null && consent[0].getComponent() == null);
        shadowOf(home).receiveResult(consent[0], Activity.RESULT_OK, null);
        // Granted once, the system's consent holds: VpnService.prepare answers null from now on.
        ShadowVpnService.setPrepareResult(null);
        await(() -> !start.servers.vpn.connections.isEmpty() && start.venos.get().isActive());

        // The user taps the VPN notification: the system sends the service's configure intent.
        PendingIntent configure = PendingIntent.getActivity(start.application, 0,
                new Intent(start.application, SettingsActivity.class), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(configure);
        configure.send();
        Activity settings = start.follow(home, "SettingsActivity");
        // It finds the tunnel active and starts the service again with its own settings (no linked user: a restart).
        ToggleButton onOff = settings.findViewById(R.id.buttonSwitch);
        TextView status = settings.findViewById(R.id.textStatus);
        await(() -> onOff.isChecked() && status.getText().toString().equals(settings.getString(R.string.state_active)));

        // Turned off there, the tunnel closes and the screen says so.
        fingerTap(onOff);
        FromStart.idle(500);
        assertFalse(start.venos.get().isActive());
        assertEquals(settings.getString(R.string.pref_switch_desc), status.getText().toString());
    }
}
