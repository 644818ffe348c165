/*
 * Base activity that styles the status and navigation bars for each platform level and reports app
 * open and close events to the collection manager. onCreate caches the window and its content
 * view, and the bar methods rely on both, so they must run after it. On Lollipop and later the
 * bars are coloured directly. On KitKat a tint manager draws behind translucent bars and the
 * content view is padded by their heights, which resetSystemBarPadding later undoes.
 */
package app.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.collection.CollectionManager;
import com.torsazo.sanping.gudou.R;
import app.main.StringResources;
import app.toast.ToastUtil;
import app.ui.lifecycle.BaseActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class StatusBarActivity extends BaseActivity {
	public SystemBarTintManager tintManager;
	public Window window;
	public View contentView;
	
	@SuppressLint("HandlerLeak")
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
			if (msg.what == 12517377) {
				ToastUtil.showToastLong(getString(StringResources.ott_no_support));
			}
		}
	};

	public void onMessage(Message msg) {
	}

	public final boolean isKitKat(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		window = getWindow();
		contentView = window.getDecorView().findViewById(android.R.id.content);
	}

	@Override
	public void onStart() {
		super.onStart();
		CollectionManager.obtain(getApplicationContext()).onAppOpened();
	}

	@Override
	public void onStop() {
		// The close event is reported only when the collection manager says it is offline;
		// otherwise stopping sends nothing.
		if (CollectionManager.obtain(getApplicationContext()).isOffline()) {
			CollectionManager.obtain(getApplicationContext()).onAppClosed();
		}
		super.onStop();
	}

	public final boolean isLollipop(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	// Real screen height including system decorations, read via reflection; falls back to the metrics height
	@SuppressWarnings("deprecation")
	public int getScreenHeight(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int heightPixels = dm.heightPixels;
        // API 14 to 16 call getRawHeight and API 17 and up call getRealSize. A reflection failure
        // is swallowed, leaving the metrics height, which can exclude the navigation bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            try {
                Method mt = Display.class.getMethod("getRawHeight");
                heightPixels = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            try {
            	Point point = new Point();
                Method mt = Display.class.getMethod("getRealSize", new Class[]{Point.class});
                mt.invoke(display, point);
                heightPixels = point.y;
            } catch (Exception e) {
            }
        }
        return heightPixels;
	}
	
	public void resetSystemBarPadding(){
		// Acts only on KitKat (API 19 and 20), and only after applyTranslucentBars has created the
		// tint manager. It removes the padding and tint that method added.
		if (!isLollipop() && isKitKat() && tintManager != null) {
			contentView.setPadding(0, 0, 0, 0);
			tintManager.setNavigationBarTintEnabled(false);
			tintManager.setStatusBarTintEnabled(false);

		}
	}
	
	public void onBarsReset(){}
	
	@Override
	public void setFullTransparentBar(){
		// Nothing happens below Lollipop, since the nested check requires API 21. There the layout
		// extends under hidden bars with a transparent status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		        window.getDecorView().setSystemUiVisibility(
		                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
		                | View.SYSTEM_UI_FLAG_FULLSCREEN
		                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.setStatusBarColor(Color.TRANSPARENT);
		        window.setNavigationBarColor(Color.BLACK);
		    } 
		}
	}
	
	public void applyTranslucentBars() {
		if (isLollipop()) {
		    // Clearing the translucent flag lets setStatusBarColor take effect.
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    int color = getResources().getColor(R.color.color14);
		    window.setStatusBarColor(color);
		    window.setNavigationBarColor(color);
		} else if (isKitKat()) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// The tint manager is built once and reused, so later calls only re-enable tinting and
			// reapply the padding.
			if (tintManager == null) {
				tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintResource(R.color.color14);
				tintManager.setNavigationBarTintResource(R.color.color14);
			}
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			int statusHeight = tintManager.getConfig().getStatusBarHeight();
			int bottomHeight = tintManager.getConfig().getNavigationBarHeight();
			// Padding by the bar heights keeps content out from under the translucent bars. For
			// example, a 75 px status bar and a 144 px navigation bar leave the content between
			// them.
			contentView.setPadding(0, statusHeight, 0, bottomHeight);
		}
	}
}
