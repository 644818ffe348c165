package user.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.device.AppKeySource;
import app.util.AppState;
import app.util.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-in fills the session; logout takes it back to the guest that requests go out as. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserSessionTest {

    private UserSession session;

    @Before
    public void setUp() {
        AppState.application = RuntimeEnvironment.getApplication();
        session = new UserSession();
    }

    @Test
    public void signedInUserIsLoggedInAndKeepsItsToken() {
        session.setUserName("13800000000");
        session.setUserId("T-1");
        session.setSessionKey("K");

        assertTrue(session.isLoggedIn());
        assertEquals("T-1", session.getUserId());
        assertEquals("K", session.getSessionKey());
        assertEquals("13800000000", Prefs.getString("userName"));
    }

    @Test
    public void logoutGoesBackToTheGuest() {
        session.setUserName("13800000000");
        session.setUserId("T-1");
        session.setSessionKey("K");
        session.setCardNumber("C-1");

        session.clearSession();

        assertFalse(session.isLoggedIn());
        assertEquals("freeuser", session.getUserName());
        assertEquals(AppKeySource.getDefaultId(), session.getUserId());
        assertNull(session.getSessionKey());
        assertEquals("", session.getCardNumber());
        assertEquals(AppKeySource.getDefaultId(), session.getDeviceId());
    }
}
