package com.torsazo.omc.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsazo.sanping.gudou.R;

import app.ui.lifecycle.BaseActivity;

/**
 * Hosts one fragment in R.id.content_frame. start() names the fragment class and its arguments;
 * subclasses may give their own layout and pane instead.
 */
public class SinglePaneActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT_CLASS = "SinglePaneActivity.EXTRA_FRAGMENT_CLASS";

    public Fragment fragment;

    public static Intent createIntent(Context context, String fragmentClassName, Bundle arguments) {
        Intent intent = new Intent(context, SinglePaneActivity.class);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClassName);
        return intent;
    }

    /** Started from a non-activity context (a service, the application) it opens a new task. */
    public static void start(Context context, String fragmentClassName, Bundle arguments) {
        Intent intent = createIntent(context, fragmentClassName, arguments);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public int getContentViewResId() {
        return R.layout.activity_singlepane;
    }

    /**
     * The pane named by the start intent; the intent's extras become its arguments.
     */
    public Fragment onCreatePane() {
        String fragmentClassName = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        return Fragment.instantiate(this, fragmentClassName, intentToFragmentArguments(getIntent()));
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        if (savedInstanceState == null) {
            fragment = onCreatePane();
            if (fragment.getArguments() == null) {
                fragment.setArguments(intentToFragmentArguments(getIntent()));
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment, "single_pane").commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag("single_pane");
        }
    }
}
