package vendor.sdk.core.service.module.record;


/** The play records of the detail screen; answers go to the callback. */
public class PlayRecordManager {
    private static PlayRecordManager instance;
    public Object callback;
    public static synchronized PlayRecordManager getInstance() {
        if (instance == null) {
            instance = new PlayRecordManager();
        }
        return instance;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
