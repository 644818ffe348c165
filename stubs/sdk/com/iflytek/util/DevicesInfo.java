// Stand-in for the iFlytek voice-control SDK's DevicesInfo (not on Maven Central): a TV that
// announced itself by UDP broadcast with JSON {"ip":..,"port":..,"devicename":..}; the time it was
// last heard is kept beside it and is not part of the announcement.
package com.iflytek.util;

public class DevicesInfo {

    private String ip;
    private int port;
    private String devicename;
    private transient long finddevicetime;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getDevicename() {
        return devicename;
    }

    public long getFinddevicetime() {
        return finddevicetime;
    }

    public void setFinddevicetime(long time) {
        finddevicetime = time;
    }

    @Override
    public String toString() {
        return devicename + "@" + ip + ":" + port;
    }
}
