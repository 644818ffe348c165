/*
 * Contract for the object exposed to page scripts: it is given an AudioPlayer and a VideoPlayer,
 * and returns keyed results to named script callbacks.
 */
package com.torsazo.omc.common.jsinterface;

import h.y.d.b.web.AudioPlayer;
import h.y.d.b.web.VideoPlayer;

import java.io.Serializable;
import java.util.HashMap;

public interface INormalJSCallBack extends Serializable {
    public void setCallBackHelper(AudioPlayer helper);

    public void setCallBackPlayer(VideoPlayer player);

    public void asynchronousResponse(String callBackName, int i, HashMap<String, String> set);
}
