/*
 * Glide listener that turns the load of one splash advert image into the result of a Completable.
 * When the image is ready, it reports the display to CollectionManager with the advert's position
 * id and ad id, then completes. When loading fails, it passes the exception on as an error. Both
 * callbacks return false, so Glide still applies the image, or its failure handling, to the
 * target.
 */
package app.start;

import com.dalsanex.dvt4.logic.advertisement.data.AdvDataList;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import io.reactivex.CompletableEmitter;

import app.collection.CollectionManager;

public class AdvertLoadListener implements RequestListener<String, GlideDrawable> {

    public final AdvDataList advertData;
    public final CompletableEmitter resultEmitter;

    public AdvertLoadListener(StartBaseActivity activity, CompletableEmitter emitter, AdvDataList data) {
        resultEmitter = emitter;
        advertData = data;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model,
                     Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        CollectionManager.getInstance().sendAdvertisement(advertData.adPositionId, "0", advertData.adId, "", "02");

        resultEmitter.onComplete();
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        resultEmitter.onError(e);
        return false;
    }
}
