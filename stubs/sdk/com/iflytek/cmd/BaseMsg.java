// Stand-in for the iFlytek voice-control SDK's BaseMsg (com.iflytek.cmd, not on Maven Central): a
// command sent to the TV as JSON text {"type":..,"data":"<command JSON>"}; type 1 is a key press.
package com.iflytek.cmd;

public class BaseMsg {

    public int type;
    public String data;

    public BaseMsg(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
