/*
 * Declares the UBA request hooks that a concrete bridge must implement: eight query methods that
 * each take one string, a mapping from request class to parser class, and an error callback.
 * reportAlt passes its arguments unchanged to onError, and sendResult passes its arguments
 * unchanged to the inherited dispatchBundle, so subclasses change behaviour by overriding those
 * targets.
 */
package app.portal.uba;

import android.os.Bundle;

import app.entity.BaseEntity;
import app.sync.bridge.BaseBridge;

public abstract class UbaEventSink extends BaseBridge {

    public abstract void getFirstWordSearch(String event);

    public abstract void getLiveChannelTop(String event);

    public abstract void getLiveEpgSeriesDesInfo(String event);

    public abstract void getLiveSeriesInfoList(String event);

    public abstract void getProByArtist(String event);

    public abstract void getRecommendList(String event);

    public abstract void getRelevantRecommendList(String event);

    public abstract void getVodRankList(String event);

    /** The parser class that answers a request class. */
    public abstract Class<? extends BaseEntity> resolveRequestClass(Class<? extends BaseEntity> request);

    /** A request that failed before or after it was sent. */
    public abstract void onError(Class<?> request, int code, String message, String caller, String... args);

    public void reportAlt(Class<?> request, int code, String message, String caller, String... args) {
        onError(request, code, message, caller, args);
    }

    public void sendResult(Class<?> caller, int what, Bundle bundle, String... params) {
        dispatchBundle(caller, what, bundle, params);
    }
}
