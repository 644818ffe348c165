package app.di2;

import l.b.f0.h_2;

/**
 * Maps a probe response to the server URL given at construction, through checkMainServer.
 */
public final class PortalSetServerFunction implements h_2 {
    private final String serverUrl;

    public PortalSetServerFunction(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public final Object apply(final Object response) throws Exception {
        return PortalServerSwitcher.checkMainServer(this.serverUrl, (String) response);
    }
}
