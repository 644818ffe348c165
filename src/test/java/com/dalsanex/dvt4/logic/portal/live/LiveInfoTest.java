package com.dalsanex.dvt4.logic.portal.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.flags.ConfigFlags;
import app.live.parser.ChannelListInfo;
import app.player.config.PlayerConfig;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live category list and the channel play address, as the LIVE tab gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveInfoTest {

    @After
    public void resetFlags() {
        PlayerConfig.hideFixedCategories = false;
        ConfigFlags.favoriteEnabled = false;
    }

    private static ArrayList<BeanCategory> portalCategories() {
        ArrayList<BeanCategory> list = new ArrayList<>();
        for (String id : new String[] {"c1", "c2"}) {
            BeanCategory c = new BeanCategory();
            c.id = id;
            list.add(c);
        }
        return list;
    }

    private static String[] ids(ArrayList<BeanCategory> list) {
        String[] ids = new String[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).id;
        }
        return ids;
    }

    @Test
    public void allChannelsComesFirstAndFavouritesLast() {
        ConfigFlags.favoriteEnabled = true;
        LiveInfo info = new LiveInfo();
        info.context = RuntimeEnvironment.getApplication();

        info.setCategories(portalCategories());

        assertArrayEquals(new String[] {"all", "c1", "c2", "fav"}, ids(info.categories));
        assertEquals("all channel", info.getCategory("all").title);
    }

    @Test
    public void hiddenFixedCategoriesStillRegisterFavourites() {
        PlayerConfig.hideFixedCategories = true;
        ConfigFlags.favoriteEnabled = true;
        LiveInfo info = new LiveInfo();
        info.context = RuntimeEnvironment.getApplication();

        info.setCategories(portalCategories());

        assertArrayEquals(new String[] {"c1", "c2"}, ids(info.categories));
        assertNotNull(info.getCategory("fav"));
    }

    @Test
    public void channelUrlOfThePortalIsThePlayAddress() throws Exception {
        JSONObject json = new JSONObject("{\"channelID\":\"7\",\"channelName\":\"News\","
                + "\"channelUrl\":[{\"1\":\"http://live/news.m3u8\"}]}");

        BeanChannelList channel = ChannelListInfo.parseChannel(null, json);

        // LivePlaybackItem and PlaybackHelper play channel.privateUrl.
        assertNotNull(channel.privateUrl);
        assertTrue(channel.privateUrl.getDefaultUrls()[0].startsWith("http://live/news.m3u8"));
    }
}
