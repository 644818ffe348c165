/*
 * Loads one column of the recommend page: carousels first, then pages of content, plus card lists
 * and card views for a URL. State is kept between calls: carouselsLoaded limits the carousel
 * request to once until reset, and cursor carries the value from each content page into the next
 * request. The service, mapper and card cache are fields set after construction, and requests read
 * columnId, so setColumnId comes before loading. Carousel lists go to observers through
 * carouselsData rather than through the returned streams.
 */
package app.recommend.presenter;
import timber.log.Timber;

import com.torsazo.omc.data.bean.recommend.Card;
import com.torsazo.omc.data.bean.recommend.CardContent;
import com.torsazo.omc.data.bean.recommend.Content;
import com.torsazo.omc.data.bean.recommend.RecommendCarousel;
import com.torsazo.omc.data.bean.recommend.RecommendContent;
import com.torsazo.omc.data.bean.recommend.RecommendContentList;
import com.torsazo.omc.recommend.presenter.CardView;

import h.y.d.b.lifecycle.LifecycleBase;
import h.y.d.b.lifecycle.LifecycleBus;
import app.portal.api.RecommendApi;
import app.recommend.cache.CardCacheRepository;
import app.recommend.mapper.CardViewMapper;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class RecommendPresenter extends LifecycleBase {

    public RecommendApi service;
    public CardViewMapper cardViewFactory;
    public CardCacheRepository cardCache;

    /**
     * Observers read this bus through getCarousels, and it receives each carousel list that
     * loadCarousels loads.
     */
    public LifecycleBus<List<RecommendCarousel>> carouselsData = new LifecycleBus<>();
    public boolean carouselsLoaded;
    public String columnId;

    /**
     * Starts empty, so the first page request sends an empty cursor. loadContentPage replaces it
     * with the value from each response, and reset empties it again.
     */
    public String cursor = "";

    public RecommendPresenter(LifecycleProvider context) {
        super(context);
    }

    public void setColumnId(String id) {
        columnId = id;
    }

    public LifecycleBus<List<RecommendCarousel>> getCarousels() {
        return carouselsData;
    }

    public void setSource(String source) {
        cardViewFactory.setPageType(source);
    }

    public CardView toCardView(Content content) {
        return cardViewFactory.convertContent(content);
    }

    public Observable<List<RecommendContent>> loadContent(int pageIndex, int pageSize) {
        // ignoreElements drops the carousel list, which reaches observers through carouselsData,
        // and andThen starts the page request for sub column "0" only after the carousel step
        // completes. When carousels are already loaded, the empty Observable completes at once; a
        // carousel error ends the chain before any page is requested.
        return loadCarousels().ignoreElements().andThen(loadContentPage("0", pageIndex, pageSize));
    }

    public Observable<List<RecommendContent>> loadContentPage(String subColumnId, int pageIndex, int pageSize) {
        return service.getRecommendContentList(columnId, subColumnId, pageIndex, pageSize, cursor)
                .map(new Function<RecommendContentList, List<RecommendContent>>() {
                    @Override
                    public List<RecommendContent> apply(RecommendContentList content) throws Exception {
                        // The value from getColumnSize becomes the cursor field, and that field is
                        // what the next loadContentPage call sends.
                        cursor = content.getColumnSize();
                        return content.getItems();
                    }
                });
    }

    /**
     * The cursor parameter shadows the field, so this request neither reads nor updates the paging
     * cursor. The API version is passed as null.
     */
    public Observable<List<CardView>> loadCardViews(String url, int pageSize, String spinner, String cursor) {
        return service.getCardContentWithExtra(url, pageSize, spinner, cursor, null)
                .map((content) -> {
                    return cardViewFactory.convertCardContentWithId(content, url);
                });
    }

    public Observable<CardContent> loadCardContent(String url, int pageIndex, String spinner, String cursor, String apiVersion) {
        return service.getCardContentWithExtra(url, pageIndex, spinner, cursor, apiVersion);
    }

    /**
     * request cards of url, backed by cache
     * @param pageIndex index of page
     * @return cards of page
     */
    public Observable<List<Card>> loadCardList(String url, int pageIndex, boolean isPage, String type, String id) {
        // type is used as the cache key, so each type keeps its own last list, and an I/O failure
        // emits the list last cached for that type. isPage is passed in the onlyCache position.
        return cardCache.loadCardsWithCache(isPage, service.getCards(url, pageIndex, id), type);
    }

    public Observable<List<RecommendCarousel>> loadCarousels() {
        Timber.tag("test").d("mCarouselLoaded:  " + carouselsLoaded);
        // Once a carousel list has been delivered, later calls return an Observable that completes
        // at once without emitting, so loadContent skips the request.
        if (carouselsLoaded) {
            return Observable.empty();
        }
        return service.getRecommendCarousel(columnId, 10)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<RecommendCarousel>>() {

                    @Override
                    public void accept(List<RecommendCarousel> recommendCarousels) throws Exception {
                        // The flag is set only when a list arrives. A failed request leaves it
                        // false, so the next load asks again.
                        carouselsLoaded = true;
                        carouselsData.post(recommendCarousels);
                    }
                });
    }

    /**
     * Returns paging to the first page and makes the next loadContent fetch carousels again.
     * LikePresenter extends it to clear its own map as well.
     */
    public void reset() {
        cursor = "";
        carouselsLoaded = false;
    }
}
