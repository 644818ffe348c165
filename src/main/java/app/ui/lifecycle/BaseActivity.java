/*
 * Base activity that adds four things to its injectable, lifecycle-reporting parent: a destroyed
 * flag for older platforms, view binding after every setContentView, CollectionManager
 * notifications on start and stop, and a transparent status bar helper. The window is cached in
 * onCreate, so setFullTransparentBar must run only after onCreate. intentToFragmentArguments is
 * static and stands apart from the rest, turning an intent into fragment arguments.
 */
package app.ui.lifecycle;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import app.collection.CollectionManager;

public class BaseActivity extends InjectableActivity {

    /**
     * Set in onDestroy and read by isDestroyed only below API 17, where the framework method is
     * absent.
     */
    public boolean mDestroyed;

    /**
     * Cached in onCreate after super returns, so it is null before then.
     */
    public Window mWindow;

    /**
     * Builds a fresh bundle from the intent's data URI, stored under "_uri", and then all of its
     * extras. Extras are copied last, so an extra named "_uri" replaces the URI. An intent with a
     * data URI and an extra id=5 gives a bundle holding both keys; a null intent gives an empty
     * bundle.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            arguments.putParcelable("_uri", uri);
        }

        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }

    @Override
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return mDestroyed;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
    }

    @Override
    public void onDestroy() {
        // The flag is set before super, so isDestroyed already reports true on older platforms
        // during the rest of teardown.
        mDestroyed = true;
        super.onDestroy();
        isDestroyed();
    }

    @Override
    public void onStart() {
        // Runs before super.onStart on every start of this activity, not only the first.
        CollectionManager.obtain(getApplicationContext()).onAppOpened();
        super.onStart();

    }

    @Override
    public void onStop() {
        // onAppClosed is called only when isOffline reports true at stop time; otherwise nothing
        // is reported on stop.
        if (CollectionManager.obtain(getApplicationContext()).isOffline()) {
            CollectionManager.obtain(getApplicationContext()).onAppClosed();
        }
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows super so the views exist. Each setContentView overload binds, so every
        // way of setting content wires the annotated fields.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    /**
     * Has no effect below API 19. From API 21 content is laid out beneath the status bar and the
     * bar is drawn transparent; on API 19 and 20 the translucent-status window flag is used
     * instead.
     */
    public void setFullTransparentBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                View decorView = mWindow.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds, so this flag is added first.
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏为透明
                mWindow.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // Read-modify-write of the window attributes keeps the existing flags and only ORs
                // in the translucent status flag.
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                mWindow.setAttributes(attributes);
            }
        }
    }
}
