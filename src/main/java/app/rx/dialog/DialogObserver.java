/*
 * An Rx observer that shows an indeterminate progress dialog with the given message when
 * subscribed, and dismisses it when the stream succeeds, completes or fails, logging any error. It
 * works for both Observable and Single streams.
 */
package app.rx.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import timber.log.Timber;

@Deprecated
public class DialogObserver<T> implements Observer<T>, SingleObserver<T> {
    
    /*
     * Fields.
     */
    public MaterialDialog dialog;
    
    public Context context;
    
    public String message;
    
    /*
     * Constructors.
     */
    public DialogObserver(Context context) {
        this(context, null);
    }
    
    public DialogObserver(Context context, String message) {
        this.context = context;
        this.message = message;
    }
    
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    
    /**
     * Any dialog already shown is dismissed first, so the observer holds at most one dialog at a
     * time.
     */
    public void showDialog(CharSequence content) {
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content);
        builder.progress(true,0);
        dialog = builder.build();
        dialog.show();
    }
    
    /*
     * Public methods.
     */
    @Override
    public void onSubscribe(Disposable d) {
        showDialog(message);
    }
    
    @Override
    public void onNext(T t) {
    }
    
    @Override
    public void onSuccess(T t) {
        // A Single's success is handled like an Observable's completion and dismisses the dialog;
        // the value itself is ignored, as in onNext.
        onComplete();
    }
    
    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        dismissDialog();
    }
    
    @Override
    public void onComplete() {
        dismissDialog();
    }
}
