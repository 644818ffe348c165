// Stand-in for the Tendyron face SDK's IBank (com.tendyron.facelib, not on Maven Central). There is no
// camera check here: every liveness check ends, on the main thread, as cancelled (code CANCELLED,
// no pictures), so no bank identity check ever passes.
package com.tendyron.facelib.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IBank implements FacelibInterface {

    public static final int CANCELLED = -2;

    private static IBank instance;

    public static synchronized FacelibInterface getInstance(Context context) {
        if (instance == null) {
            instance = new IBank();
        }
        return instance;
    }

    @Override
    public void startLivenessAsync(Context context, String motion, final FaceCallback<faceInfo[]> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CANCELLED, null);
            }
        });
    }
}
