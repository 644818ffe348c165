package app.portal.vod.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanColumn;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanFilterList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.player.config.PlayerConfig;
import app.util.AppState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.DataSet;
import stubs.server.PortalServer;

/** The VOD filter bar: the choices of a column come from the portal's vod010 answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterListTest {

    @After
    public void tearDown() {
        PlayerConfig.responseVersion = 0;
    }

    private static String filterAnswer() throws Exception {
        return answer("ptl_ipvp_vod_vod010", "{}");
    }

    private static String answer(String op, String json) throws Exception {
        PortalServer portal = new PortalServer(DataSet.load());
        portal.start();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(portal.base() + "/PortalServer-App/new/" + op).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            portal.stop();
        }
    }

    @Test
    public void arrayAnswerFillsIdsNamesAndMaps() throws Exception {
        PlayerConfig.responseVersion = 1;
        FilterList parser = new FilterList();

        assertTrue(parser.invoke(filterAnswer()));

        BeanFilterList filter = parser.execute();
        assertFalse(filter.categories.isEmpty());
        assertEquals(filter.categories.size(), filter.types.size());
        assertEquals(filter.types.get(0), filter.categoryMap.get(filter.categories.get(0)));
        assertEquals(filter.sortOptions.get(0), filter.areaMap.get(filter.areas.get(0)));
        assertEquals(filter.letters.get(0), filter.yearMap.get(filter.years.get(0)));
    }

    @Test
    public void keyValueAnswerReadsObjectGroups() throws Exception {
        FilterList parser = new FilterList();

        assertTrue(parser.invoke("{\"status\":\"0\",\"errorMessage\":\"\",\"method\":\"vod010\",\"data\":"
                + "{\"category\":{\"7\":\"Drama\"},\"location\":{},\"year\":{\"2020\":\"2020\"}}}"));

        BeanFilterList filter = parser.execute();
        assertEquals("Drama", filter.categoryMap.get("7"));
        assertEquals("2020", filter.yearMap.get("2020"));
        assertEquals(null, filter.areas);
    }

    @Test
    public void columnsAndTheProgrammesOfOne() throws Exception {
        AppState.application = RuntimeEnvironment.getApplication();
        PlayerConfig.responseVersion = 1;
        ColumnList columns = new ColumnList();
        assertTrue(columns.invoke(answer("ptl_ipvp_vod_vod008", "{}")));
        BeanColumn first = columns.execute().get(0);
        ProgramList programs = new ProgramList();

        assertTrue(programs.invoke(answer("ptl_ipvp_vod_vod011", "{\"columnID\":\"" + first.id + "\",\"start\":\"0\",\"end\":\"20\"}")));

        assertFalse(programs.execute().isEmpty());
        for (BeanProgram p : programs.execute()) {
            assertEquals(first.id, p.columnId);
        }
    }
}
