package app.di2;

import l.b.a0;
import l.b.b0;
import l.b.d0.b_2;
import l.b.e_2;
import l.b.f0.g_2;
import l.b.f_2;
import l.b.j_2;
import l.b.k_2;
import l.b.m_2;
import l.b.n_2;
import l.b.o_2;
import l.b.p_2;
import l.b.s_2;
import l.b.t;

import s.a.a_2;

/**
 * Each a(...) overload wraps one stream type (single, completable, maybe, observable) with logging
 * under the same tag.
 */
public class LogTransformer<T> implements f_2, g_2<Throwable>, n_2<T, T >, t<T, T>, j_2<T, T>, b0<T, T> {
    public final String tag;

    public LogTransformer(String tag) {
        this.tag = tag;
    }

    @Override
    public a0<T> a(l.b.w<T> single) {
        // The callback gets either a value or a throwable. A non-null throwable is logged as an
        // error; otherwise the value is logged as success.
        return single.c((g_2<b_2>) disposable -> logSubscribe())
                .a((t, throwable) -> {
                    if (throwable != null) {
                        a_2.b(throwable, "%s onError", tag);
                    } else {
                        a_2.a("%s onSuccess: %s", tag, t);
                    }
                });
    }

    @Override
    public e_2 a(l.b.a_2 completable) {
        // Reuses this object's accept(Throwable), where a null throwable is logged as completion.
        return completable.c((g_2<b_2>) disposable -> logSubscribe())
                .b(this);
    }

    @Override
    public m_2<T> a(k_2<T> maybe) {
        return maybe.b((g_2<b_2>) disposable -> logSubscribe())
                .a((t, throwable) -> {
                    if (throwable != null) {
                        a_2.b(throwable, "%s onError", tag);
                    } else {
                        a_2.a("%s onSuccess: %s", tag, t);
                    }
                });
    }

    @Override
    public s_2<T> a(p_2<T> observable) {
        // Notifications are checked in order: value, completion, error. One that matches none is
        // not logged.
        return observable.e(disposable -> logSubscribe())
                .b((g_2<o_2<T>>) tObserver -> {
                    if (tObserver.e()) {
                        a_2.a("%s onNext: %s", tag, tObserver.b());
                    } else if (tObserver.c()) {
                        a_2.a("%s onComplete", tag);
                    } else if (tObserver.d()) {
                        a_2.b(tObserver.a(), "%s onError", tag);
                    }
                });
    }

    /**
     * Shared by all four overloads, so the subscribe line has the same format everywhere.
     */
    public final void logSubscribe() {
        a_2.a("%s doOnSubscribe", tag);
    }

    /**
     * A null throwable means the source completed.
     */
    @Override
    public void accept(Throwable throwable) {
        if (throwable != null) {
            a_2.b(throwable, "%s onError", tag);
        } else {
            a_2.a("%s onComplete", tag);
        }
    }
}
