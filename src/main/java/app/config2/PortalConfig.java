package app.config2;

/**
 * Mutable process-wide settings. Values copied into other static finals when a class loads do not
 * follow later edits here.
 */
public class PortalConfig
{
    public static String account = "";
    public static String password = "";
    public static String authCode = "";

    public static String deviceId = "";
    public static String cacheDir = null;
    public static String sessionToken = "";
    public static String sessionSecret = "";
    public static int retryCount = 7;
    public static int cacheTimeout = 14400;
    public static int maxRetries = 2;
    public static int threadCount = 2;
    public static String region = "";
    public static String channelId = null;

    public static int serverMode = 0;
    public static boolean debugMode = false;
    public static String clientType = "";
    public static String clientVersion = "";
    public static boolean loginRequired = false;
    public static boolean offlineMode = false;
    public static boolean testMode = false;
    public static boolean logEnabled = true;

    public static String backupHost = "alpha.example";
    public static String backupPort = "8080";
    public static String soapPath = "/PortalServer-App/services/PortalServer4Client?wsdl";
    // Primary server config
    public static String serverHost = "beta.example";
    public static String serverPort = "9090";
    // Local test server
    public static String testHost = "192.168.204.229";
    public static String testPort = "8081";
    // Active server URL built from host:port
    public static String serverUrl = "http://" + serverHost + ":" + serverPort;

    /**
     * Shared prefix for the newer API endpoints, joined directly to serverUrl.
     */
    public static String newApiPath = "/PortalServer-App/new/";

    static
    {
        // Test server URL, built but unused
        String testUrl = "http://" + testHost + ":" + testPort;
    }

    public static String vodHost = "";
    public static String vodPort = "";
    public static String epgHost = "";
    public static String epgPort = "";
    public static String imageHost = "";
    public static String imagePort = "";
    public static String noticeHost = "";
    public static String ottUrl = "http://gamma.example:8090/RS/gd/";

    /** Read by PlaybackHelper: DRM play needs the DRM agent initialised first; off unless set. */
    public static boolean drmEnabled;
    public static boolean drmInitialized;

    /** Read by SyncNewManager: a finished history delete is reported to its handler. */
    public static boolean historyDeleteSync;
    public static boolean historyDeleteFlag;

    /** Key of the portal request signature (the app's portal_key string, set at start-up). */
    public static String portalKey = "";

    /**
     * Signs a portal request for the user: {hmac, timestamp, nonce}, where hmac is the lowercase
     * hex HmacSHA1 of user + timestamp + nonce under portalKey and timestamp is in milliseconds.
     */
    public static String[] sign(String user)
    {
        return sign(user, String.valueOf(System.currentTimeMillis()));
    }

    /** Like sign, with the timestamp as yyyyMMddHHmmss (the portal's time format). */
    public static String[] signAlt(String user)
    {
        return sign(user, new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).format(new java.util.Date()));
    }

    public static String[] sign(String user, String timestamp)
    {
        String nonce = Long.toHexString(new java.security.SecureRandom().nextLong());
        try
        {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            byte[] key = (portalKey == null ? "" : portalKey).getBytes("UTF-8");
            // HMAC pads the key with zero bytes, so one zero byte signs exactly as an empty key.
            mac.init(new javax.crypto.spec.SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA1"));
            byte[] digest = mac.doFinal(((user == null ? "" : user) + timestamp + nonce).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
            {
                hex.append(String.format("%02x", b));
            }
            return new String[]{hex.toString(), timestamp, nonce};
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    // Read by the VOD detail screen; nothing in the tree sets it.
    /** The mode the detail screen's interest recommendations are listed in. */
    public static String recommendMode;
}
