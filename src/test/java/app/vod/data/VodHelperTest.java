package app.vod.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.player.config.PlayerConfig;

/** The program-list query of the VOD tab: unset filters and the id spelling of each portal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VodHelperTest {

    @After
    public void tearDown() {
        PlayerConfig.portalVersion = 0;
    }

    @Test
    public void unsetFiltersAskForEverything() throws Exception {
        JSONObject query = VodHelper.buildColumnQueryJson("c1", "", "0", "18", "1", null, "");
        assertEquals("c1", query.getString("columnId"));
        assertFalse(query.has("categoryId"));
        assertEquals("0", query.getString("location"));
        assertEquals("0", query.getString("year"));
        assertEquals("1", query.getString("sortType"));
        assertEquals("18", query.getString("end"));
    }

    @Test
    public void laterPortalsSpellIdsInCapitals() throws Exception {
        PlayerConfig.portalVersion = 1;
        JSONObject query = VodHelper.buildColumnQueryJson("c1", "k2", "18", "36", "2", "Mainland", "2020");
        assertEquals("c1", query.getString("columnID"));
        assertEquals("k2", query.getString("categoryID"));
        assertFalse(query.has("columnId"));
        assertEquals("Mainland", query.getString("location"));
        assertEquals("2020", query.getString("year"));
        assertEquals("p9", VodHelper.buildProgramIdJson("p9").getString("programID"));
    }
}
