/*
 * Prepared callback for a SysPlayer's framework player: it marks the owner prepared, then reports
 * onStarted to the owner's play listener when one is set.
 */
package com.torsazo.mediaplayer;

import logging.core.Logger;

public class SysPlayer$1 implements android.media.MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(android.media.MediaPlayer mediaPlayer) {
        SysPlayer.setPrepared(owner, true);
        Logger.tag("SysPlayer").info("onPrepared-->", new Object[0]);
        if (SysPlayer.getPlayListener(owner) != null) {
            // 准备完成
            SysPlayer.getPlayListener(owner).onStarted();
        }
    }

    public SysPlayer owner;
}
