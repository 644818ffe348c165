package vendor.sdk.core.service.module.favorite;


/** Favourite queries and changes of the detail screen; sent requests wait in pending. */
public class FavoriteApi {
    private static FavoriteApi instance;
    public Object callback;
    public final java.util.List<String> pending = new java.util.ArrayList<>();
    public static synchronized FavoriteApi getInstance() {
        if (instance == null) {
            instance = new FavoriteApi();
        }
        return instance;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void request(String params, String... extra) {
        pending.add(params);
    }
}
