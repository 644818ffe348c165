package vendor.core.base.cast;


/** Whether the phone is connected to a cast target. */
public class CastManager {
    private static CastManager instance;
    public boolean connected;
    public static synchronized CastManager getInstance() {
        if (instance == null) {
            instance = new CastManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
