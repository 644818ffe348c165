package app.recommend.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.network.di.NetworkProvidersModule;
import com.torsazo.omc.data.bean.recommend.AutoValue_Card;
import com.torsazo.omc.data.bean.recommend.Card;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.cache3.ObjectCache;
import app.player.config2.ConfigProvider;
import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home recommendation cards: shown from the cache when the portal cannot be reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardCacheRepositoryTest {

    private CardCacheRepository repository;
    private ConfigProvider config;
    private final List<Card> cards = Collections.<Card>singletonList(
            new AutoValue_Card("c1", "热播", "vod", "medium", "1", "6", Collections.emptyList(), "0"));

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("cards").toFile();
        config = (ConfigProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ConfigProvider.class},
                (proxy, method, args) -> "getFilesDir".equals(method.getName()) ? dir
                        : "isDebug".equals(method.getName()) ? false : null);
        repository = new CardCacheRepository();
        repository.cacheStore = new ObjectCache(config, NetworkProvidersModule.createMoshi());
    }

    @Test
    public void cardsOfTheLastAnswerAreServedWhenTheNetworkFails() {
        repository.loadCardsWithCache(false, Observable.just(cards), "home").test().assertValue(cards);

        repository.loadCardsWithCache(false, Observable.<List<Card>>error(new IOException("offline")), "home")
                .test()
                .assertNoErrors()
                .assertValue(cards);
    }

    @Test
    public void clearingTheHttpCacheKeepsTheCachedCards() throws IOException {
        repository.loadCardsWithCache(false, Observable.just(cards), "home").test();
        okhttp3.Cache httpCache = NetworkProvidersModule.buildOkHttpClient(config, 15000).cache();
        httpCache.initialize();
        httpCache.delete();

        CardCacheRepository restarted = new CardCacheRepository();
        restarted.cacheStore = new ObjectCache(config, NetworkProvidersModule.createMoshi());
        restarted.loadCardsWithCache(false, Observable.<List<Card>>error(new IOException("offline")), "home")
                .test()
                .assertValue(cards);
    }

    @Test
    public void aPortalErrorIsNotHiddenByTheCache() {
        repository.loadCardsWithCache(false, Observable.just(cards), "home").test();
        IllegalStateException portalError = new IllegalStateException("code 500");

        List<Throwable> errors = repository.loadCardsWithCache(false, Observable.<List<Card>>error(portalError), "home")
                .test().assertNoValues().errors();

        assertEquals(1, errors.size());
        assertSame(portalError, errors.get(0));
    }

    @Test
    public void theNetworkErrorPassesOnWhenNothingIsCached() {
        IOException offline = new IOException("offline");

        List<Throwable> errors = repository.loadCardsWithCache(false, Observable.<List<Card>>error(offline), "never")
                .test().assertNoValues().errors();

        assertSame(offline, errors.get(0));
    }
}
