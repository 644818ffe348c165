package app.live.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import app.bridge.callback.EventSink;
import app.bridge.callback.RequestHandler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** Live TV: the categories of the LIVE tab and a channel's guide of one day, as the portal answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpgInfoListTest {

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

    private String post(String op, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/" + op).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request of one day as DefaultLivePresenter.loadEPGInfoList makes it. */
    private String dayRequest(String channelId, int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        String d = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(day.getTime());
        return "{\"channelID\":\"" + channelId + "\",\"startTime\":\"" + d + "000000\",\"endTime\":\"" + d + "235959\"}";
    }

    @Test
    public void liveTabCategoriesComeInPortalOrder() throws Exception {
        LiveCategoryListParser parser = new LiveCategoryListParser();

        assertTrue(parser.invoke(post("ptl_ipvp_live_live003", "{}")));

        // The request class hands the parsed list out as its result.
        @SuppressWarnings("unchecked")
        List<BeanCategory> categories = (List<BeanCategory>) parser.execute();
        assertFalse(categories.isEmpty());
        assertNotNull(categories.get(0).categoryID);
        assertNotNull(categories.get(0).categoryName);
    }

    @Test
    public void yesterdaysGuideIsInOrderAndCanBeWatchedAgain() throws Exception {
        EpgInfoList parser = new EpgInfoList();

        assertTrue(parser.invoke(post("ptl_ipvp_live_live008", dayRequest("ch1", -1))));

        ArrayList<BeanEPGInfoList> guide = parser.getEpgInfoList();
        assertEquals(7, guide.size());
        assertEquals("Night News", guide.get(0).programName);
        assertTrue(guide.get(0).startTime.endsWith("000000"));
        for (int i = 1; i < guide.size(); i++) {
            assertEquals(guide.get(i - 1).endTime, guide.get(i).startTime);
        }
        // Ended programmes carry a look-back address (the flag EpgListAdapter shows).
        String[] lookBack = guide.get(3).historyUrl.selectUrls(false, -1);
        assertNotNull(lookBack);
        assertTrue(lookBack[0].contains("start=" + guide.get(3).startTime));
    }

    @Test
    public void tomorrowsProgrammesHaveNoLookBack() throws Exception {
        EpgInfoList parser = new EpgInfoList();

        assertTrue(parser.invoke(post("ptl_ipvp_live_live008", dayRequest("ch1", 1))));

        ArrayList<BeanEPGInfoList> guide = parser.getEpgInfoList();
        assertFalse(guide.isEmpty());
        assertNull(guide.get(0).historyUrl.selectUrls(false, -1));
    }

    @Test
    public void unknownChannelIsReportedAndKeepsNoGuide() throws Exception {
        EpgInfoList parser = new EpgInfoList();
        final String[] reported = new String[1];
        parser.setSink(new EventSink() {
            @Override
            public void forward(Class<?> to, RequestHandler handle, String... args) {
            }

            @Override
            public void report(Class<?> key, int code, String message, String caller, String... args) {
                reported[0] = message;
            }

            @Override
            public void reportAlt(Class<?> key, int code, String message, String caller, String... args) {
            }
        });

        assertFalse(parser.invoke(post("ptl_ipvp_live_live008", dayRequest("nope", 0))));

        assertEquals("3001", reported[0]);
        assertNull(parser.getEpgInfoList());
    }
}
