package app.rx.dialog;

import app.webview.ContentLoadingDialog;

import c.b.h.a.j_2;

import l.b.a0;
import l.b.b0;
import l.b.e_2;
import l.b.f_2;
import l.b.p_2;
import l.b.s_2;
import l.b.t;
import l.b.w;

/**
 * Every stream kind uses the same fragment tag for its loading dialog.
 */
public final class DialogTransformers {
    
    /*
     * Fields.
     */
    private static final String TAG_LOADING_DIALOG = "content-loading-dialog";
    
    /*
     * Public methods.
     */
    public static <U> LoadingDialogTransformer<U> withLoadingDialog(j_2 fragmentManager) {
        return new LoadingDialogTransformer<>(fragmentManager);
    }
    
    /*
     * Inner classes.
     */
    public static class LoadingDialogTransformer<U> implements
            t<U, U>, b0<U, U>, l.b.j_2<U, U>, l.b.n_2<U, U>, f_2 {
        
        /**
         * One instance can be applied to any of the four upstream kinds.
         */
        public final j_2 fragmentManager;
        
        public LoadingDialogTransformer(j_2 fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
        
        @Override
        public a0<U> a(w<U> upstream) {
            // The dialog is created each time the transformer is applied, so all subscribers of
            // the returned stream share it.
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            return upstream.c(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .d((u) -> dialog.hideDelayed())
                    .b(t -> dialog.hideDelayed());
        }
        
        @Override
        public e_2 a(l.b.a_2 upstream) {
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            return upstream.c(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .a(dialog::hideDelayed)
                    .a(t -> dialog.hideDelayed());
        }
        
        @Override
        public l.b.m_2<U> a(l.b.k_2<U> upstream) {
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            return upstream.b(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .a(dialog::hideDelayed)
                    .a(t -> dialog.hideDelayed());
        }
        
        @Override
        public s_2<U> a(p_2<U> upstream) {
            ContentLoadingDialog dialog = new ContentLoadingDialog();
            // The last hook takes a Throwable, so the dialog is also told to hide when the stream
            // fails, not only when it ends normally.
            return upstream.e(disposable ->
                    dialog.showDelayed(fragmentManager, TAG_LOADING_DIALOG))
                    .c((dialog::hideDelayed))
                    .c((Throwable t) -> dialog.hideDelayed());
        }
    }
}
