// Stand-in for the iFlytek MSC speech SDK's InitListener (com.iflytek.cloud, not on Maven Central):
// told when a recognizer is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
