package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.torsazo.sanping.gudou.R;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import user.session.UserServiceDelegate;

/** From the start: the change-password dialog, opened and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDialogTest extends FromStart.Base {

    @Test
    public void aCancelledDialogHearsNoLaterPasswordAnswer() throws Exception {
        Activity home = start.boot();
        ChangePasswordDialog dialog = new ChangePasswordDialog(home, R.style.dialog);
        dialog.show();
        dialog.cancel();

        // A later dialog's password change succeeds; the answer reaches UserServiceDelegate's listeners.
        Bundle answer = new Bundle();
        answer.putString("dataType", "ChangePassword");
        UserServiceDelegate.getInstance().authHandler.dispatch(UserServiceDelegate.class, 983042, answer);
        FromStart.idle(100);
    }
}
