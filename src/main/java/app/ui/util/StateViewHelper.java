package app.ui.util;

import android.content.Context;
import android.view.View;

/**
 * Shows one of the content, progress, empty and error views of a screen and hides the others.
 * A view that was not given is skipped.
 */
public class StateViewHelper {

    public final Context context;
    public final View contentView;
    public final View progressView;
    public final View emptyView;
    public final View errorView;

    public StateViewHelper(Builder builder) {
        this.context = builder.context;
        this.contentView = builder.contentView;
        this.progressView = builder.progressView;
        this.emptyView = builder.emptyView;
        this.errorView = builder.errorView;
    }

    public final void show(View shown) {
        for (View view : new View[]{contentView, progressView, emptyView, errorView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public static class Builder {
        public final Context context;
        public View contentView;
        public View progressView;
        public View emptyView;
        public View errorView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setProgressView(View view) {
            progressView = view;
            return this;
        }

        public Builder setEmptyView(View view) {
            emptyView = view;
            return this;
        }

        public Builder setErrorView(View view) {
            errorView = view;
            return this;
        }

        public StateViewHelper build() {
            return new StateViewHelper(this);
        }
    }
}
