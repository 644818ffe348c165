// Stand-in for the iFlytek MSC speech SDK's RecognizerResult (not on Maven Central): one piece of a
// recognition result, as iFlytek's JSON text.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
