/*
 * Finds the Toolbar with id ViewIds.toolbar in an activity or in a fragment's view, and configures
 * it through chained calls. setNavigationListener installs the toolbar as the activity's support
 * action bar and gives it a back icon. The title setters clear the action bar's and the toolbar's
 * own titles and write into the separate title TextView instead. ToolbarHost lets a screen expose
 * its helper.
 */
package app.ui.util;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import app.player.config2.DrawableResources;
import app.main.ViewIds;

public class ToolbarHelper {

    public interface ToolbarHost {
        ToolbarHelper getToolbarHelper();
    }

    public final int toolbarId = ViewIds.toolbar;
    public final int titleViewId = ViewIds.toolbar_title;

    public Toolbar toolbar;
    public TextView titleView;
    public AppCompatActivity activity;
    public Fragment fragment;

    public ToolbarHelper(AppCompatActivity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * The fragment's view must already exist and its activity must be an AppCompatActivity;
     * otherwise getView returns null or the cast fails.
     */
    public ToolbarHelper(Fragment fragment) {
        this.activity = (AppCompatActivity) fragment.getActivity();
        this.fragment = fragment;
        initViews();
    }

    public ToolbarHelper setBackNavigation() {
        setNavigationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.navigateBack(getActivity(ToolbarHelper.this), null);
            }
        });
        return this;
    }

    public ToolbarHelper setNavigationListener(View.OnClickListener listener) {
        initViews();
        // Until this runs, getSupportActionBar may return a different bar or null, and
        // setSupportTitle handles null.
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(DrawableResources.ic_back);
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    public ToolbarHelper setTitleRes(int titleRes) {
        // Both built-in titles are cleared so that only the title view shows text. Without a title
        // view, the toolbar shows no title at all.
        setSupportTitle(null);
        toolbar.setTitle(null);
        if (titleView != null) {
            titleView.setText(titleRes);
        }
        return this;
    }

    public ToolbarHelper setTitleText(String text) {
        setSupportTitle(null);
        toolbar.setTitle(null);
        if (titleView != null) {
            titleView.setText(text);
        }
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Looks up the toolbar only while it is still null, so later calls keep the first result.
     * Throws NullPointerException when no toolbar has ViewIds.toolbar. A layout without the
     * toolbar_title view leaves titleView null.
     */
    public final void initViews() {
        if (toolbar == null) {
            toolbar = fragment != null ? findToolbar(fragment) : findToolbar(activity);
            if (toolbar == null) throw new NullPointerException("toolbar == null");

            if (toolbar != null) {
                titleView = (TextView) toolbar.findViewById(titleViewId);
            }
        }
    }

    public final void setSupportTitle(String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }

    public static AppCompatActivity getActivity(ToolbarHelper helper) {
        return helper.activity;
    }

    public final Toolbar findToolbar(AppCompatActivity activity) {
        return (Toolbar) activity.findViewById(toolbarId);
    }

    /**
     * getView returns null until onCreateView has returned, so calling this earlier throws
     * NullPointerException.
     */
    public Toolbar findToolbar(Fragment fragment) {
        return (Toolbar) fragment.getView().findViewById(toolbarId);
    }
}
