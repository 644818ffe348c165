// Stand-in for OpenInstall's AppData (not on Maven Central): the channel code and the bound data.
package com.fm.openinstall.model;

public class AppData {

    public String channel;
    public String data;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
