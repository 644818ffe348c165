package app.xmpp.session;

import android.text.TextUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import app.xmpp.config.XmppConfig;
import timber.log.Timber;

/** The one connection to the XMPP server of XmppConfig (xmppServer, xmppPort, service xmppDomain). */
public class ConnectionManager {
    public static XMPPConnection connection;

    /**
     * The current connection; with create, a connected new one when there is none or it dropped.
     * Null when no server is set or it cannot be reached.
     */
    public static synchronized XMPPConnection getConnection(boolean create) {
        if (create && (connection == null || !connection.isConnected())) {
            XMPPConnection created = createConnection(true);
            if (created == null) {
                return null;
            }
            try {
                created.connect();
            } catch (XMPPException e) {
                Timber.tag("ConnectionManager").e(e, "connect");
                return null;
            }
        }
        return connection;
    }

    /** A new, not yet connected connection to the configured server; it becomes the current one. */
    public static synchronized XMPPConnection createConnection(boolean reconnectionAllowed) {
        if (TextUtils.isEmpty(XmppConfig.xmppServer)) {
            return null;
        }
        ConnectionConfiguration config = new ConnectionConfiguration(XmppConfig.xmppServer, XmppConfig.xmppPort,
                TextUtils.isEmpty(XmppConfig.xmppDomain) ? XmppConfig.xmppServer : XmppConfig.xmppDomain);
        config.setReconnectionAllowed(reconnectionAllowed);
        connection = new XMPPConnection(config);
        return connection;
    }
}
