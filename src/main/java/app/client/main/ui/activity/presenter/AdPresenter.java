package app.client.main.ui.activity.presenter;

/**
 * Ad state of the player: a play authorization is asked for before an ad of URL type 5 plays, and
 * the pause ad shows when the player pauses.
 */
public class AdPresenter {
    public boolean authRequested;
    public boolean pauseAdPending;

    public void requestPlayAuth() {
        authRequested = true;
    }

    public void onPlayerPause() {
        pauseAdPending = true;
    }
}
