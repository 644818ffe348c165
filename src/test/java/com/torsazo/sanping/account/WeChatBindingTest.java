package com.torsazo.sanping.account;

import static launcher.FromStart.await;
import static launcher.FromStart.fingerTap;
import static launcher.FromStart.follow;
import static launcher.FromStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.main.StringResources;
import app.main.ViewIds;
import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.gudou.wxapi.WXEntryActivity;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.activity.usercenter.MySysConfigActivity;

import java.util.List;
import java.util.Map;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import user.session.UserSession;

/** From the start: a WeChat sign-in of an unbound id binds it to a phone; settings list the binding and unbind it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindingTest extends FromStart.Base {

    /** The icon stands 40dp high, as WeChat's on the sign-in screen. */
    private static void fortyDp(View icon) {
        assertEquals(Math.round(40 * icon.getResources().getDisplayMetrics().density), icon.getHeight());
    }

    /** The bind screen's phone and "next": the check screen opens. */
    private static BindingCheckActivity check(BindThirdAccountActivity bind, String phone) throws Exception {
        bind.input.setText(phone);
        fingerTap(bind.button);
        return follow(bind, BindingCheckActivity.class);
    }

    @Test
    public void weChatCancelKeepsTheSignInAndAnUnboundIdIsBoundToAPhone() throws Exception {
        Activity home = start.boot();
        tap(home, ViewIds.ll_footer_mine);
        tap(home, ViewIds.tv_mine_username);
        MyLoginActivity login = follow(home, MyLoginActivity.class);
        // WeChat's cancel comes back through its callback screen; the sign-in screen stays.
        View wechat = login.findViewById(R.id.wechat_login);
        fingerTap(wechat);
        assertTrue(follow(login, WXEntryActivity.class).isFinishing());
        FromStart.idle(600);
        assertFalse(login.isFinishing());

        // WeChat grants an id that the portal knows no user for: the bind screen opens, its icon and message name WeChat.
        System.setProperty("stubs.wechat.code", "wx-openid-9");
        fingerTap(wechat);
        follow(login, WXEntryActivity.class);
        BindThirdAccountActivity bind = follow(login, BindThirdAccountActivity.class);
        fortyDp(bind.icon);
        assertTrue(bind.message.getText().toString().contains(bind.getString(R.string.wechat)));

        // A new phone is asked for a password too, and gets its SMS code; the user goes back.
        BindingCheckActivity check = check(bind, "13700000001");
        assertTrue(check.password.isShown());
        fingerTap(check.captchaButton);
        await(() -> start.servers.portal.smsCodes.containsKey("13700000001"));
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(check.isFinishing());
        FromStart.close(check);

        // A registered phone needs only its SMS code; the binding signs the user in.
        check = check(bind, "13800000000");
        assertFalse(check.password.isShown());
        fingerTap(check.captchaButton);
        await(() -> start.servers.portal.smsCodes.containsKey("13800000000"));
        check.smsCode.setText(start.servers.portal.smsCodes.get("13800000000"));
        fingerTap(check.okButton);
        follow(check, WXEntryActivity.class);
        await(check::isFinishing);
        assertEquals("13800000000", UserSession.getInstance().getUserName());
        assertEquals(List.of("weixin"), start.servers.portal.users.get("13800000000").get("thirdPartyAccountType"));
    }

    @Test
    public void settingsListTheBoundWeChatAndUnbindIt() throws Exception {
        Map<String, Object> user = start.servers.portal.users.get("13800000000");
        user.put("openid", "wx-openid-8");
        user.put("thirdPartyAccountType", List.of("weixin"));
        Activity home = start.boot();
        start.signIn(home);
        tap(home, R.id.text_mine_set);
        MySysConfigActivity settings = follow(home, MySysConfigActivity.class);
        tap(settings, ViewIds.third_party_bindings);
        ThirdAccountBindingsActivity bindings = follow(settings, ThirdAccountBindingsActivity.class);
        await(() -> bindings.list.getChildCount() == 1);
        View row = bindings.list.getChildAt(0);
        fortyDp(row.findViewById(ViewIds.icon));
        assertEquals(bindings.getString(R.string.wechat), ((TextView) row.findViewById(ViewIds.name)).getText().toString());
        TextView button = row.findViewById(ViewIds.button);
        assertEquals(bindings.getString(StringResources.unbind_3rd_account), button.getText().toString());

        fingerTap(button);
        await(() -> ((List<?>) user.get("thirdPartyAccountType")).isEmpty());
        await(() -> bindings.getString(StringResources.no_binding_3rd_account).contentEquals(
                ((TextView) bindings.list.getChildAt(0).findViewById(ViewIds.button)).getText()));
    }
}
