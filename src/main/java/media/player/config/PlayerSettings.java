package media.player.config;

import net.api.sdk.data.request.core.client.detail.request.DetailRequest;

/** Playback settings of the player. */
public class PlayerSettings {

    /**
     * A detail request for one quality: the answer (the detail at that quality, or the error
     * code) is kept in result / error.
     */
    public static class Quality extends DetailRequest {
        public static final String DEFAULT = "standard";
        public final String level;
        public String result;
        public String error;

        public Quality(String level) {
            this.level = level;
        }

        public static Quality getDefault() {
            return new Quality(DEFAULT);
        }

        @Override
        public void onSuccess(String result) {
            this.result = result;
        }

        @Override
        public void onFailure(String code) {
            this.error = code;
        }
    }
}
