package com.torsazo.mediaplayer;

import android.view.SurfaceHolder;

import logging.core.Logger;

/**
 * SurfaceHolder callback that logs surface creation and destruction at warn level under the
 * SysPlayer tag; none of its methods touch a player.
 */
public class SysPlayer$4 implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.tag("SysPlayer").warn("surface created !");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.tag("SysPlayer").warn("surface destroyed !");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        String str = "Surface change with new format:" + format + " w:" + w + " h:" + h;
    }
}
