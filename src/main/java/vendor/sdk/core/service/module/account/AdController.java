package vendor.sdk.core.service.module.account;


/** The ad requests of the detail screen; answers go to the callback. */
public class AdController {
    private static AdController instance;
    public Object callback;
    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
