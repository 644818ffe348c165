package app.live;

import app.live.presenter.LivePresenterFactory;
import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.sync.listener.AdvListener;

/**
 * Singleton front of the live module: each call goes to the presenter LivePresenterFactory picks,
 * and the presenter's results reach the listeners added here (983063 all loaded, 983079 load
 * failed, 983042 data, 983043 error; the caller class is the request class).
 */
public class MessageBus extends BaseManager {

    public static MessageBus instance;
    public BaseLivePresenter presenter;

    public static MessageBus getInstance() {
        if (instance == null) {
            instance = new MessageBus();
        }
        // Whichever of the handler and the presenter is still missing is made; the presenter
        // reports to this same handler.
        if (instance.authHandler == null) {
            instance.authHandler = new AuthHandler();
        }
        if (instance.presenter == null) {
            instance.presenter = LivePresenterFactory.create();
            instance.presenter.setAuthHandler(instance.authHandler);
        }
        return instance;
    }

    public void register(AdvListener listener) {
        addListener(listener);
    }

    public void unregister(AdvListener listener) {
        removeListener(listener);
    }

    /** Loads the channel and category lists (again); ends with 983063 or 983079. */
    public void start() {
        presenter.reload();
    }

    public void dispatch() {
        presenter.reload();
    }

    /**
     * Loads the current programme of the channels chosen by the JSON parameters (see
     * FavSyncRequest); its answer, "LiveCurrentEPG", is what the live favourites page reloads on.
     */
    public void send(String paramsJson) {
        presenter.loadCurrentEPG(paramsJson);
    }

    /** A channel's programme guide for one day (yyyyMMdd); kept in LiveInfo's EPG map. */
    public void requestEpg(String channelId, String day) {
        presenter.loadEPGInfoList(channelId, day);
    }

    public void requestLiveEpg(String channelId, String day) {
        presenter.loadEPGInfoList(channelId, day);
    }

    public void fetchLiveKeywords(String version) {
        presenter.loadVoiceKeyWords(version);
    }
}
