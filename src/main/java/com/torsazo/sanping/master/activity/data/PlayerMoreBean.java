/*
 * Carries a player's display and playback settings (brightness, volume, playback speed and an
 * integer scale value) together with favourite, gateway and live flags, as a Serializable bean.
 * All fields are public, so the getters and setters are plain pass-throughs, and nothing clamps or
 * validates a value.
 */
package com.torsazo.sanping.master.activity.data;

import java.io.Serializable;

public class PlayerMoreBean implements Serializable {
    public float mBrightness;
    public float mVolume;
    public float playSpeed;
    /**
     * Plain int with no range check; the bean itself does not define which values are valid.
     */
    public int whScale;
    public boolean isFaved;     // 收藏
    public boolean isGateWay;
    public boolean isLive;   // 直播

    public float getBrightness() {
        return mBrightness;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public float getVolume() {
        return mVolume;
    }

    public int getWhScale() {
        return whScale;
    }

    public boolean isFaved() {
        return isFaved;
    }

    public boolean isGateWay() {
        return isGateWay;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setBrightness(float brightness) {
        mBrightness = brightness;
    }

    public void setFaved(boolean faved) {
        isFaved = faved;
    }

    public void setGateWay(boolean gateWay) {
        isGateWay = gateWay;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }

    public void setWhScale(int whScale) {
        this.whScale = whScale;
    }
}
