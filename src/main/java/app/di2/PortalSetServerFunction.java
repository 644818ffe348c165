package app.di2;

import io.reactivex.functions.Function;

/**
 * Maps a probe response to the server URL given at construction, through checkMainServer.
 */
public final class PortalSetServerFunction implements Function {
    private final String serverUrl;

    public PortalSetServerFunction(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public final Object apply(final Object response) throws Exception {
        return PortalServerSwitcher.checkMainServer(this.serverUrl, (String) response);
    }
}
