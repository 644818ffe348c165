package ext.media.player.screen.session.core.impl;

/** A screen-projection session: active while projecting; pause() and resume(mode) switch it. */
public class ScreenSession {
    public boolean active;
    public int mode;

    public boolean isActive() {
        return active;
    }

    public void pause() {
        active = false;
    }

    public void resume(int mode) {
        this.mode = mode;
        active = true;
    }
}
