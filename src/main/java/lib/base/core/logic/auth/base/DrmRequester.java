package lib.base.core.logic.auth.base;

/**
 * Asks the DRM service for the play rights of a program; the answer comes back through the
 * Callback (channel id and play URL on success, an error code otherwise).
 */
public abstract class DrmRequester {

    public interface Callback {
        void onSuccess(String first, String second);

        void onError(String code);
    }

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract void request(Object program);
}
