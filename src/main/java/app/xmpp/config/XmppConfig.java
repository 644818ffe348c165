package app.xmpp.config;

/**
 * The XMPP server of the session: host (config key 202), domain (203) and this phone's account,
 * set by LoginXMPPReceiver; the port is a setting.
 */
public class XmppConfig {
    public static String xmppServer;
    public static String xmppDomain;
    public static String defaultAccount;
    public static int xmppPort = 5222;
}
