/*
 * Activity base that publishes each lifecycle stage into a BehaviorSubject, so Rx streams can be
 * tied to the activity through RxLifecycle. CREATE, START and RESUME are sent after the super
 * call, and PAUSE, STOP and DESTROY before it. Subscribers therefore never see a stage the
 * framework has not entered, and they are released before the framework leaves it.
 */
package app.ui.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

/**
 * 描述：用于管理生命周期
 ****/

public abstract class LifecycleActivity extends android.support.v7.app.AppCompatActivity implements com.trello.rxlifecycle2.LifecycleProvider<ActivityEvent> {
    /**
     * Replays the latest event to new subscribers, which lets bindToLifecycle pick the matching
     * end event.
     */
    public final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // A stream bound after START ends at STOP, and one bound after RESUME ends at PAUSE.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
}
