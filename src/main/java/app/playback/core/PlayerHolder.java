/*
 * Keeps one shared BasePlayer reference in a lazily created singleton; getPlayerState reports the
 * held player's getCurrentPosition3 value, or 0 when no player is set.
 */
package app.playback.core;

import app.playback.portal.BasePlayer;

public class PlayerHolder {
    public BasePlayer player;
    public static PlayerHolder instance;

    public int getPlayerState() {
        return player != null ? player.getCurrentPosition3() : 0;
    }

    public BasePlayer getPlayer() {
        return player;
    }

    public void setPlayer(BasePlayer basePlayer) {
        this.player = basePlayer;
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so that two first
     * callers do not each create one.
     */
    public static PlayerHolder getInstance() {
        if (instance == null) {
            synchronized (PlayerHolder.class) {
                if (instance == null) {
                    instance = new PlayerHolder();
                }
            }
        }
        return instance;
    }
}
