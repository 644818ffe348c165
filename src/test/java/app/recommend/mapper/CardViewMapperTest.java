package app.recommend.mapper;

import static org.junit.Assert.assertEquals;

import com.torsazo.omc.data.bean.recommend.CardContent;
import com.torsazo.omc.recommend.presenter.CardView;

import java.io.IOException;
import java.util.List;

import app.network.di.NetworkProvidersModule;

import org.junit.Test;

/** Home recommendations: each portal content becomes a list row of the view type its content type asks for. */
public class CardViewMapperTest {

    /** A card's contents as the portal answers them (ptl_ipvp_vod_vod008). */
    private static CardContent portalAnswer() throws IOException {
        return NetworkProvidersModule.createMoshi().adapter(CardContent.class).fromJson("{\"contentSize\":\"3\","
                + "\"showMessage\":\"没有更多了\",\"contents\":["
                + "{\"contentID\":\"v1\",\"contentName\":\"电影\",\"contentImageUrl\":\"http://127.0.0.1/img.png\",\"contentType\":\"2\",\"extraInfo\":{\"viewNumber\":\"12\"}},"
                + "{\"contentID\":\"l1\",\"contentName\":\"新闻频道\",\"contentImageUrl\":\"http://127.0.0.1/img.png\",\"contentType\":\"3\",\"extraInfo\":{}},"
                + "{\"contentID\":\"a1\",\"contentName\":\"广告\",\"contentImageUrl\":\"http://127.0.0.1/img.png\",\"contentType\":\"5\",\"extraInfo\":{}}]}");
    }

    @Test
    public void contentsMapToTheirRowTypesFollowedByTheMessageRow() throws IOException {
        List<CardView> rows = new CardViewMapper().convertCardContent(portalAnswer());

        assertEquals(4, rows.size());
        assertEquals(65304, rows.get(0).getTypeView());
        assertEquals("电影", rows.get(0).getContentName());
        assertEquals("3", rows.get(0).getContentSize());
        assertEquals(65305, rows.get(1).getTypeView());
        assertEquals(65312, rows.get(2).getTypeView());
        assertEquals(65313, rows.get(3).getTypeView());
        assertEquals("没有更多了", rows.get(3).getShowMessage());
    }

    @Test
    public void aDependencyPageShowsEveryContentAlikeAndNoMessageRow() throws IOException {
        CardViewMapper mapper = new CardViewMapper();
        mapper.pageType = "dependencyPage";

        List<CardView> rows = mapper.convertCardContent(portalAnswer());

        assertEquals(3, rows.size());
        for (CardView row : rows) {
            assertEquals(65286, row.getTypeView());
        }
    }

    @Test
    public void aContentWithSeveralImagesTakesTheGalleryRow() throws IOException {
        CardContent content = NetworkProvidersModule.createMoshi().adapter(CardContent.class).fromJson("{\"contentSize\":\"2\",\"showMessage\":\"\",\"contents\":["
                + "{\"contentID\":\"m1\",\"contentName\":\"组图\",\"contentImageUrl\":\"http://127.0.0.1/a.png\",\"contentType\":\"1\",\"extraInfo\":{\"viewNumber\":\"3\",\"targetUrl\":\"http://127.0.0.1/a.html\",\"likeCount\":\"1\"},\"contentImageUrlList\":["
                + "{\"imageUrl\":\"http://127.0.0.1/a.png\",\"sort\":\"1\"},{\"imageUrl\":\"http://127.0.0.1/b.png\",\"sort\":\"2\"}]},"
                + "{\"contentID\":\"m2\",\"contentName\":\"单图\",\"contentImageUrl\":\"http://127.0.0.1/a.png\",\"contentType\":\"1\",\"extraInfo\":{\"viewNumber\":\"3\",\"targetUrl\":\"http://127.0.0.1/a.html\",\"likeCount\":\"1\"},\"contentImageUrlList\":["
                + "{\"imageUrl\":\"http://127.0.0.1/a.png\",\"sort\":\"1\"}]}]}");

        List<CardView> rows = new CardViewMapper().convertCardContent(content);

        assertEquals(2, rows.size());
        assertEquals(65315, rows.get(0).getTypeView());
        assertEquals(65314, rows.get(1).getTypeView());
    }
}
