/*
 * Wraps a remote card request so each list it emits is written to a shared object cache under the
 * given key, and a later I/O failure falls back to the list stored under that key. cacheStore is
 * set from outside after construction, by the factory or injector. The fallback applies only to
 * IOException: any other error, or an IOException with nothing cached for the key, is passed on
 * unchanged.
 */
package app.recommend.cache;
import timber.log.Timber;

import com.torsazo.omc.data.bean.recommend.Card;

import app.cache3.ObjectCache;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class CardCacheRepository {

    public ObjectCache cacheStore;

    public Observable<List<Card>> loadCardsWithCache(boolean onlyCache,
            Observable<List<Card>> remoteData, final String cacheKey) {
        return remoteData.doOnNext(new Consumer<List<Card>>() {
            @Override
            public void accept(List<Card> cards) throws Exception {
                cacheStore.put(cacheKey, cards, Types.newParameterizedType(List.class, new Type[]{Card.class}));
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<Card>>>() {
            @Override
            public ObservableSource<? extends List<Card>> apply(Throwable throwable) throws Exception {
                if (throwable instanceof IOException) {
                    List<Card> cardList = (List<Card>) cacheStore.get(cacheKey,

                            Types.newParameterizedType(List.class, new Type[]{Card.class}));
                    // For example, an IOException with a list already stored for this key emits
                    // that list once and then completes, so subscribers see cached cards instead
                    // of the error.
                    if (cardList != null) {
                        Timber.d("Request [%s] return cached data", cacheKey);
                        return Observable.just(cardList);
                    }
                }
                return Observable.error(throwable);

            }
        });
    }

}
