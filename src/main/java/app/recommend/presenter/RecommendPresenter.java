package app.recommend.presenter;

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
import h.d0.a.b_2;

import java.util.List;

import l.b.c0.c.a_2;
import l.b.f0.g_2;
import l.b.f0.h_2;
import l.b.p_2;

/**
 * The service, cardViewFactory and cardCache fields are public so the injector can set them after
 * construction. They are null until then, and every load method needs service.
 */
public class RecommendPresenter extends LifecycleBase {

    public RecommendApi service;
    public CardViewMapper cardViewFactory;
    public CardCacheRepository cardCache;

    public LifecycleBus<List<RecommendCarousel>> carouselsData = new LifecycleBus<>();
    public boolean carouselsLoaded;
    public String columnId;

    /**
     * Paging token sent with each content request and replaced by the value from the response, so
     * pages must be requested in sequence. reset() returns it to "".
     */
    public String cursor = "";

    public RecommendPresenter(b_2 context) {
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

    /**
     * The base presenter has no sub-columns, so it always requests sub-column "0".
     */
    public p_2<List<RecommendContent>> loadContent(int pageIndex, int pageSize) {
        return loadCarousels().e().a(loadContentPage("0", pageIndex, pageSize));
    }

    public p_2<List<RecommendContent>> loadContentPage(String subColumnId, int pageIndex, int pageSize) {
        return service.getRecommendContentList(columnId, subColumnId, pageIndex, pageSize, cursor)
                .d(new h_2<RecommendContentList, List<RecommendContent>>() {
                    @Override
                    public List<RecommendContent> apply(RecommendContentList content) throws Exception {
                        // The next request sends whatever getColumnSize() returned here as its
                        // cursor.
                        cursor = content.getColumnSize();
                        return content.getItems();
                    }
                });
    }

    public p_2<List<CardView>> loadCardViews(String url, int pageSize, String spinner, String cursor) {
        return service.getCardContent(url, pageSize, spinner, cursor, null)
                .d((content) -> {
                    return cardViewFactory.convertCardContentWithId(content, url);
                });
    }

    public p_2<CardContent> loadCardContent(String url, int pageIndex, String spinner, String cursor, String apiVersion) {
        return service.getCardContent(url, pageIndex, spinner, cursor, apiVersion);
    }

    /**
     * request cards of url, backed by cache
     * @param pageIndex index of page
     * @return cards of page
     */
    public p_2<List<Card>> loadCardList(String url, int pageIndex, boolean isPage, String type, String id) {
        // The type string is the cache key, so calls with the same type read and overwrite the
        // same cached list.
        return cardCache.loadCardsWithCache(isPage, service.getCards(url, pageIndex, id), type);
    }

    public p_2<List<RecommendCarousel>> loadCarousels() {
        s.a.a_2.a("test").d("mCarouselLoaded:  " + carouselsLoaded);
        // Skips the carousel request while the flag is set; only reset() clears it here.
        if (carouselsLoaded) {
            return p_2.m();
        }
        // Always asks for 10 carousels.
        return service.getRecommendCarousel(columnId, 10)
                .a(a_2.a()).d(new g_2<List<RecommendCarousel>>() {
                    @Override
                    public void accept(List<RecommendCarousel> recommendCarousels) throws Exception {
                        carouselsData.post(recommendCarousels);
                    }
                });
    }

    /**
     * Clears paging and carousel state only; subclasses that keep more state override this and
     * call super first.
     */
    public void reset() {
        cursor = "";
        carouselsLoaded = false;
    }
}
