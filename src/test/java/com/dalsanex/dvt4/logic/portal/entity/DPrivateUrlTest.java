package com.dalsanex.dvt4.logic.portal.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The play-url table a channel or programme carries, as the portal sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DPrivateUrlTest {

    @Test
    public void urlsAreKeyedByResolutionAndPickedWithFallback() throws Exception {
        JSONArray json = new JSONArray("[{\"1\":\"http://h/low.m3u8\"},{\"3\":\"http://h/high-a.m3u8|http://h/high-b.m3u8\"}]");
        DPrivateUrl url = new DPrivateUrl(null, json, 0);

        assertArrayEquals(new String[] {"http://h/high-a.m3u8", "http://h/high-b.m3u8"}, url.selectUrls(false, 3));
        assertEquals("3", url.currentKey);
        // Resolution 2 is missing: descending search lands on 3, ascending on 1.
        assertArrayEquals(new String[] {"http://h/high-a.m3u8", "http://h/high-b.m3u8"}, url.selectUrls(false, 2));
        assertArrayEquals(new String[] {"http://h/low.m3u8"}, url.selectUrls(true, 2));
        // The default urls are those of the lowest resolution.
        assertArrayEquals(new String[] {"http://h/low.m3u8"}, url.getDefaultUrls());
    }

    @Test
    public void theKeyPickedWithTheUrlsNamesThoseUrls() throws Exception {
        JSONArray json = new JSONArray("[{\"1\":\"http://h/low.m3u8\"},{\"3\":\"http://h/high.m3u8\"}]");
        DPrivateUrl url = new DPrivateUrl(null, json, 0);

        assertArrayEquals(new String[] {"http://h/low.m3u8"}, url.getDefaultUrls());
        assertEquals("1", url.currentKey);
    }

    @Test
    public void lookBackUrlsGetPlaylistSuffixAndAreMatchedByStartTime() throws Exception {
        // requestType 2 (look-back): the pieces come out of order and without the playlist suffix.
        JSONArray json = new JSONArray("[{\"0\":\"http://h/20240101120000.mp4|http://h/20240101100000.mp4|http://h/20240101110000.mp4\"}]");
        DPrivateUrl url = new DPrivateUrl(null, json, 2);

        String[] urls = url.selectUrls(false, 0);
        assertEquals("http://h/20240101100000.mp4/playlist.m3u8", urls[0]);
        assertEquals("http://h/20240101120000.mp4/playlist.m3u8", urls[2]);

        long elevenThirty = DPrivateUrl.parseTimeFromUrl("x/20240101113000.mp4");
        assertEquals(1, url.matchUrlIndex(0, elevenThirty));
        long nine = DPrivateUrl.parseTimeFromUrl("x/20240101090000.mp4");
        assertEquals(-1, url.matchUrlIndex(0, nine));
    }
}
