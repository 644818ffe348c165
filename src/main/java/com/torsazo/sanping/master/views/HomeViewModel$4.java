/*
 * Runs on its own thread to turn the icon URL reported for a DLNA device into a seek offset. When
 * a pull configuration is stored, it pushes that offset to the portal request handler. It takes
 * the stored "parameters" object, sets offset_time on it, wraps it in a new JSON object and hands
 * that over. pullEnabled is set only if the push call returns without a JSON error.
 */
package com.torsazo.sanping.master.views;

import app.command.CommandManager;
import app.log.DebugLog;
import app.playback.portal.PortalRequestHandler;
import app.dlna.filter.DeviceFilter;
import app.dlna.util.DlnaPullConfig;
import app.portal.util2.TimeUtil;

import org.cybergarage.upnp.Device;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeViewModel$4 extends Thread {
    public DeviceFilter dlnaHelper;
    public Device device;

    @Override
    public void run() {
        int nSeek = TimeUtil.parseDuration(dlnaHelper.getIconUrl(device));
        JSONObject pullParams = DlnaPullConfig.pullParams;
        if (pullParams != null) {
            JSONObject newJson = new JSONObject();
            JSONObject tmpJson = new JSONObject();
            try {
                tmpJson = pullParams.optJSONObject("parameters");
                // optJSONObject returns the nested object itself, so offset_time is also written
                // into DlnaPullConfig.pullParams.
                tmpJson.put("offset_time", nSeek);
                newJson.putOpt("parameters", tmpJson);
                DebugLog.d("devdlna", "newJson:" + newJson.toString());
                PortalRequestHandler.getInstance(CommandManager.context).handleOpenPush(newJson, 0);
                DlnaPullConfig.pullEnabled = true;
            } catch (JSONException e) {
                DebugLog.d("devdlna", "push failed: " + e.getMessage());
            }
        }
    }
}
