package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import app.portal.bundle.ResultBundles;
import app.portal.hotsearch.base.SearchResultBase;
import app.sync.listener.AdvListener;
import app.util.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search: a query the search service cannot send reaches the search screen as an error result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchManagerTest {

    @Test
    public void aMalformedQueryIsReportedToTheListenersAsASearchError() {
        AppState.application = RuntimeEnvironment.getApplication();
        final List<Object[]> results = new ArrayList<>();
        AdvListener listener = (caller, resCode, data, params) -> results.add(new Object[]{caller, resCode, data});
        SearchManager.getInstance().addListener(listener);
        try {
            SearchManager.getInstance().onQuery("{keyword:");
        } finally {
            SearchManager.getInstance().removeListener(listener);
        }

        assertEquals(1, results.size());
        assertSame(SearchResultBase.class, results.get(0)[0]);
        assertEquals(983043, results.get(0)[1]);
        Bundle data = (Bundle) results.get(0)[2];
        assertEquals("Search", data.getString(ResultBundles.DATA_TYPE));
    }
}
