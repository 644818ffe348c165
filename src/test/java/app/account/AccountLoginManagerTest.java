package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torsazo.sanping.account.UserCredential;

import api.retrofit.PortalConverterFactory;
import app.db.DatabaseManager;
import app.network.di.NetworkProvidersModule;
import app.portal.api.AccountApi;
import app.sync.SyncNewManager;
import app.util.AppState;
import app.util.Prefs;
import io.reactivex.plugins.RxJavaPlugins;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubs.server.StubServers;
import user.session.UserSession;

/** Auto-login: the account stored at the last sign-in is signed in again with its token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginManagerTest {

    private StubServers servers;
    private AccountLoginManager manager;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppState.application = app;
        AccountApi api = new Retrofit.Builder().baseUrl(servers.baseUrl() + "/UAP/")
                .addConverterFactory(PortalConverterFactory.create(NetworkProvidersModule.createMoshi()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AccountApi.class);
        manager = new AccountLoginManager(app, () -> api);
    }

    @After
    public void tearDown() {
        servers.stop();
        RxJavaPlugins.reset();
        // The session and the singletons logout() made outlive this test's application.
        SyncNewManager.instance = null;
        DatabaseManager.instance = null;
        UserSession.getInstance().clearSession();
    }

    /** The stored account as the last sign-in left it ("" not null: Robolectric's AccountManager rejects null user data). */
    private void storeAccount(String token) {
        manager.addAccountToManager(new UserCredential("0", token, "UAP1", "13800000000", "", "", "1", "Stub", "AC1"));
    }

    @Test
    public void storedAccountSignsInAgainWithANewToken() {
        servers.portal.tokens.put("Tstored", "13800000000");
        storeAccount("Tstored");

        manager.loginFromIntent(new Intent()).blockingAwait();

        UserSession session = UserSession.getInstance();
        assertEquals("13800000000", session.getUserName());
        assertNotEquals("Tstored", session.getUserId());
        assertEquals("13800000000", servers.portal.tokens.get(session.getUserId()));
        assertTrue(Prefs.getBoolean("autologin"));
    }

    @Test
    public void expiredTokenSignsOut() {
        storeAccount("Texpired");

        try {
            manager.loginFromIntent(new Intent()).blockingAwait();
        } catch (RuntimeException expected) {
            // the portal's 1005 answer
        }

        assertFalse(Prefs.getBoolean("autologin"));
        assertEquals(0, manager.accountManager.getAccountsByType(RuntimeEnvironment.getApplication().getPackageName()).length);
    }
}
