/*
 * Holds an Observable source of some value D, which is a gateway URL in this package's subclasses.
 * Requests are built from its first emission through flatMapSingle or flatMapObservable.
 */
package app.portal.api;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

public abstract class BaseRepository<D> {

    public Observable<D> source;

    /**
     * This leaves source null, so setSource must run before flatMapSingle or flatMapObservable.
     */
    public BaseRepository() {

    }

    public BaseRepository(Observable<D> source) {
        setSource(source);
    }

    public void setSource(Observable<D> source) {
        this.source = source;
    }

    public <T> Single<T> flatMapSingle(Function<D, Single<T>> mapper) {
        // firstOrError takes only the first item, so later emissions are ignored. An empty source
        // fails with NoSuchElementException instead of completing silently.
        return source.firstOrError().flatMap(mapper);
    }

    public <T> Observable<T> flatMapObservable(Function<D, Observable<T>> mapper) {
        return source.firstOrError().flatMapObservable(mapper);
    }

}
