package app.client.main.ui.cast.control;

import org.cybergarage.upnp.Device;

import sdk.app.main.ui.cast.device.CastDevice;

/** Controls playback on a cast renderer: load and play a URL, pause, resume and stop it, seek, and read position and duration. */
public abstract class CastController implements CastDevice {

    public abstract boolean prepare(Device device);

    public abstract boolean play(Device device, String url);

    public abstract boolean pause(Device device);

    /** Plays again what the renderer holds. */
    public abstract boolean resume(Device device);

    public abstract boolean stop(Device device);

    /** target is "HH:MM:SS". */
    public abstract boolean seek(Device device, String target);

    public abstract String getPositionText(Device device);

    public abstract String getDurationText(Device device);
}
