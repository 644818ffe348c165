// Stand-in for the iFlytek MSC speech SDK's LexiconListener (not on Maven Central): told when a user
// word list has been taken.
package com.iflytek.cloud;

public interface LexiconListener {

    void onLexiconUpdated(String lexiconId, SpeechError error);
}
