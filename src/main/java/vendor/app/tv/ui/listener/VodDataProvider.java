package vendor.app.tv.ui.listener;

import android.os.Bundle;

import app.common.base.media.view.callback.DetailViewCallback;
import app.sync.listener.AdvListener;
import app.vod.data.VodManager;

/** Hands the VOD data the VodManager loads (program detail, episodes) to the detail screen. */
public class VodDataProvider {
    private static VodDataProvider instance;
    private AdvListener listener;

    public static synchronized VodDataProvider getInstance() {
        if (instance == null) {
            instance = new VodDataProvider();
        }
        return instance;
    }

    public void setCallback(final DetailViewCallback callback) {
        VodManager manager = VodManager.getInstance();
        if (listener != null) {
            manager.removeListener(listener);
            listener = null;
        }
        if (callback != null) {
            listener = new AdvListener() {
                @Override
                public void onCallBack(Class<?> caller, int resCode, Bundle data, String... params) {
                    callback.onDataMessage(caller, resCode, data, params);
                }
            };
            manager.addListener(listener);
        }
    }
}
