/*
 * Shows every message through one reused Toast. Each showToast call updates the toast's text, or
 * creates the toast the first time, and then shows it. It also schedules a cancel after duration
 * milliseconds, dropping any earlier pending cancel so the latest call sets the timer.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import timber.log.Timber;

public class SingleToast {
    /**
     * Created at class load, so it posts to the looper of the thread that first loads the class.
     */
    public static Handler handler = new Handler();

    public static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            getCurrentToast().cancel();
        }
    };

    public static Toast currentToast;

    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static void showToast(Context context, String text, int duration) {
        handler.removeCallbacks(cancelRunnable);
        if (currentToast != null) {
            Timber.tag("robinToast").d("showToast mToast != null");
            currentToast.setText(text);
        } else {
            // Created once with LENGTH_SHORT and the first caller's context; later calls only
            // change the text.
            currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(cancelRunnable, duration);

        currentToast.show();
    }
}
