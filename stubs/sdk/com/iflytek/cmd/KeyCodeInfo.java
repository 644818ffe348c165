// Stand-in for the iFlytek voice-control SDK's KeyCodeInfo (not on Maven Central): the key of a key
// press command, as JSON {"keyCode":..}.
package com.iflytek.cmd;

public class KeyCodeInfo {

    public int keyCode;

    public KeyCodeInfo(int keyCode) {
        this.keyCode = keyCode;
    }
}
