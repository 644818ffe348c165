package app.di;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.player.config2.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParamStoreTest {

    private static AccountInfo store() {
        Context context = RuntimeEnvironment.getApplication();
        return ParamStoreFactory.create(() -> context).get();
    }

    @Test
    public void privacyPolicyFallsBackToBundledPageUntilSplashStoresOne() {
        assertEquals("file:///android_asset/privacyPolicyGD.html", store().getFirst());
        // SplashActivity stores the fetched policy url through setSecond; the dialog reads getFirst.
        store().setSecond("http://portal/policy.html");
        assertEquals("http://portal/policy.html", store().getFirst());
    }

    @Test
    public void faqUrlStoredByStartIsReadByOnlineService() {
        assertEquals("", store().getSecond());
        store().setFirst("http://portal/faq");
        assertEquals("http://portal/faq", store().getSecond());
    }
}
