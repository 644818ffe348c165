package app.portal.hotsearch.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.middleware.BeanBaseProgram;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanHotSeach;
import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearch;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** Search: the hot words and the results of a keyword, as the portal answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchResultParserTest {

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

    @Test
    public void keywordFindsVodProgrammes() throws Exception {
        SearchResultParser parser = new SearchResultParser();

        assertTrue(parser.invoke(post("ptl_ipvp_vod_vod002", "{\"keyword\":\"harbour\"}")));

        BeanSearch result = (BeanSearch) parser.execute();
        assertFalse(result.programs.isEmpty());
        BeanBaseProgram first = result.programs.get(0);
        assertEquals(1, first.index);
        assertEquals("Harbour Chase", first.name);
        assertEquals("p1", first.program.programId);
        assertNotNull(result.categories);
        assertTrue(result.total >= result.programs.size());
    }

    @Test
    public void hotWordsAreReadInOrder() throws Exception {
        HotSearchList parser = new HotSearchList();

        assertTrue(parser.invoke(post("ptl_ipvp_uba_search001", "{}")));

        ArrayList<BeanHotSeach> words = parser.execute();
        assertFalse(words.isEmpty());
        assertTrue(Long.parseLong(words.get(0).times) >= Long.parseLong(words.get(words.size() - 1).times));
    }
}
