// Stand-in for the iFlytek MSC speech SDK's RecognizerDialogListener (not on Maven Central): the
// results of a recognition run through the SDK's dialog.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
