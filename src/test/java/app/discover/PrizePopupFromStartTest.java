package app.discover;

import static launcher.FromStart.await;
import static org.junit.Assert.assertEquals;

import com.torsazo.omc.app.common.MainActivity;

import launcher.FromStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: the home screen shows the prize of the XA gateway as its popup. */
@RunWith(RobolectricTestRunner.class)
public class PrizePopupFromStartTest extends FromStart.Base {
    @Test
    public void theNextStartOfTheProcessShowsThePrizePopup() throws Exception {
        // A first start's home builds its prize service before the portal's config names the XA gateway (README);
        // the user leaves the app and starts it again while its process lives.
        FromStart.close(start.boot());
        MainActivity home = start.boot();
        await("no prize popup", () -> home.prizeDialog != null && home.prizeDialog.isShowing());
        assertEquals("Welcome week", home.prizeDialog.titleView.getText().toString());
    }
}
