/*
 * Shows toasts from any thread and keeps one Toast reference, so each new message cancels the
 * previous one instead of queueing behind it. Calls made off the main thread are posted to a
 * Handler. showError chooses the message by exception type and falls back to a string resource.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.player.config2.ConfigProvider;
import app.main.StringResources;

import com.torsazo.omc.common.PortalException;

import retrofit2.HttpException;

public class ToastHelper {

    public Context context;
    public Toast toast;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this object must
     * be created on a thread that has a Looper, and posted toasts run on that thread.
     */
    public Handler handler = new Handler();
    public ConfigProvider appConfig;

    public ToastHelper(Context context) {
        this.context = context;
    }

    @SuppressLint("ShowToast")
    public Toast makeToast(String text, int length) {
        if (toast == null) {
            toast = Toast.makeText(context, text, length);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, text, length);

            //新建的 Toast 再手动设置一次文本和时长
            toast.setText(text);
            toast.setDuration(length);
        }

        return toast;
    }

    public void showResId(int resId, int length) {
        showToast(context.getString(resId), length);
    }

    public void showResId(int resId) {
        showResId(resId, Toast.LENGTH_SHORT);
    }

    public void showText(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showError(Throwable t) {
        String msg = null;
        // PortalException supplies its own message and HttpException uses getMessage. Any other
        // exception, or a null message, falls back to server_error.
        if (t instanceof PortalException) {
            msg = ((PortalException) t).getPortalMessage();
        } else if (t instanceof HttpException) {
            msg = t.getMessage();
        }

        if (msg != null) {
            showText(msg);
        } else {
            showResId(StringResources.server_error);
        }
    }

    public void showToast(final String text, final int length) {
        // On the main thread the toast is made and shown directly; from other threads it is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(text, length).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    makeToast(text, length).show();
                }
            });
        }
    }
}
