/*
 * Declares recommendation lookups as plain Java methods returning RxJava Observables: home
 * columns, area cards, carousels, cards and their content, likes, locations, sub-columns and
 * content lists. None of its methods carries an HTTP or parameter annotation.
 */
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

import io.reactivex.Observable;

public interface RecommendApi {

    Observable<List<HomeColumn>> getHomeColumns();

    Observable<MyAreaCardListPack> getAreaCardList(String contextId);

    Observable<List<RecommendCarousel>> getRecommendCarousel(String columnID,
                                                      int columnType);

    Observable<List<Card>> getCards(String columnID,
                             int columnType, String serviceType);

    Observable<CardContent> getCardContent(String columnID,
                                    int columnType, String serviceType, String cardId);

    /**
     * Takes the same four arguments as getCardContent, plus a sortType.
     */
    Observable<CardContent> getCardContentWithExtra(String columnID,
                                              int columnType, String serviceType, String cardId,
                                              String sortType);

    /**
     * Takes four String arguments in the order type, telVideoId, shareId, name. Because all four
     * share one type, swapping them is not caught at compile time.
     */
    Observable<Like> getLike(String type,
                      String telVideoId,
                      String shareId,
                      String name);

    Observable<Like> getLikeStatus(String shareId);

    Observable<List<Card>> getCardsByType(String columnID,
                                   int type);

    Observable<List<Location>> getLocations(String longitude,
                                     String latitude);

    Observable<List<SubColumn>> getSubColumns(String columnID);

    /**
     * columnType is a String here but an int in getRecommendCarousel, getCards and getCardContent.
     * contentNum and sourceScreenId are ints.
     */
    Observable<RecommendContentList> getRecommendContentList(String columnID,
                                                      String columnType,
                                                      int contentNum,
                                                      int sourceScreenId,
                                                      String serviceType);

}
