/*
 * Wraps Rx streams so that a ContentLoadingDialog is shown, through its delayed show, while they
 * run. withLoadingDialog returns one transformer that can be passed to compose on an Observable,
 * Single, Maybe or Completable. Each apply creates its own dialog and shows it under a fixed tag
 * in the given FragmentManager when the stream is subscribed. It asks the dialog to hide on the
 * stream's terminal events.
 */
package app.rx.dialog;

import app.webview.ContentLoadingDialog;

import android.support.v4.app.FragmentManager;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

public final class DialogTransformers {
    
    /*
     * Fields.
     */
    private static final String TAG_LOADING_DIALOG = "content-loading-dialog";
    
    /*
     * Public methods.
     */
    public static <U> LoadingDialogTransformer<U> withLoadingDialog(FragmentManager fragmentManager) {
        return new LoadingDialogTransformer<>(fragmentManager);
    }
    
    /*
     * Inner classes.
     */
    public static class LoadingDialogTransformer<U> implements
            ObservableTransformer<U, U>, SingleTransformer<U, U>, io.reactivex.MaybeTransformer<U, U>, CompletableTransformer {
        
        public final FragmentManager fragmentManager;
        
        public LoadingDialogTransformer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
        
        @Override
        public SingleSource<U> apply(Single<U> upstream) {
            // The dialog is created at apply time, so every subscription to the returned stream
            // shares this one dialog instance.
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            // Only the Single variant also hides on dispose; the other variants hide only on their
            // terminal signals.
            return upstream.doOnSubscribe(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .doOnSuccess((u) -> dialog.hideDelayed())
                    .doOnDispose(dialog::hideDelayed)
                    .doOnError(t -> dialog.hideDelayed());
        }
        
        @Override
        public CompletableSource apply(io.reactivex.Completable upstream) {
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            return upstream.doOnSubscribe(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .doOnComplete(dialog::hideDelayed)
                    .doOnError(t -> dialog.hideDelayed());
        }
        
        @Override
        public io.reactivex.MaybeSource<U> apply(io.reactivex.Maybe<U> upstream) {
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            return upstream.doOnSubscribe(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .doOnComplete(dialog::hideDelayed)
                    .doOnSuccess(u -> dialog.hideDelayed())
                    .doOnError(t -> dialog.hideDelayed());
        }
        
        @Override
        public ObservableSource<U> apply(Observable<U> upstream) {
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            return upstream.doOnSubscribe(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .doOnComplete((dialog::hideDelayed))
                    .doOnError((Throwable t) -> dialog.hideDelayed());
        }
    }
}
