package app.portal.uba.parse;

import static org.junit.Assert.assertEquals;

import com.dalsanex.dvt4.logic.portal.search.bean.BeanSearchResult;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live programme of a mixed search carries the channel, times, play type and logo that the live results read. */
@RunWith(RobolectricTestRunner.class)
public class SearchByMixParserTest {

    @Test
    @SuppressWarnings("unchecked")
    public void liveProgrammeCarriesWhatTheLiveResultsRead() throws Exception {
        SearchByMixParser parser = new SearchByMixParser();
        parser.parse(new JSONObject("{\"mediaList\":[{\"categoryName\":\"Live\",\"data\":[{\"type\":\"2\",\"id\":\"ch2\","
                + "\"name\":\"World Report\",\"channelID\":\"ch2\",\"channelName\":\"World Report\",\"serviceID\":\"102\","
                + "\"playType\":\"1\",\"epgName\":\"Harbour Weather\",\"epgStartTime\":\"20261217130000\","
                + "\"epgEndTime\":\"20261217140000\",\"imageUrl\":[{\"1\":\"http://img/ch2.png\"}],\"epgImageUrl\":[]}]}]}"));

        BeanRecommendProgram p = ((ArrayList<BeanSearchResult>) parser.execute()).get(0).recommendPrograms.get(0);
        assertEquals("ch2", p.channelId);
        assertEquals("World Report", p.channelName);
        assertEquals("102", p.serviceId);
        assertEquals("1", p.playType);
        assertEquals("Harbour Weather", p.programName);
        assertEquals("20261217130000", p.startTime);
        assertEquals("20261217140000", p.endTime);
        assertEquals("http://img/ch2.png", p.privateUrl.getDefaultUrls()[0]);
    }
}
