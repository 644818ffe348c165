package app.portal.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblLiveFavQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblRemindQuery;
import com.dalsanex.dvt4.logic.portal.bean.BeanTblVodFavQuery;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.bridge.callback.EventSink;
import app.bridge.callback.RequestHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** Favourites kept on the portal: what the app stores there comes back through its parsers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordQueryTest {

    private PortalServer portal;

    @Before
    public void setUp() throws Exception {
        portal = new PortalServer(DataSet.load());
        portal.start();
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /** The stand-in's answer to one operation code of the portal's /PortalServer-App/new/ API. */
    static String post(PortalServer portal, String op, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/" + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void vodFavouriteSavedIsReadBack() throws Exception {
        post(portal, "ptl_ipvp_vod_vod032", "{\"puser\":\"u1\",\"vod\":[{\"programID\":\"p9\",\"columnID\":\"c2\"}]}");
        VodFavRecordType query = new VodFavRecordType();

        assertTrue(query.invoke(post(portal, "ptl_ipvp_vod_vod031", "{\"puser\":\"u1\",\"start\":\"0\",\"end\":\"100\"}")));

        @SuppressWarnings("unchecked")
        ArrayList<BeanTblVodFavQuery> favs = (ArrayList<BeanTblVodFavQuery>) query.execute();
        assertEquals(1, favs.size());
        assertEquals("p9", favs.get(0).programId);
        assertEquals("c2", favs.get(0).columnId);
        assertEquals("0", favs.get(0).status);
    }

    @Test
    public void liveFavouriteTimesBecomeMillis() throws Exception {
        post(portal, "ptl_ipvp_live_live027", "{\"puser\":\"u2\",\"live\":[{\"channelID\":\"ch1\",\"channelName\":\"One\"}]}");
        LiveFavoriteQuery query = new LiveFavoriteQuery();

        assertTrue(query.invoke(post(portal, "ptl_ipvp_live_live026", "{\"puser\":\"u2\"}")));

        @SuppressWarnings("unchecked")
        ArrayList<BeanTblLiveFavQuery> favs = (ArrayList<BeanTblLiveFavQuery>) query.execute();
        assertEquals("ch1", favs.get(0).channelId);
        assertEquals("One", favs.get(0).channelName);
        long created = Long.parseLong(favs.get(0).createTime);
        assertTrue(Math.abs(created - System.currentTimeMillis()) < 24L * 3600 * 1000);
    }

    @Test
    public void historyAndReminderComeBackFromThePortal() throws Exception {
        post(portal, "ptl_ipvp_vod_vod029", "{\"puser\":\"u4\",\"historys\":[{\"programID\":\"p1\",\"lastPosition\":\"120\",\"assertID\":\"a1\"}]}");
        post(portal, "ptl_ipvp_live_live024", "{\"puser\":\"u4\",\"reminds\":[{\"channelID\":\"ch2\",\"programID\":\"e7\",\"remindTime\":\"20300101080000\"}]}");
        VodHistoryFullQuery history = new VodHistoryFullQuery();
        LiveRemindQuery reminds = new LiveRemindQuery();

        assertTrue(history.invoke(post(portal, "ptl_ipvp_vod_vod028", "{\"puser\":\"u4\"}")));
        assertTrue(reminds.invoke(post(portal, "ptl_ipvp_live_live023", "{\"puser\":\"u4\"}")));

        @SuppressWarnings("unchecked")
        ArrayList<BeanTblHistoryQuery> h = (ArrayList<BeanTblHistoryQuery>) history.execute();
        assertEquals("p1", h.get(0).programId);
        assertEquals("120", h.get(0).lastPosition);
        assertEquals("a1", h.get(0).assertId);
        @SuppressWarnings("unchecked")
        ArrayList<BeanTblRemindQuery> r = (ArrayList<BeanTblRemindQuery>) reminds.execute();
        assertEquals("ch2", r.get(0).channelId);
        assertEquals("20300101080000", r.get(0).remindTime);
    }

    @Test
    public void refusedUpdateIsReportedAndNotParsed() throws Exception {
        List<String> reports = new ArrayList<>();
        LiveFavoriteUpdate update = new LiveFavoriteUpdate();
        update.setSink(new EventSink() {
            public void forward(Class<?> to, RequestHandler handle, String... args) {
            }

            public void report(Class<?> key, int code, String message, String caller, String... args) {
                reports.add(key.getSimpleName() + " " + message);
            }

            public void reportAlt(Class<?> key, int code, String message, String caller, String... args) {
            }
        });

        // a record without a channel id is refused by the portal
        assertFalse(update.invoke(post(portal, "ptl_ipvp_live_live027", "{\"puser\":\"u3\",\"live\":[{\"channelName\":\"x\"}]}")));

        assertEquals(1, reports.size());
        assertEquals("LiveFavoriteUpdate 6001", reports.get(0));
        assertNull(update.data);
    }
}
