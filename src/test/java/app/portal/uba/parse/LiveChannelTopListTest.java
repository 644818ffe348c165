package app.portal.uba.parse;

import static org.junit.Assert.assertEquals;

import com.dalsanex.dvt4.logic.portal.uba.bean.BeanLiveChannelTopGD;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel of the channel ranking keeps each value that its entry names in a field of its own. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTopListTest {

    @Test
    public void channelKeepsItsProgramNumberBesideItsAudioPid() throws Exception {
        LiveChannelTopList parser = new LiveChannelTopList();
        parser.parse(new JSONObject("{\"channelInfoList\":[{\"programNumber\":\"101\",\"audioPID\":\"512\"}]}"));

        BeanLiveChannelTopGD top = parser.execute().get(0);
        assertEquals("101", top.channelId);
        assertEquals("512", top.programTitle);
    }

    @Test
    public void channelKeepsAnEntryForEachOfItsImages() throws Exception {
        LiveChannelTopList parser = new LiveChannelTopList();
        parser.parse(new JSONObject("{\"channelInfoList\":[{\"imageUrl\":[{\"1\":\"http://img/ch1.png\"}],\"timeshiftUrl\":[]}]}"));

        assertEquals(1, parser.execute().get(0).actors.size());
    }
}
