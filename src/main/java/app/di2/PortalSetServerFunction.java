package app.di2;

import io.reactivex.functions.Function;

/**
 * Maps a probe response to the server URL given at construction, through checkBackupServer.
 */
public final class PortalSetServerFunction implements Function {
    private final String serverUrl;

    public PortalSetServerFunction(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    @Override
    public final Object apply(final Object response) throws Exception {
        return PortalServerSwitcher.checkBackupServer(this.serverUrl, (String) response);
    }
}
