package core.sdk.base.portal.service.danmaku;


/** The bullet-comment requests of the detail screen; answers go to the callback. */
public class DanmakuRequester {
    private static DanmakuRequester instance;
    public Object callback;
    public static synchronized DanmakuRequester getInstance() {
        if (instance == null) {
            instance = new DanmakuRequester();
        }
        return instance;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
