package lib.media.ads;


/** The ad listeners of the player screens. */
public class AdManager {
    private static AdManager instance;
    private final java.util.List<AdInfoListener> infoListeners = new java.util.ArrayList<>();
    private final java.util.List<AdPlayListener> playListeners = new java.util.ArrayList<>();
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void addInfoListener(AdInfoListener listener) {
        if (listener != null && !infoListeners.contains(listener)) {
            infoListeners.add(listener);
        }
    }

    public void removeInfoListener(AdInfoListener listener) {
        infoListeners.remove(listener);
    }

    public void addPlayListener(AdPlayListener listener) {
        if (listener != null && !playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    public void removePlayListener(AdPlayListener listener) {
        playListeners.remove(listener);
    }

    public void release() {
        infoListeners.clear();
        playListeners.clear();
    }
}
