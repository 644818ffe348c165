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

import app.annotation.ResponseFields;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * RecommendApi on the recommendation server (Config01 gd003). Each method requests the operation
 * of its own name under that base, with its arguments as query parameters of their names.
 */
public class RecommendRepository extends BaseRepository<String> implements RecommendApi {

    public final RecommendService service;

    public RecommendRepository(Observable<String> recommendationUrl, RecommendService service) {
        super(recommendationUrl);
        this.service = service;
    }

    @Override
    public Observable<List<HomeColumn>> getHomeColumns() {
        return flatMapObservable(s -> service.getHomeColumns(s + "getHomeColumns"));
    }

    @Override
    public Observable<MyAreaCardListPack> getAreaCardList(String contextId) {
        return flatMapObservable(s -> service.getAreaCardList(s + "getAreaCardList", contextId));
    }

    @Override
    public Observable<List<RecommendCarousel>> getRecommendCarousel(String columnID, int columnType) {
        return flatMapObservable(s -> service.getRecommendCarousel(s + "getRecommendCarousel", columnID, columnType));
    }

    @Override
    public Observable<List<Card>> getCards(String columnID, int columnType, String serviceType) {
        return flatMapObservable(s -> service.getCards(s + "getCards", columnID, columnType, serviceType));
    }

    @Override
    public Observable<CardContent> getCardContent(String columnID, int columnType, String serviceType, String cardId) {
        return flatMapObservable(s -> service.getCardContent(s + "getCardContent", columnID, columnType, serviceType, cardId, null));
    }

    @Override
    public Observable<CardContent> getCardContentWithExtra(String columnID, int columnType, String serviceType,
                                                           String cardId, String sortType) {
        return flatMapObservable(s -> service.getCardContent(s + "getCardContent", columnID, columnType, serviceType, cardId, sortType));
    }

    @Override
    public Observable<Like> getLike(String type, String telVideoId, String shareId, String name) {
        return flatMapObservable(s -> service.getLike(s + "getLike", type, telVideoId, shareId, name));
    }

    @Override
    public Observable<Like> getLikeStatus(String shareId) {
        return flatMapObservable(s -> service.getLikeStatus(s + "getLikeStatus", shareId));
    }

    @Override
    public Observable<List<Card>> getCardsByType(String columnID, int type) {
        return flatMapObservable(s -> service.getCardsByType(s + "getCardsByType", columnID, type));
    }

    @Override
    public Observable<List<Location>> getLocations(String longitude, String latitude) {
        return flatMapObservable(s -> service.getLocations(s + "getLocations", longitude, latitude));
    }

    @Override
    public Observable<List<SubColumn>> getSubColumns(String columnID) {
        return flatMapObservable(s -> service.getSubColumns(s + "getSubColumns", columnID));
    }

    @Override
    public Observable<RecommendContentList> getRecommendContentList(String columnID, String columnType, int contentNum,
                                                                    int sourceScreenId, String serviceType) {
        return flatMapObservable(s -> service.getRecommendContentList(s + "getRecommendContentList", columnID, columnType,
                contentNum, sourceScreenId, serviceType));
    }

    /** The requests, each taking its full address from url. */
    public interface RecommendService {

        @ResponseFields(path = "$.columns")
        @GET
        Observable<List<HomeColumn>> getHomeColumns(@Url String url);

        @ResponseFields
        @GET
        Observable<MyAreaCardListPack> getAreaCardList(@Url String url, @Query("contextId") String contextId);

        @ResponseFields(path = "$.carousels")
        @GET
        Observable<List<RecommendCarousel>> getRecommendCarousel(@Url String url, @Query("columnID") String columnID,
                                                                 @Query("columnType") int columnType);

        @ResponseFields(path = "$.cards")
        @GET
        Observable<List<Card>> getCards(@Url String url, @Query("columnID") String columnID,
                                        @Query("columnType") int columnType, @Query("serviceType") String serviceType);

        @ResponseFields
        @GET
        Observable<CardContent> getCardContent(@Url String url, @Query("columnID") String columnID,
                                               @Query("columnType") int columnType, @Query("serviceType") String serviceType,
                                               @Query("cardId") String cardId, @Query("sortType") String sortType);

        @ResponseFields
        @GET
        Observable<Like> getLike(@Url String url, @Query("type") String type, @Query("telVideoId") String telVideoId,
                                 @Query("shareId") String shareId, @Query("name") String name);

        @ResponseFields
        @GET
        Observable<Like> getLikeStatus(@Url String url, @Query("shareId") String shareId);

        @ResponseFields(path = "$.cards")
        @GET
        Observable<List<Card>> getCardsByType(@Url String url, @Query("columnID") String columnID, @Query("type") int type);

        @ResponseFields(path = "$.locations")
        @GET
        Observable<List<Location>> getLocations(@Url String url, @Query("longitude") String longitude,
                                                @Query("latitude") String latitude);

        @ResponseFields(path = "$.subColumns")
        @GET
        Observable<List<SubColumn>> getSubColumns(@Url String url, @Query("columnID") String columnID);

        @ResponseFields
        @GET
        Observable<RecommendContentList> getRecommendContentList(@Url String url, @Query("columnID") String columnID,
                                                                 @Query("columnType") String columnType,
                                                                 @Query("contentNum") int contentNum,
                                                                 @Query("sourceScreenId") int sourceScreenId,
                                                                 @Query("serviceType") String serviceType);
    }
}
