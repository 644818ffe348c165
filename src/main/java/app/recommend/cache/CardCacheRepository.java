package app.recommend.cache;

import com.torsazo.omc.data.bean.recommend.Card;

import app.cache3.ObjectCache;
import h.v.a.v;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import l.b.f0.g_2;
import l.b.f0.h_2;
import l.b.p_2;
import l.b.s_2;

/**
 * cacheStore must be set before loadCardsWithCache is called. Remote results are written through
 * to the cache, and the cache is read only after a failed request.
 */
public class CardCacheRepository {

    public ObjectCache cacheStore;

    public p_2<List<Card>> loadCardsWithCache(boolean onlyCache,
            p_2<List<Card>> remoteData, final String cacheKey) {
        return remoteData.d(new g_2<List<Card>>() {
            @Override
            public void accept(List<Card> cards) throws Exception {
                // Writes every list received under cacheKey, using the same List<Card> type given
                // to get below so the entry reads back as cards.
                cacheStore.put(cacheKey, cards, v.a(List.class, new Type[]{Card.class}));
            }
        }).e(new h_2<Throwable, s_2<? extends List<Card>>>() {
            @Override
            public s_2<? extends List<Card>> apply(Throwable throwable) throws Exception {
                // Only IOException falls back to the cache. Any other error, or a cache miss,
                // passes the original throwable on unchanged.
                if (throwable instanceof IOException) {
                    List<Card> cardList = cacheStore.get(cacheKey,
                            v.a(List.class, new Type[]{Card.class}));
                    if (cardList != null) {
                        s.a.a_2.a("Request [%s] return cached data", cacheKey);
                        return p_2.c(cardList);
                    }
                }
                return p_2.a(throwable);
            }
        });
    }

}
