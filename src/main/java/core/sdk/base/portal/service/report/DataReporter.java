package core.sdk.base.portal.service.report;

import android.os.Bundle;

import app.common.base.media.view.callback.DetailViewCallback;
import app.portal.uba.UbaManager;
import app.sync.listener.AdvListener;

/**
 * The recommendation requests of the detail screen, sent through the UbaManager: relevant
 * programs (reportBehavior) and programs of the same artists (requestRelated). Their results
 * ("RCMProgram" bundles) go to the screen set with setCallback.
 */
public class DataReporter {
    private static DataReporter instance;
    private AdvListener listener;

    public static synchronized DataReporter getInstance() {
        if (instance == null) {
            instance = new DataReporter();
        }
        return instance;
    }

    public void setCallback(final DetailViewCallback callback) {
        UbaManager manager = UbaManager.getInstance();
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

    public void reportBehavior(String params) {
        UbaManager.getInstance().post(params);
    }

    public void requestRelated(String params) {
        UbaManager.getInstance().submit(params);
    }
}
