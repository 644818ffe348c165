package app.start;
import timber.log.Timber;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.cache.FileUtils2;
import app.entity.storage.StoragePaths;
import app.core.base.command.type.PacketTypes;
import app.flags.ConfigFlags;
import app.log.DebugLog;
import app.logic.PortalState;
import app.config2.PortalConfig;
import app.device.AppKeySource;
import app.player.config.PlayerConfig;
import app.portal.PortalAddressProvider;
import app.util.DeviceUtils2;
import app.util.Prefs;

import java.io.File;

/**
 * Process-wide static settings. initConfig fills several of them at startup.
 */
public class AppConfig {

    public static boolean skinEnabled = true;
    public static boolean adEnabled = true;
    public static boolean firstRun = false;
    public static String KEY_AUTO_LOGIN = "autologin";
    public static String KEY_USER_NAME = "userName";
    public static String KEY_PASSWORD = "password";
    public static String KEY_AUTO_SKIP = "autoskip";
    public static String KEY_ALLOW_234G = "allow234G";
    public static String KEY_LOCAL_NAME = "LocalName";
    public static String KEY_SYNC_CLOUD = "syncloud";
    public static String KEY_SKIN = "skin";
    public static String KEY_PUSH_FAMILY = "pushfamily";
    public static String KEY_PULL_FAMILY = "pullfamily";
    public static String KEY_VERSION = "version";
    public static String appChannelId = "5";
    public static String portalExtra = "";
    public static boolean autoLoginDefault = true;

    public static int posterWidth = 406;
    public static int posterHeight = 750;

    public static int thumbWidth = 240;
    public static int thumbHeight = 360;

    public static int iconWidth = 160;
    public static int iconHeight = 180;
    public static String defaultText = "";

    public static int requestCodeScan = 0x111;
    public static int requestCodePlay = 0x134;
    public static int requestCodeDetail = 0x135;
    public static int requestCodeFavorite = 0x136;
    public static int requestCodeSearch = 0x137;
    public static int requestCodeSettings = 0x138;
    public static int requestCodeWeixin = 0x8134;
    public static int requestCodeHistory = 0x139;

    public static int columnCount = 4;
    public static int rowCount = 3;

    public static boolean portalAddressInitialized = false;
    public static String mainPortalUrl = "http://main.example:8080";
    public static String backupPortalUrl = "http://backup.example:8081";
    public static boolean updateChecked = false;
    public static boolean networkChecked = false;
    public static boolean cacheCleaned = false;
    public static boolean debugMode = false;

    public static boolean cleanAllCacheOnUpgrade = false;
    public static boolean forceUpdate = false;
    public static String pendingPortalUrl;


    public static void initConfig(Context context) {
        // The key is read and written with this exact spelling. Renaming it in one place alone
        // loses the stored version, so the upgrade branch would run again.
        int spVersion = Prefs.getInt("app_veision");
        int nowVersion = Integer.valueOf(DeviceUtils2.getVersionCode(context)
);

        Timber.tag("MyConfig").d("spVersion:" + spVersion + ", nowVersion:" + nowVersion, new Object[0]);
        // When the installed version code is higher than the stored one, the saved portal
        // addresses are blanked. initPortalAddress then re-seeds them from the built-in defaults.
        if (nowVersion > spVersion) {
            Timber.tag("MyConfig").d("nowVersion > spVersion 需要清空portal地址！", new Object[0]);
            Prefs.putString("main.portal", "");
            Prefs.putString("backup.portal", "");
            if (cleanAllCacheOnUpgrade) {
                DebugLog.logVerboseTagged("devUpdate", "cleanAllCache为true，需要全部清空数据！");
                FileUtils2.clearCache(context, StoragePaths.rootPath);
            }
            // Storing the new version makes this cleanup run once per upgrade.
            Prefs.putInt("app_veision", Integer.valueOf(DeviceUtils2.getVersionCode(context)
));
            DebugLog.logVerboseTagged("devUpdate", "nowVersion > spVersion 重新输入后的spVersion:" + Prefs.getInt("app_veision"));
        }
        // initStorageDir must run first: it sets serviceStyle, which initPortalAddress reads.
        initStorageDir(context);
        initPortalAddress(context);
        applyDefaultFlags();
    }

    public static void applyDefaultFlags() {
        PlayerConfig.playing = false;
        PlayerConfig.subtitleEnabled = true;
        PlayerConfig.hardwareDecode = true;
        PlayerConfig.seekEnabled = true;
        ConfigFlags.enabled = true;
        ConfigFlags.active = true;
    }

    public static void initPortalAddress(Context context) {
        PortalConfig.backupHost = "host.example";
        PortalConfig.backupPort = "8080";
        PortalConfig.soapPath = "/PortalServer-App/services/PortalServer4Client?wsdl";

        // Only service style 1 consults stored addresses. An empty stored value is replaced by the
        // static default; a non-empty one overrides it.
        if (PlayerConfig.serviceStyle == 1) {

            // 从本地取 默认地址
            String main = Prefs.getString3("main.portal");

            Timber.tag("MyConfig").d("getSP main:" + main, new Object[0]);

            // 本地为空，手动赋值默认地址
            if (TextUtils.isEmpty(main)) {
                Prefs.putString("main.portal", mainPortalUrl);
            } else {
                mainPortalUrl = main;
            }

            // 从本地取 备用地址
            String backup = Prefs.getString3("backup.portal");
            Timber.tag("MyConfig").d("getSP backup:" + backup, new Object[0]);

            // 本地为空，手动赋值备用地址
            if (TextUtils.isEmpty(backup)) {
                Prefs.putString("backup.portal", backupPortalUrl);
            } else {
                backupPortalUrl = backup;
            }
        }

        // Cloud sync is forced on at every start, whatever the user stored.
        Prefs.putBoolean(KEY_SYNC_CLOUD, true);
        PlayerConfig.allow234G = Prefs.getBoolean(KEY_ALLOW_234G);
        PacketTypes.pushFamily = Prefs.getBoolean(KEY_PUSH_FAMILY);
        PacketTypes.pullFamily = Prefs.getInt(KEY_PULL_FAMILY);

        PortalAddressProvider provider = new PortalAddressProvider(context);
        PlayerConfig.platformId = "1";
        PlayerConfig.userAgent = provider.getMainPortal();

        // The backup portal is copied only once per process, because the flag is static and is
        // never reset here.
        if (!portalAddressInitialized) {
            PortalState.backupPortal = provider.getBackupPortal();
            portalAddressInitialized = true;
        }
    }

    public static void initStorageDir(Context context) {
        PlayerConfig.defaultQuality = "1";
        AppKeySource.sourceId = "1";
        PlayerConfig.clientVersion = "dvt4.stb.master.5";

        int resultStyle = Prefs.getInt("portal.service.style");
        // Any non-zero stored value selects style 1; only 0 selects style 0. For example, a stored
        // 2 gives style 1.
        if (resultStyle == 1 || resultStyle != 0) {
            PlayerConfig.serviceStyle = 1;
        } else {
            PlayerConfig.serviceStyle = 0;
        }

        File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        StoragePaths.rootPath = root.getAbsolutePath();

    }

    // Layout switches read by the episode lists and the episode dialog; nothing in the tree sets them.
    /** Episode cells show their 1-based position instead of the episode label. */
    public static boolean useIndexLabel;
    /** VOD episode rows show their 1-based position instead of the episode label. */
    public static boolean showEpisodeIndex;
    /** The episode dialog uses the large (tablet) sizes. */
    public static boolean largeLayout;

    // Switches of the VOD detail screen; nothing in the tree sets them.
    /** Large-screen layout: episode strip and its title are shown. */
    public static boolean isLargeScreen;
    /** The download entry sits in the detail area instead of the header. */
    public static boolean showDownloadInDetail;
    /** The VOD cache (offline download) entry is shown: this build has the cache screens (MINE's cache row). */
    public static boolean vodCacheEnabled = true;
    /** Message 4662 applies the new detail style instead of the old one. */
    public static boolean useNewStyle;
    /** Play mode; "5" is gateway playback. */
    public static String playMode = "";
    /** The current play started through the gateway (set by the detail screen). */
    public static boolean gatewayPlaying;
    /** What the detail screen hands to the cast screen (message 9991764). */
    public static String castSource;
}
