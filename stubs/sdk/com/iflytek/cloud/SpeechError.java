// Stand-in for the iFlytek MSC speech SDK's SpeechError (not on Maven Central): a failed session,
// with iFlytek's error code.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
