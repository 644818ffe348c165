package app.ui.lifecycle;

import android.os.Bundle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import l.b.p_2;

/**
 * 描述：用于管理生命周期
 ****/

public abstract class LifecycleActivity extends c.b.i.a.d_2 implements h.d0.a.b_2<ActivityEvent> {
    /**
     * CREATE, START and RESUME are emitted after super, while PAUSE, STOP and DESTROY are emitted
     * before super. Work bound to an end event therefore stops before the activity tears down.
     */
    public final l.b.l0.a_2<ActivityEvent> lifecycleSubject = l.b.l0.a_2.o();

    @Override
    public final <T> h.d0.a.c_2<T> bindToLifecycle() {
        return h.d0.a.e.a_2.a(lifecycleSubject);
    }

    @Override
    public final <T> h.d0.a.c_2<T> bindUntilEvent(ActivityEvent event) {
        return h.d0.a.d_2.a(lifecycleSubject, event);
    }

    public final p_2<ActivityEvent> lifecycle() {
        return lifecycleSubject.d();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        // Emitted before super, so subscriptions ending at DESTROY finish while the activity is
        // still usable.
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
