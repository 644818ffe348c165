package app.di2;

import io.reactivex.functions.Function;

/**
 * Maps a probe response to its server URL through checkMainServer. This is used for the first
 * probe in selectServer.
 */
public final class PortalTestServerFunction implements Function {
    private final String serverUrl;

    public PortalTestServerFunction(final String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public final Object apply(final Object response) throws Exception {
        return PortalServerSwitcher.checkMainServer(this.serverUrl, (String) response);
    }
}
