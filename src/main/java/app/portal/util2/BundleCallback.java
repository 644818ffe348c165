/*
 * Base listener that filters broadcast results before passing them to onSuccess or onFailure. It
 * reacts only when the caller class, the bundle's "dataType" and the extra string params all match
 * the constructor values, and the result code equals one of the two configured codes. A null
 * filter field matches everything, and codes that match neither configured code are dropped
 * without notice.
 */
package app.portal.util2;

import android.os.Bundle;

import app.sync.listener.AdvListener;

import java.util.Arrays;

import app.report.util.Logger2;

public abstract class BundleCallback implements AdvListener {

    public final Class<?> targetClass;
    public final String dataType;
    public final String[] params;
    public final int successCode;
    public final int failCode;

    public BundleCallback(Class<?> clazz, String dataType,
                          String[] params, int successCode, int failCode) {
        this.targetClass = clazz;
        this.dataType = dataType;
        this.params = params;
        this.successCode = successCode;
        this.failCode = failCode;
    }

    @Override
    public void onCallBack(Class<?> caller, int resCode, Bundle data, String... param) {
        Logger2.debug("onCallBack: %s %d %s", dataType, resCode, data);
        if (targetClass != null) {
            if (!targetClass.equals(caller)) {
                return;
            }
        }

        // Once dataType filtering is set, data must be non-null, because getString is called on
        // it.
        if (dataType != null && !dataType.equals(data.getString("dataType"))) {
            return;
        }

        // Arrays.equals compares element by element in order, so the same params in a different
        // order do not match.
        if (params != null && !Arrays.equals(param, params)) {
            return;
        }

        // If successCode equals failCode, only onSuccess runs.
        if (resCode == successCode) {
            onSuccess(data);
        } else if (resCode == failCode) {
            Logger2.debug(data.getString("status"));

            // A status of "429" or "504" overwrites any errorMsg with the fixed too-frequent-login
            // message before onFailure sees the bundle.
            if ("429".equals(data.getString("status"))
                    || "504".equals(data.getString("status"))) {// 429代表频繁
                data.putString("errorMsg",
                        "登录操作过于频繁，请稍后再试");
            }
            onFailure(data);
        }

    }

    public abstract void onSuccess(Bundle data);

    public abstract void onFailure(Bundle data);

}
