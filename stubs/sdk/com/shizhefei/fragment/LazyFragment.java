// Stands in for ViewPagerIndicator (shizhefei)'s com.shizhefei.fragment.LazyFragment.
// A plain stand-in written from the app's calls, not the library's code: a support fragment whose
// content is built (onCreateViewLazy) only once it is visible to the user, and which reports
// onResumeLazy / onPauseLazy while it is both resumed and visible.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {

    private FrameLayout root;
    private LayoutInflater inflater;
    private Bundle savedState;
    private boolean created;
    private boolean lazyResumed;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    private void createLazy() {
        created = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (root == null) {
            return;
        }
        if (isVisibleToUser && !created) {
            createLazy();
        }
        if (isVisibleToUser && isResumed() && !lazyResumed) {
            lazyResumed = true;
            onResumeLazy();
        } else if (!isVisibleToUser && lazyResumed) {
            lazyResumed = false;
            onPauseLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created && getUserVisibleHint() && !lazyResumed) {
            lazyResumed = true;
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lazyResumed) {
            lazyResumed = false;
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
        created = false;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    public void setContentView(int layoutResID) {
        root.removeAllViews();
        inflater.inflate(layoutResID, root, true);
    }

    public View findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }
}
