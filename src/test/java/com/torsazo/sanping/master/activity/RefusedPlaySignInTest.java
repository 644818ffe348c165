package com.torsazo.sanping.master.activity;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torsazo.sanping.gudou.R;
import com.torsazo.sanping.master.activity.usercenter.MyLoginActivity;
import com.torsazo.sanping.master.views.CustomAlertDialog;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From the start: a guest's play of a paid programme is refused (0693); its dialog offers the sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RefusedPlaySignInTest extends FromStart.Base {
    @Test
    public void refusedPlayShowsItsMessageAndOkOpensSignIn() throws Exception {
        Activity main = start.boot();
        VodDetailNewActivity detail = FromStart.openProgramme(main, "Night Harbour");
        await("no refusal dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomAlertDialog dialog = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0693", start.servers.portal.auths.get(0).get("errorcode"));
        assertEquals(detail.getString(R.string.drm_other), dialog.messageView.getText().toString());
        assertTrue(dialog.messageView.getHeight() > 0);
        assertEquals(detail.getString(R.string.ok) + detail.getString(R.string.cancel), dialog.okButton.getText() + dialog.cancelButton.getText().toString());
        // A tap on OK (the dialog acts on the touch's release).
        FromStart.fingerTap(dialog.okButton);
        FromStart.follow(detail, MyLoginActivity.class);
    }
}
