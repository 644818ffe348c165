package app.portal.api;

import com.torsazo.omc.data.bean.config.Location;
import com.torsazo.omc.data.bean.recommend.Card;
import com.torsazo.omc.data.bean.recommend.CardContent;
import com.torsazo.omc.data.bean.recommend.HomeColumn;
import com.torsazo.omc.data.bean.recommend.Like;
import com.torsazo.omc.data.bean.recommend.MyAreaCardListPack;
import com.torsazo.omc.data.bean.recommend.RecommendCarousel;
import com.torsazo.omc.data.bean.recommend.RecommendContentList;
import com.torsazo.omc.data.bean.recommend.SubColumn;

import java.util.List;

import l.b.p_2;

/**
 * No method carries an annotation, so nothing here binds them to endpoints or keys, and only the
 * signatures are fixed.
 */
public interface RecommendApi {

    p_2<List<HomeColumn>> getHomeColumns();

    p_2<MyAreaCardListPack> getAreaCardList(String contextId);

    p_2<List<RecommendCarousel>> getRecommendCarousel(String columnID,
                                                      int columnType);

    p_2<List<Card>> getCards(String columnID,
                             int columnType, String serviceType);

    /**
     * serviceType and cardId are both String, so swapping them compiles without error.
     */
    p_2<CardContent> getCardContent(String columnID,
                                    int columnType, String serviceType, String cardId);

    p_2<CardContent> getCardContentWithExtra(String columnID,
                                              int columnType, String serviceType, String cardId,
                                              String sortType);

    /**
     * All four arguments are String, so only their order tells them apart.
     */
    p_2<Like> getLike(String type,
                      String telVideoId,
                      String shareId,
                      String name);

    p_2<Like> getLikeStatus(String shareId);

    p_2<List<Card>> getCardsByType(String columnID,
                                   int type);

    /**
     * Longitude comes before latitude, and both are strings.
     */
    p_2<List<Location>> getLocations(String longitude,
                                     String latitude);

    p_2<List<SubColumn>> getSubColumns(String columnID);

    /**
     * columnType is a String here but an int in the other methods.
     */
    p_2<RecommendContentList> getRecommendContentList(String columnID,
                                                      String columnType,
                                                      int contentNum,
                                                      int sourceScreenId,
                                                      String serviceType);

}
