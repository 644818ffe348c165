package app.recommend.presenter;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.portal.api.RecommendApi;
import app.recommend.cache.CardCacheRepository;
import app.recommend.mapper.CardViewMapper;
import com.torsazo.omc.data.bean.recommend.RecommendContent;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sub-column presenter from its factory comes with what it loads through and loads a column. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubColumnPresenterFactoryTest {

    @Test
    public void thePresenterLoadsItsColumnThroughTheGivenService() {
        // A portal with nothing in the column: every request answers with no items.
        RecommendApi service = (RecommendApi) Proxy.newProxyInstance(RecommendApi.class.getClassLoader(),
                new Class<?>[]{RecommendApi.class}, (proxy, method, args) -> Observable.empty());
        CardViewMapper mapper = new CardViewMapper();
        CardCacheRepository cache = new CardCacheRepository();

        SubColumnPresenter presenter = new SubColumnPresenterFactory(() -> null, () -> service, () -> mapper, () -> cache).get();
        presenter.setColumnId("c1");
        TestObserver<List<RecommendContent>> load = presenter.loadContent(1, 10).test();
        shadowOf(Looper.getMainLooper()).idle();

        load.assertNoErrors().assertComplete();
        assertSame(mapper, presenter.cardViewFactory);
        assertSame(cache, presenter.cardCache);
    }
}
