package vendor.app.main.ui.toast;

import android.widget.Toast;

import app.util.AppState;

/** Short toasts shown over the application context. */
public class ToastUtils {

    public static void show(String text) {
        if (AppState.application != null && text != null) {
            Toast.makeText(AppState.application, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showInfo(String text) {
        show(text);
    }

    public static void showNotice(String text) {
        show(text);
    }
}
