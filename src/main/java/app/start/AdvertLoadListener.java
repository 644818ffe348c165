package app.start;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import h.f.a.r.j.f.b_2;
import h.f.a.v.c_2;
import h.f.a.v.g.k_2;

/**
 * Routes the splash image load result into the Completable emitter that showAdvert created.
 */
public class AdvertLoadListener implements c_2<String, b_2> {

    public final AdvDataList advertData;
    public final l.b.b_2 resultEmitter;

    public AdvertLoadListener(StartBaseActivity activity, l.b.b_2 emitter, AdvDataList data) {
        resultEmitter = emitter;
        advertData = data;
    }

    @Override
    public boolean a(b_2 resource, String model,
                     k_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {

        // A load is reported before completing, so the report always precedes the next startup
        // step.
        g.a.a.a.a.a.a.c_2.o().a(advertData.adPositionId, "0", advertData.adId, "", "02");

        resultEmitter.onComplete();
        return false;
    }

    @Override
    public boolean a(Exception e, String model, k_2<b_2> target, boolean isFirstResource) {
        // A failed load errors the Completable and leaves handling to the subscriber.
        resultEmitter.onError(e);
        return false;
    }
}
