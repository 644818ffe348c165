package app.client.main.ui.util;

/** A point on the screen in pixels (where the side icons of the player show). */
public class ScreenPoint {
    public int x;
    public int y;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
