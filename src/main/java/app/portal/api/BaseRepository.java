package app.portal.api;

import l.b.f0.h_2;
import l.b.p_2;
import l.b.w;

public abstract class BaseRepository<D> {

    public p_2<D> source;

    /**
     * This leaves source null, so setSource must run before flatMapObservable or flatMapSingle.
     */
    public BaseRepository() {

    }

    public BaseRepository(p_2<D> source) {
        setSource(source);
    }

    public void setSource(p_2<D> source) {
        this.source = source;
    }

    public <T> w<T> flatMapObservable(h_2<D, w<T>> s) {
        return source.c().b(s);
    }

    public <T> p_2<T> flatMapSingle(h_2<D, p_2<T>> s) {
        return source.c().c(s);
    }

}
