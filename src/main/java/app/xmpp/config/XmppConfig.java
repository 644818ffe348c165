package app.xmpp.config;

/**
 * The XMPP server of the session: host (config key 202), domain (203) and this phone's account,
 * set by LoginXMPPReceiver; the port and the password the server takes for every account are settings.
 */
public class XmppConfig {
    public static String xmppServer;
    public static String xmppDomain;
    public static String defaultAccount;
    public static int xmppPort = 5222;
    public static String xmppPassword = "111111";
}
