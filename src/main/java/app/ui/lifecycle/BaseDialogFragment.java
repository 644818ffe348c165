/*
 * Dialog fragment base that reports each fragment lifecycle stage to RxLifecycle through a
 * BehaviorSubject. It binds ButterKnife views between onViewCreated and onDestroyView and forwards
 * cancel and dismiss callbacks to optional listeners. Creation-side events are emitted after the
 * super call and teardown-side events before it, so subscribers see a stage only after the
 * framework has entered it and are cut off before the framework leaves it. cancel() reaches
 * onCancel indirectly: it posts a message to CancelHandler, which calls back into this fragment on
 * a later pass of the handler's looper.
 */
package app.ui.lifecycle;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;

public class BaseDialogFragment extends dagger.android.support.DaggerAppCompatDialogFragment implements com.trello.rxlifecycle2.LifecycleProvider<FragmentEvent> {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, which is how
     * bindToLifecycle knows the current stage when a stream is bound late.
     */
    public final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Guards cancel() so the cancel message is posted only once per instance.
     */
    public boolean cancelled = false;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new CancelHandler(this);
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Sets a listener to be invoked when the dialog is canceled. <p/> <p>This will only be invoked
     * when the dialog is canceled, if the creator needs to know when it is dismissed in general, use
     * {@link BaseDialogFragment#setOnDismissListener}.
     */
    public BaseDialogFragment setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Sets a listener to be invoked when the dialog is dismissed.
     */
    public BaseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        // hide() exposes only the Observable side, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // Ends the bound stream at the event paired with the latest one: a stream bound after
        // CREATE_VIEW ends at DESTROY_VIEW, and one bound after RESUME ends at PAUSE.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Ends the stream at the given event, whatever the current stage is.
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * The cancel message is posted at most once per instance, while the trailing dismiss() call runs on
     * every call.
     */
    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            // The message carries this fragment as its object, and CancelHandler casts it to
            // OnCancelListener, which DialogFragment implements. So onCancel runs on a later
            // looper pass, while the dismiss() below runs immediately.
            Message.obtain(handler, 0, this).sendToTarget();
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Runs after super.onDestroyView and releases the view references bound in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // The listener fires after the framework's own dismiss handling in super.
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Static nested class that holds the fragment only weakly, so the handler itself adds no
     * strong reference to it.
     */
    public static final class CancelHandler extends Handler {
        public final WeakReference<BaseDialogFragment> fragmentRef;

        public CancelHandler(BaseDialogFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Calls onCancel on the message's object with the fragment's dialog, looked up when the
         * message is delivered rather than when cancel() was called.
         */
        @Override
        public void handleMessage(Message msg) {
            ((DialogInterface.OnCancelListener) msg.obj).onCancel(fragmentRef.get().getDialog());
        }
    }
}
