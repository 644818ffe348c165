/*
 * Turns each upstream total of seconds into a countdown of remaining seconds and keeps the given
 * button disabled while it runs. The button is disabled on subscribe and re-enabled on completion
 * or error, but only when guard returns true at that moment.
 */
package app.usercenter;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.schedulers.Schedulers;

public class CountdownButtonTransformer implements ObservableTransformer<Integer, Integer> {

    public final TextView button;
    public final BooleanSupplier guard;

    public CountdownButtonTransformer(TextView button, BooleanSupplier guard) {
        this.button = button;
        this.guard = guard;
    }

    @Override
    public ObservableSource<Integer> apply(Observable<Integer> upstream) {
        // For total 3, intervalRange emits ticks 0, 1 and 2 one second apart, starting at once,
        // which map to 3, 2 and 1; ticks run on the io scheduler and move to the main thread
        // before touching the view.
        return upstream
            //订阅时，button置不可点击
            .doOnSubscribe(disposable -> button.setEnabled(false))
            .flatMap(total -> Observable.intervalRange(0, total, 0, 1, TimeUnit.SECONDS, Schedulers.io()).map(tick -> total - tick))
            .observeOn(AndroidSchedulers.mainThread())
            .map(Long::intValue)
            .doOnError(error -> {
                if (guard.getAsBoolean()) button.setEnabled(true);
            })
            .doOnComplete(() -> {
                if (guard.getAsBoolean()) button.setEnabled(true);
            });
    }
}
