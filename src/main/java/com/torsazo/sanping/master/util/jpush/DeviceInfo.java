/*
 * Holds six public, unvalidated string fields describing one device, with no behaviour.
 */
package com.torsazo.sanping.master.util.jpush;

public class DeviceInfo {

    public String deviceToken;
    public String appType;
    public String userName;
    public String deviceId;
    public String appIp;
    public String serial;

}
