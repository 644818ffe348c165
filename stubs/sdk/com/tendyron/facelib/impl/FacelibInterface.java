// Stand-in for the Tendyron face SDK's FacelibInterface (com.tendyron.facelib, not on Maven Central):
// a liveness check that gives back the captured face pictures.
package com.tendyron.facelib.impl;

import android.content.Context;

public interface FacelibInterface {

    interface FaceCallback<T> {
        void onResult(int retCode, T result);
    }

    class faceInfo {
        public byte[] img;
    }

    void startLivenessAsync(Context context, String motion, FaceCallback<faceInfo[]> callback);
}
