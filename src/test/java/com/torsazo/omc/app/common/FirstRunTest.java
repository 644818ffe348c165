package com.torsazo.omc.app.common;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import app.collection.StringUtils;
import app.discover.MineFragment2;
import app.main.ViewIds;
import com.torsazo.omc.user.widgets.PrivacyPolicyDialog;
import com.torsazo.sanping.gudou.R;
import app.ui.dialog.UpdateDialogFragment;
import com.torsazo.sanping.master.activity.usercenter.MyAboutUsActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MyRegisterActivity;
import com.torsazo.sanping.master.activity.usercenter.MyResetPswActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;
import com.torsazo.sanping.master.views.PasswordView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import launcher.FromStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import user.session.UserSession;

/**
 * From the launcher on a first run, as a user taps through them: privacy asked once, the guide's
 * policy box, sign-in from MINE, the next start signing in by itself, logout, register to the first profile
 * screens and the password reset.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final Set<String> shown = new HashSet<>();
    private FromStart phone;

    @Before
    public void setUp() throws Exception {
        phone = new FromStart() {
            @Override
            protected void passStartScreens(Activity current) throws InterruptedException {
                Fragment privacy = current instanceof FragmentActivity ? ((FragmentActivity) current).getSupportFragmentManager()
                        .findFragmentByTag(PrivacyPolicyDialog.class.getName()) : null;
                if (privacy != null && privacy.isResumed()) {
                    shown.add("privacy");
                    assertFalse(((PrivacyPolicyDialog) privacy).mPositionButton.getText().toString().isEmpty());
                }
                if (current instanceof UserGuideActivity) {
                    shown.add("guide");
                    UserGuideActivity guide = (UserGuideActivity) current;
                    // The policy box comes ticked; unticked, "go home" stays on the guide and asks for it.
                    fingerTap(guide.policyCheckBox);
                    fingerTap(guide.goMainButton);
                    assertFalse(guide.isFinishing());
                    assertEquals(guide.getString(R.string.please_select_policy), FromStart.toasts().get(FromStart.toasts().size() - 1));
                    fingerTap(guide.policyCheckBox);
                    fingerTap(guide.goMainButton);
                }
                super.passStartScreens(current);
            }
        };
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** The next screen of that name that the app started, if any (others are passed over). */
    private static Intent started(String simpleName) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().endsWith("." + simpleName));
    }

    private static Intent started(java.util.function.Predicate<Intent> wanted) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (wanted.test(i)) {
                return i;
            }
        }
        return null;
    }

    /** Builds the screen of that name once the app has started it. */
    private static Activity next(String simpleName) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = started(simpleName)) != null);
        return FromStart.open(next[0]);
    }

    /** The launcher start up to the home screen; answers privacy, the update offer ("later") and the guide. */
    private MainActivity start() throws Exception {
        MainActivity main = phone.boot();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens the home screen opened on its own are left.
        }
        return main;
    }

    private static MineFragment2 mine(MainActivity home) throws Exception {
        home.openMine();
        idle(500);
        return (MineFragment2) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment2).findFirst().get();
    }

    /** The sign-in screen's image captcha: the one the stand-in issued since the screen opened. */
    private String captcha(Set<String> before) throws Exception {
        await(() -> phone.servers.portal.captchas.keySet().stream().anyMatch(k -> !before.contains(k)));
        return phone.servers.portal.captchas.entrySet().stream().filter(e -> !before.contains(e.getKey()))
                .findFirst().get().getValue();
    }

    @Test
    public void passwordSignInFromMineThenTheNextStartSignsInByItselfUntilLogout() throws Exception {
        home = start();
        assertTrue(shown.toString(), shown.contains("privacy") && shown.contains("guide"));
        MineFragment2 mine = mine(home);
        assertEquals(home.getString(R.string.mylogin_defaultname), mine.usernameText.getText().toString());

        Set<String> before = new HashSet<>(phone.servers.portal.captchas.keySet());
        fingerTap(mine.usernameText);
        MyLoginActivity login = (MyLoginActivity) next("MyLoginActivity");
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13800000000");
        ((PasswordView) login.findViewById(R.id.password)).setText("demo1234");
        ((EditText) login.findViewById(R.id.image_captcha_input)).setText(captcha(before));
        fingerTap(scrolledTo(login.findViewById(R.id.frg_mylogin_login)));
        await(login::isFinishing);
        mine = mine(home);
        // MINE shows the user: the phone number, or the nickname once the user's info has come.
        assertTrue(java.util.Arrays.asList("13800000000", "Demo").contains(mine.usernameText.getText().toString()));
        // Each row (and the settings text) opens its screen at a finger's tap (the signed-in state reaches the services check of the cache row;
        // the friends-circle row opens the micro hall's city choice, as MineFragment has it; the guide row opens nothing).
        Map<Integer, String> rows = Map.of(R.id.frg_mine_fav, "MyFavoriteActivity", R.id.frg_mine_ca_card, "BindCardActivity",
                R.id.frg_mine_friends_circle, "LocationChooserActivity", R.id.frg_mine_cache, "MyBufferCenterActivity",
                R.id.frg_mine_his, "MyHistoryActivity", R.id.frg_mine_remind, "MyRemindActivity",
                R.id.frg_mine_localmedia, "MyLocalMediaActivity", R.id.frg_mine_fedback, "MyFeedbackActivity",
                R.id.frg_mine_online_service, "SimpleWebActivity", R.id.text_mine_set, "MySysConfigActivity");
        assertEquals(home.getString(R.string.mine_set), ((TextView) mine.getView().findViewById(R.id.text_mine_set)).getText().toString());
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            fingerTap(scrolledTo(mine.getView().findViewById(row.getKey())));
            FromStart.close(next(row.getValue()));
        }

        // The next start (a new process keeps the stored account and settings) asks nothing and signs in by itself.
        shown.clear();
        UserSession.getInstance().userName = null;
        UserSession.getInstance().userId = null;
        MainActivity next = start();
        assertTrue(shown.toString(), shown.isEmpty());
        MineFragment2 again = mine(next);
        // The user's name, or the nickname once the user info came in.
        await(() -> java.util.Arrays.asList("13800000000", "Demo").contains(again.usernameText.getText().toString()));
        assertEquals("13800000000", UserSession.getInstance().getUserName());

        fingerTap(scrolledTo(again.logoutButton));
        CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        fingerTap(confirm.okButton);
        await(() -> next.getString(R.string.mylogin_defaultname).contentEquals(again.usernameText.getText()));
        assertEquals(0, android.accounts.AccountManager.get(next).getAccounts().length);
    }

    private MainActivity home;

    private MyLoginActivity signInScreen(Set<String> captchasBefore) throws Exception {
        home = start();
        captchasBefore.addAll(phone.servers.portal.captchas.keySet());
        fingerTap(mine(home).usernameText);
        return (MyLoginActivity) next("MyLoginActivity");
    }

    @Test
    public void passwordResetThenRegisterLeadsToTheFirstProfile() throws Exception {
        Set<String> before = new HashSet<>();
        MyLoginActivity login = signInScreen(before);

        fingerTap(scrolledTo(login.findViewById(R.id.text_login_forget)));
        MyResetPswActivity reset = (MyResetPswActivity) next("MyResetPswActivity");
        FromStart.belowStatusBar(reset.findViewById(R.id.iv_reset_password_back));
        // The country code's row reads +86, as the sign-in's SMS row does.
        assertTrue(reset.countryCodeText.isShown() && reset.countryCodeText.getHeight() > 0 && "+86".contentEquals(reset.countryCodeText.getText()));
        phoneField(reset.phoneEdit);
        reset.phoneEdit.setText("13900000000");
        fingerTap(reset.sendCodeButton);
        await(() -> phone.servers.portal.smsCodes.containsKey("13900000000"));
        reset.smsEdit.setText(phone.servers.portal.smsCodes.get("13900000000"));
        reset.passwordEdit.setText("newpass12");
        fingerTap(reset.resetButton);
        await(reset::isFinishing);
        assertEquals(StringUtils.encode("newpass12"), phone.servers.portal.users.get("13900000000").get("passwordEnc"));

        fingerTap(scrolledTo(login.findViewById(R.id.text_my_login_register)));
        MyRegisterActivity register = (MyRegisterActivity) next("MyRegisterActivity");
        FromStart.belowStatusBar(register.findViewById(R.id.iv_register_back));
        phoneField(register.etPhoneNumber);
        register.etPhoneNumber.setText("13900000007");
        fingerTap(register.btnGetCode);
        await(() -> phone.servers.portal.smsCodes.containsKey("13900000007"));
        register.etPhoneCode.setText(phone.servers.portal.smsCodes.get("13900000007"));
        register.etPassword.setText("secret12");
        before.addAll(phone.servers.portal.captchas.keySet());
        fingerTap(register.btnRegister);
        // The new user signs in on the sign-in screen the registration opens, then sets a first profile.
        MyLoginActivity again = (MyLoginActivity) next("MyLoginActivity");
        ((EditText) again.findViewById(R.id.edit_user_name)).setText("13900000007");
        ((PasswordView) again.findViewById(R.id.password)).setText("secret12");
        ((EditText) again.findViewById(R.id.image_captcha_input)).setText(captcha(before));
        fingerTap(scrolledTo(again.findViewById(R.id.frg_mylogin_login)));
        Activity profile = next("SetPersonalInfoActivity");
        fingerTap(profile.findViewById(R.id.change_nickname));
        Activity nickname = next("MySetNickNameActivity");
        ((EditText) nickname.findViewById(R.id.edit_nick_name)).setText("Ann");
        fingerTap(nickname.findViewById(R.id.ll_nickname_save));
        await(nickname::isFinishing);
        assertEquals("Ann", phone.servers.portal.users.get("13900000007").get("nickname"));
        fingerTap(profile.findViewById(R.id.change_avatar));
        next("MySetUserLogoActivity");
    }

    @Test
    public void weChatCancelThenSmsSignInThenSettingsAboutAndUpdate() throws Exception {
        MyLoginActivity login = signInScreen(new HashSet<>());
        // WeChat's cancel comes back through its callback screen; the sign-in screen stays.
        fingerTap(scrolledTo(login.findViewById(R.id.wechat_login)));
        assertTrue(next("WXEntryActivity").isFinishing());
        idle(300);
        assertFalse(login.isFinishing());

        fingerTap(scrolledTo(login.findViewById(R.id.login_by_another_type)));
        ((EditText) login.findViewById(R.id.edit_user_name)).setText("13900000000");
        fingerTap(scrolledTo(login.findViewById(R.id.request_captcha)));
        await(() -> phone.servers.portal.smsCodes.containsKey("13900000000"));
        ((TextView) login.findViewById(R.id.sms_code_text)).setText(phone.servers.portal.smsCodes.get("13900000000"));
        fingerTap(scrolledTo(login.findViewById(R.id.frg_mylogin_login)));
        await(login::isFinishing);
        MineFragment2 mine = mine(home);
        await(() -> "13900000000".contentEquals(mine.usernameText.getText()));

        // Settings offers the stand-in's newer version in the update dialog, with its words.
        fingerTap(scrolledTo(mine.sysConfigLayout));
        FragmentActivity settings = (FragmentActivity) next("MySysConfigActivity");
        fingerTap(settings.findViewById(ViewIds.rl_update));
        await(() -> settings.getSupportFragmentManager().findFragmentByTag("update") instanceof UpdateDialogFragment
                && ((UpdateDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("update")).getDialog() != null);
        UpdateDialogFragment offer = (UpdateDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("update");
        assertEquals(phone.servers.portal.data.section("update").get("versionCode"), offer.updateInfo.getVersionCode());
        assertEquals(settings.getString(R.string.updateOk),
                ((TextView) offer.getDialog().findViewById(ViewIds.btnOk)).getText().toString());
        // "Update now" downloads the stand-in's APK with its progress dialog and hands it to the installer.
        fingerTap(offer.getDialog().findViewById(ViewIds.btnOk));
        Intent[] install = new Intent[1];
        await(() -> install[0] != null || (install[0] = started(i -> i.getData() != null
                && i.getData().toString().endsWith(".apk"))) != null);

        fingerTap(scrolledTo(mine.aboutUsLayout));
        MyAboutUsActivity about = (MyAboutUsActivity) next("MyAboutUsActivity");
        FromStart.belowStatusBar(about.findViewById(R.id.toolbar));
        assertTrue(about.aboutMsgText.getText().toString(), about.aboutMsgText.getText().toString().endsWith(" 1.0.0"));
        // The logo shows; the server panel appears on its 17th quick tap, and the panel's two styles exclude each other.
        assertTrue(about.logoImage.getDrawable() != null && about.logoImage.isShown() && about.logoImage.getHeight() > 0);
        for (int i = 0; i < 16; i++) {
            fingerTap(about.logoImage);
        }
        assertFalse(about.backDoorLayout.isShown());
        fingerTap(about.logoImage);
        assertTrue(about.backDoorLayout.isShown() && about.httpRadio.isShown());
        fingerTap(scrolledTo(about.webserviceRadio));
        assertFalse(about.httpRadio.isChecked());
        fingerTap(scrolledTo(about.httpRadio));
        assertFalse(about.webserviceRadio.isChecked());
        // The http style's two address fields carry their labels.
        assertTrue(about.portalHintOne.isShown() && about.portalHintOne.length() > 0 && about.portalHintTwo.length() > 0);
    }

    /** MINE's rows, the sign-in fields and About's server panel scroll: the user scrolls until the view is on screen. */
    private static android.view.View scrolledTo(android.view.View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v;
    }

    /** The phone field is as wide as the screen and says what goes in it. */
    private static void phoneField(com.torsazo.sanping.master.views.CleanEditView phone) {
        assertEquals(phone.getRootView().getWidth(), phone.editText.getWidth(), 64);
        assertEquals(phone.getContext().getString(R.string.hint_login_phone_number), phone.editText.getHint().toString());
    }
}
