package lib.base.core.logic.service.client;

/**
 * Holds the client token that this device got when it registered with the portal.
 */
public class ClientManager {
    private static ClientManager instance;
    private String clientToken = "";

    public static synchronized ClientManager getInstance() {
        if (instance == null) {
            instance = new ClientManager();
        }
        return instance;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }
}
