/*
 * Creates Android Bundles that report the outcome of a request. Each bundle is tagged with an int
 * under TYPE, so a receiver can tell data, success and error apart before reading the rest. Every
 * bundle carries the caller's dataType, and only the error form adds a code, a status and a
 * message.
 */
package app.portal.bundle;

import android.os.Bundle;

public class ResultBundles {

    public static final String TYPE = "type";
    public static final String DATA_TYPE = "dataType";
    public static final String ERROR_MSG = "errorMsg";
    public static final String ERROR_CODE = "errorCode";
    public static final String STATUS = "status";

    public static final int TYPE_DATA = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;

    public static Bundle createDataBundle(String dataType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_DATA);
        bundle.putString(DATA_TYPE, dataType);
        return bundle;
    }

    public static Bundle createSuccessBundle(String dataType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_SUCCESS);
        bundle.putString(DATA_TYPE, dataType);
        return bundle;
    }

    /**
     * This is the only factory that fills ERROR_CODE, STATUS and ERROR_MSG, so receivers should
     * read those keys only when TYPE holds TYPE_ERROR.
     */
    public static Bundle createErrorBundle(String dataType, int errorCode, String status, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_ERROR);
        bundle.putString(DATA_TYPE, dataType);
        bundle.putInt(ERROR_CODE, errorCode);
        bundle.putString(STATUS, status);
        bundle.putString(ERROR_MSG, errorMsg);
        return bundle;
    }
}
