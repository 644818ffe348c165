package sdk.app.main.ui.cast.device;

/** Something the player can cast to. */
public interface CastDevice {
}
