package com.torsazo.sanping.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.torsazo.omc.data.bean.aaa.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Auto-login reads the credential that the last sign-in stored in the system account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCredentialTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Account account = new Account("gudou", context.getPackageName());

    @Test
    public void storedSignInIsReadBackForAutoLogin() {
        UserCredential signedIn = UserCredential.fromLoginResult(
                new LoginResult(null, "T-1", "13800000000", "A1", "U1", "L1", "City"));
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        signedIn.saveToAccount(context, account);

        UserCredential read = UserCredential.fromAccount(context, account);

        assertEquals(signedIn, read);
        assertEquals("0", read.type);
        assertEquals("13800000000", read.username);
    }

    @Test
    public void thirdAppTokenIsReadBackAsNormalLogin() {
        UserCredential.ofThirdApp("tvapp", "T-2").saveToAccount(context, account);

        assertEquals("0", UserCredential.fromAccount(context, account).type);
    }

    @Test
    public void accountWithoutTokenGivesNoCredential() {
        AccountManager.get(context).addAccountExplicitly(account, null, null);

        assertNull(UserCredential.fromAccount(context, account));
    }

    @Test
    public void refreshedLoginKeepsTheOpenIdWhenTheReplyHasNone() {
        UserCredential open = new UserCredential("1", "T-1", "U1", "wx", null, "OPEN", "L1", "City", "A1");

        UserCredential merged = open.mergeLoginResult(new LoginResult(null, "T-9", "wx", "A1", "U1", "L1", "City"));

        assertEquals("OPEN", merged.openId);
        assertEquals("T-9", merged.token);
        assertEquals("1", merged.type);
    }
}
