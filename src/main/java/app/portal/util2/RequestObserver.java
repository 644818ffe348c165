/*
 * Relays results from a BaseManager callback into an Rx emitter. Each result is emitted, and for a
 * single request the callback is then unregistered and the stream completed. An error is forwarded
 * and likewise unregisters the callback.
 */
package app.portal.util2;

import io.reactivex.ObservableEmitter;

public class RequestObserver extends KeyedResultCallback {
    public final Request owner;
    public final ObservableEmitter downstream;

    public RequestObserver(Request owner, Class responseClass, String url, String[] headers, String tag, int requestCode, int responseCode, ObservableEmitter downstream) {
        super(responseClass, url, headers, tag, requestCode, responseCode);
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void onResult(Object t) {
        downstream.onNext(t);
        // Non-single requests stay registered and keep emitting until disposed or failed.
        if (Request.isSingle(owner)) {
            Request.getTarget(owner).removeCallback(this);
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Exception e) {
        downstream.onError(e);
        Request.getTarget(owner).removeCallback(this);
    }
}
