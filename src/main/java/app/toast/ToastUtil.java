/*
 * Static helpers that show toasts centred on screen, using AppState.application unless a context
 * is given. Most methods build a new toast per call. showDeduplicatedToast instead reuses one
 * shared toast and its static fields, and the icon variants put an alert icon before the text when
 * the toast has a view.
 */
package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.main.DrawableIds;
import app.util.AppState;

public class ToastUtil {
    /**
     * Shared only by showDeduplicatedToast; the other methods use local toasts.
     */
    public static Toast toast = null;
    /**
     * Millisecond timestamps read and written only by showDeduplicatedToast.
     */
    public static long currentShownAt = 0;
    public static long lastShownAt = 0;
    /**
     * Set only when a different text replaces the shared toast's text, so the first call does not
     * record it.
     */
    public static String lastMessage = null;

    /**
     * Resolves resId on the application and shows it through showToastLong, which uses
     * LENGTH_SHORT.
     */
    public static void showResToast(int resId) {
        String message = AppState.application.getString(resId);
        showToastLong(message);
    }

    public static void showContextLongToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastLong(String text) {
        Toast toast = Toast.makeText(AppState.application, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The names the screens call for a short centered toast: with the application context unless
     * a context is given. showLong keeps it on screen for LENGTH_LONG.
     */
    public static void show(String text) {
        showContextToast(AppState.application, text);
    }

    public static void show(Context context, String text) {
        showContextToast(context, text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(Context context, String text) {
        showContextToast(context, text);
    }

    public static void showCenter(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showNotice(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showLong(String text) {
        showContextLongToast(AppState.application, text);
    }

    public static void showContextToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The first call creates and shows the shared toast. After that, a repeat of lastMessage is
     * shown again only if the clock moved since lastShownAt, while a different text replaces the
     * toast's text and shows it.
     */
    public static void showDeduplicatedToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(AppState.application, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShownAt = System.currentTimeMillis();
        } else {
            currentShownAt = System.currentTimeMillis();
            if (text.equals(lastMessage)) {
                //重复显示
                if (currentShownAt - lastShownAt > 0) {
                    toast.show();
                }
            } else {
                lastMessage = text;
                toast.setText(text);
                toast.show();
            }
        }
        // Runs on every path. On the very first call currentShownAt is still 0, so lastShownAt
        // becomes 0 rather than the time just stored.
        lastShownAt = currentShownAt;
    }

    public static void showContextIconToast(Context context, String text) {

        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        // When getView returns null the toast is shown without the icon.
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            ImageView imageCodeProject = new ImageView(AppState.application);
            imageCodeProject.setImageResource(DrawableIds.alert_toast_icon);
            // Index 0 places the icon before the text.
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
    }

    /**
     * Posts to the main looper so callers on any thread can use it. Only exceptions from creating
     * the handler or posting are caught here; errors inside run are not.
     */
    public static void showIconToastOnMainThread(final String text) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showIconToast(text);
                }
            });
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void showIconToast(String text) {

        Toast toast = Toast.makeText(AppState.application, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            ImageView imageCodeProject = new ImageView(AppState.application);
            imageCodeProject.setImageResource(DrawableIds.alert_toast_icon);
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
    }

    /**
     * Same as showIconToast except for LENGTH_LONG.
     */
    public static void showLongIconToast(String text) {

        Toast toast = Toast.makeText(AppState.application, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            ImageView imageCodeProject = new ImageView(AppState.application);
            imageCodeProject.setImageResource(DrawableIds.alert_toast_icon);
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
    }
}
