package com.torsazo.omc.data.moshi.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;
import com.torsazo.omc.data.bean.config.Config01;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.ExtraInfoAD;
import com.torsazo.omc.data.bean.recommend.ExtraInfoDefault;

import app.net.ContentAdapterFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page and terminal config answers, read through the app's Moshi adapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecommendJsonTest {

    private final Moshi moshi = new Moshi.Builder().add(new ContentAdapterFactory()).build();

    @Test
    public void contentExtraInfoFollowsContentTypeInAnyKeyOrder() throws Exception {
        Content ad = moshi.adapter(Content.class).fromJson(
                "{\"extraInfo\":{\"targetUrl\":\"http://h/ad\",\"targetType\":\"1\"},\"contentID\":\"c1\",\"contentName\":\"Ad\",\"contentImageUrl\":\"http://h/a.png\",\"contentType\":\"5\"}");
        assertEquals("c1", ad.getContentID());
        assertTrue(ad.getExtraInfo() instanceof ExtraInfoAD);
        assertEquals("http://h/ad", ((ExtraInfoAD) ad.getExtraInfo()).getTargetUrl());

        Content other = moshi.adapter(Content.class).fromJson(
                "{\"contentID\":\"c2\",\"contentName\":\"News\",\"contentImageUrl\":\"http://h/n.png\",\"contentType\":\"4\",\"extraInfo\":{\"targetUrl\":\"x\"}}");
        assertTrue(other.getExtraInfo() instanceof ExtraInfoDefault);
    }

    @Test
    public void terminalConfigIsReadByItsPortalKeys() throws Exception {
        Config01 config = moshi.adapter(Config01.class).fromJson(
                "{\"gd001\":\"http://xa\",\"gd002\":\"http://aaa\",\"gd009\":\"4401\",\"other\":1}");
        assertEquals("http://xa", config.getXaBaseUrl());
        assertEquals("http://aaa", config.getAaaBaseUrl());
        assertEquals("4401", config.getDefaultLocationId());
        assertNull(config.getDcsBaseUrl());
    }
}
