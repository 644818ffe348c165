/*
 * Turns BundleCallback into a typed result. On success it takes one value from the bundle by key
 * and passes it to onResult. On failure it wraps the bundle's status and errorMsg in a
 * PortalException and passes that to onError. Neither path checks the runtime type of the value.
 */
package app.portal.util2;

import android.os.Bundle;

import com.torsazo.omc.common.PortalException;

import app.common.ParseUtil2;

import java.util.NoSuchElementException;

public abstract class KeyedResultCallback<T> extends BundleCallback {

    public final String key;

    public KeyedResultCallback(Class<?> clazz, String dataType, String[] params, String dataKey, int successStatus, int failStatus) {
        super(clazz, dataType, params, successStatus, failStatus);
        key = dataKey;
    }

    public abstract void onResult(T data);

    public abstract void onError(Exception ex);

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Bundle data) {
        if (data == null) {
            data = new Bundle();
        }

        // With no key the whole bundle is the result, so T must be Bundle or one of its
        // supertypes. Otherwise the unchecked cast surfaces as a ClassCastException in the
        // caller's code.
        if (key == null) {
            onResult((T) data);
            return;
        }

        // A key that is present but holds null is treated the same as a missing key.
        Object value = data.get(key);
        if (value == null) {
            onError(new NoSuchElementException("Result not found with key: " + key + ", data=" + data));
            return;
        }

        onResult((T) value);
    }

    @Override
    public void onFailure(Bundle data) {
        // Integer.MAX_VALUE is both the fallback passed to ParseUtil2.parseInt and the status used
        // when there is no bundle at all.
        Exception ex = data != null ?
                new PortalException(ParseUtil2.parseInt(data.getString("status"), Integer.MAX_VALUE), data.getString("errorMsg")) :
                new PortalException(Integer.MAX_VALUE, "data == null");

        onError(ex);
    }
}
