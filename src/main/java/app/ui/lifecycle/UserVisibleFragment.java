/*
 * Fragment base that tracks whether it is actually in front of the user and reports only changes
 * of that state. Visibility is recomputed whenever the hidden state, the user-visible hint or the
 * resumed state changes. Each change goes first to the optional listener and then down to child
 * fragments of the same type. ButterKnife views are bound in onViewCreated and released in
 * onDestroyView.
 */
package app.ui.lifecycle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class UserVisibleFragment extends InjectableFragment {
    public Unbinder mUnbinder;
    /**
     * Holds the last dispatched state. It starts false, so the first resume while visible reports
     * true.
     */
    public boolean mVisibleForUser;
    public OnUserVisibilityChangedListener mOnUserVisibilityChangedListener;

    private void dispatchUserVisibilityChange() {
        dispatchUserVisibilityChange(isVisibleForUser());
    }

    private void dispatchUserVisibilityChange(boolean visibleForUser) {
        // Equal values are dropped, so repeated callbacks with no change fire nothing.
        if (mVisibleForUser != visibleForUser) {
            mVisibleForUser = visibleForUser;
            onUserVisibilityChanged(mVisibleForUser);
        }
    }

    public boolean isVisibleForUser() {
        // All three must hold: the fragment is shown with its view attached, the hint is true, and
        // it is resumed.
        return isVisible() && getUserVisibleHint() && isResumed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchUserVisibilityChange();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchUserVisibilityChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchUserVisibilityChange();
    }

    public void onUserVisibilityChanged(boolean visibilityForUser) {
        if (mOnUserVisibilityChangedListener != null) {
            mOnUserVisibilityChangedListener.onVisibilityChanged(visibilityForUser);
        }

        List<Fragment> embeddedFragments = getChildFragmentManager().getFragments();
        for (Fragment embeddedFragment : embeddedFragments) {
            if (embeddedFragment instanceof UserVisibleFragment) {
                UserVisibleFragment fragment = (UserVisibleFragment) embeddedFragment;
                // A hidden parent forces its children to false without checking them, since a
                // child can still report itself visible. A shown parent lets each child recompute
                // its own state.
                if (!visibilityForUser) {
                    fragment.dispatchUserVisibilityChange(false);
                } else {
                    fragment.dispatchUserVisibilityChange();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    public void setOnUserVisibilityChangedListener(OnUserVisibilityChangedListener onUserVisibilityChangedListener) {
        mOnUserVisibilityChangedListener = onUserVisibilityChangedListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisibilityChange();
    }

    public interface OnUserVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

}
