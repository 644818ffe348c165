package user.session;

import static launcher.FromStart.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.collection.CollectionManager;
import app.collection.StringUtils;
import app.discover.MineFragment2;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.portal.util2.PortalApi;
import app.sync.listener.AdvListener;
import app.util.AppState;
import com.dalsanex.dvt4.logic.xa.bean.BeanCardNo;
import com.torsazo.omc.app.common.MainActivity;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import io.reactivex.observers.TestObserver;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StubServers;

/**
 * Registration and sign-in through the user service the register and sign-in screens use: an SMS code, a
 * registration with it, then a password sign-in against the portal stand-in; the MINE tab of the
 * home screen shows the user until logout.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndSignInTest {

    private static final String PHONE = "13900000001";

    private StubServers servers;
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final AdvListener listener = (caller, code, data, params) -> answers.add(code + ":" + data.getString("dataType"));

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start();
        // Tasks an earlier test left unfinished would hold the task executor's 15 slots.
        app.async.task.TaskExecutor.runningTasks.clear();
        app.async.task.TaskExecutor.pendingTasks.clear();
        AppState.application = RuntimeEnvironment.getApplication();
        // A manager left by an earlier test holds a receiver of that test's context.
        CollectionManager.instance = null;
        CollectionManager.init(AppState.application);
        AppConfig.getInstance().setBackdoor("127.0.0.1", String.valueOf(servers.portalPort()), PortalConfig.soapPath);
        UserSession.getInstance().clearSession();
        UserServiceDelegate.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        UserServiceDelegate.getInstance().removeListener(listener);
        servers.stop();
        UserSession.getInstance().clearSession();
        PortalConfig.vodPort = "";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The registration as MyRegisterActivity.submitRegisterInfo sends it. */
    private static String registration(String code, String password) throws Exception {
        return new JSONObject().put("regtype", "1").put("regparam", PHONE).put("Pwd", StringUtils.encode(password))
                .put("protected", "1").put("serialno", UserSession.getInstance().getFullName())
                .put("phoneNumber", PHONE).put("token", code).toString();
    }

    @Test
    public void registeredPhoneSignsInWithItsPassword() throws Exception {
        UserServiceDelegate users = UserServiceDelegate.getInstance();
        users.requestToken(new JSONObject().put("phoneNumber", PHONE).put("type", "1").toString());
        await(() -> answers.contains("983042:GetToken"));

        users.register(registration(servers.portal.smsCodes.get(PHONE), "secret12"));
        await(() -> answers.contains("983042:Register"));

        TestObserver<Object> login = PortalApi.loginWithAccount(app.state.AppState.operateCode, PHONE, "secret12", "", "").test();
        await(() -> login.valueCount() > 0 || !login.errors().isEmpty());
        login.assertNoErrors();
        assertEquals(PHONE, UserSession.getInstance().getUserName());

        // The MINE tab reloads the user from the stand-in and shows the nickname the user chose and the avatar.
        servers.portal.users.get(PHONE).put("nickname", "Ann");
        PortalConfig.vodPort = servers.baseUrl() + "/XAe/";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.openMine();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment2 mine = (MineFragment2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get();
        await(() -> "Ann".contentEquals(mine.usernameText.getText()));
        await(() -> servers.portal.requests.contains("GET /img/user_" + PHONE + ".png"));
        await(() -> ((com.torsazo.omc.app.common.user.MineFragment) mine).mMyBindingText.getText().toString().equals(home.getString(R.string.card_binded)));

        // MINE's rows scroll: the user scrolls down to logout.
        mine.logoutButton.requestRectangleOnScreen(new android.graphics.Rect(0, 0, mine.logoutButton.getWidth(), mine.logoutButton.getHeight()), true);
        fingerTap(mine.logoutButton);
        CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        fingerTap(confirm.okButton);
        String guest = home.getString(R.string.mylogin_defaultname);
        await(() -> guest.contentEquals(mine.usernameText.getText()));
    }

    @Test
    public void wrongSmsCodeRegistersNobody() throws Exception {
        UserServiceDelegate users = UserServiceDelegate.getInstance();
        users.requestToken(new JSONObject().put("phoneNumber", PHONE).put("type", "1").toString());
        await(() -> answers.contains("983042:GetToken"));

        String wrong = "000000".equals(servers.portal.smsCodes.get(PHONE)) ? "111111" : "000000";
        users.register(registration(wrong, "secret12"));
        await(() -> answers.contains("983043:Register"));
        assertEquals(null, servers.portal.users.get(PHONE));
    }

    @Test
    public void cardSearchAnswersTheAccountsBoundCard() throws Exception {
        servers.portal.users.put(PHONE, new java.util.LinkedHashMap<>(java.util.Map.of("userName", PHONE, "cardNumber", "8000000000000042")));
        List<String> cards = new CopyOnWriteArrayList<>();
        AdvListener cardListener = (caller, code, data, params) -> {
            if (code == 983042 && "SearchBindDev".equals(data.getString("dataType"))) {
                cards.add(((BeanCardNo) data.getParcelable("data")).cardNo);
            }
        };
        UserServiceDelegate.getInstance().addListener(cardListener);
        UserServiceDelegate.getInstance().updateBirthday(new JSONObject().put("accountid", PHONE).toString());
        await(() -> answers.stream().anyMatch(a -> a.endsWith(":SearchBindDev")));
        UserServiceDelegate.getInstance().removeListener(cardListener);
        assertEquals(List.of("8000000000000042"), cards);
    }
}
