package com.torsazo.sanping.master.activity.usercenter;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.config3.ConfigManager;
import app.main.StringResources;
import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the start: the feedback screen, opened as MINE's feedback row opens it, and left again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = launcher.ShadowLocalServerSocket.class)
public class MyFeedbackActivityTest extends FromStart.Base {

    @Test
    public void aLeftFeedbackScreenHearsNoLaterConfigAnswer() throws Exception {
        Activity home = start.boot();
        Activity feedback = FromStart.open(new Intent(home, MyFeedbackActivity.class));
        String error = feedback.getString(StringResources.feedback_error);
        FromStart.close(feedback);

        // A later config request's error reaches ConfigManager's listeners.
        Bundle answer = new Bundle();
        answer.putString("dataType", "PLSystemFeedBack");
        ConfigManager.getInstance().authHandler.dispatch(ConfigManager.class, 983043, answer);
        FromStart.idle(100);

        assertFalse(FromStart.toasts().contains(error));
    }

    /** Without the report module the feedback goes to the portal, the detail the user wrote with it. */
    @Test
    public void feedbackSentToThePortalCarriesTheDetailText() throws Exception {
        Activity home = start.boot();
        app.report.ReportManager.getInstance().initialized = false;
        try {
            MyFeedbackActivity feedback = (MyFeedbackActivity) FromStart.open(new Intent(home, MyFeedbackActivity.class));
            FromStart.fingerTap(feedback.slowCheckBox);
            feedback.detailEdit.setText("The picture stops every minute.");
            FromStart.fingerTap(feedback.submitView);
            FromStart.await("no feedback with the detail at the portal", () -> start.servers.portal.feedback.stream()
                    .anyMatch(f -> String.valueOf(f.get("params")).contains("The picture stops every minute.")));
        } finally {
            app.report.ReportManager.getInstance().initialized = true;
        }
    }
}
