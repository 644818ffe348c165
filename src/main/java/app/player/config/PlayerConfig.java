package app.player.config;

import app.config.AppConfig;

/**
 * 
 * @filename PlayerConfig.java
 * @note 播放器配置
 */
public class PlayerConfig extends AppConfig
{
    
    /**
     * 是否使用https协议
     */
    public static boolean useHttps = false;

    /**
     * 是否开启调试
     */
    public static boolean debugMode = false;

    public static boolean endDecodeFlag = false;

    /**
     * 启用直播
     */
    public static boolean liveEnabled = false;

    /**
    * 地址为空时 isPlaylistUrl 的返回值
    */
    public static boolean allowNullUrl = true;

    /**
     * 地址为空时 isPlayableUrl 的返回值
     */
    public static boolean allowNullPlaylist = true;

    /**
     * TV模式
     */
    public static boolean tvMode = false;

    /** 
     * 是否开启触摸
     */
    public static boolean touchEnabled = false;

    /**
     * 设备编号
     */
    public static String deviceId = "";

    /**
     * 平台编号
     */
    public static String platformId = "0";

    /**
     * User-Agent
     */
    public static String userAgent = "";
    
    /**
     * 是否自动播放
     */
    public static boolean autoPlay = true;

    /**
     * 是否启用广告
     */
    public static boolean adEnabled = true;

    /**
     * 是否显示全屏按钮
     */
    public static boolean fullscreenEnabled = true;

    public static String memberType = "0";

    /**
     * 客户端版本
     */
    public static String clientVersion = "stb5.0";

    /** 
     * 重试次数，默认1
     */
    public static int retryCount = 1;

    /** 
     * 启用硬解
     */
    public static boolean hardwareDecode = true;

    /** 
     * 是否打印日志
     */
    public static boolean logEnabled = false;

    // 点播清晰度，默认流畅
    public static String defaultQuality = "1";

    public static int maxBitrate = 1;

    /** 默认码率：BasePlayer.setDefaultBitrate 与详情页的清晰度切换写入，未设置时为空 */
    public static String defaultBitrate;

    /** 取播放位置时检查播放是否已结束 */
    public static boolean checkPlaying = false;

    /** 0: VOD requests name ids "programId"/"columnId"; other values "programID"/"columnID". */
    public static int portalVersion;

    /** 0: the VOD requests (columns, programs, items, filters) go over SOAP; other values over HTTP. */
    public static int dataSourceMode;

    /** The VOD columns are read from the category URL (ColumnList.columnCategoryUrl) instead of vod008. */
    public static boolean useAltColumnUrl;

    /** Play reports carry the account (PortalConfig.account) as appUrl. */
    public static boolean useAccountUrl;

    /** Without useAccountUrl, play reports still carry the account as appUrl; false sends an empty one. */
    public static boolean accountUrl;

    /** Play reports name the movie asset (movieAssetID, movieEpisodeAssetID, movieProvideID). */
    public static boolean movieMode;

    /** Play reports include the URL being played. */
    public static boolean includeUrl;

    /** Order in which a programme item's URLs of one resolution are picked (DPrivateUrl's bCrescent). */
    public static boolean urlKey;

    /** Order in which a channel's URLs of one resolution are picked (DPrivateUrl's bCrescent). */
    public static boolean urlFilter;

    /** Live playback follows the EPG: title, time and length come from the programme on air. */
    public static boolean epgTimeline;

    /** Without epgTimeline, the live title shows today's date instead of "live". */
    public static boolean showLiveDate;

    /** Live play reports carry the portal password as appUrl. */
    public static boolean usePortalAppUrl;

    /** Like usePortalAppUrl, as the build's default. */
    public static boolean usePortalAppUrlByDefault;

    /** Live play reports name the channel by DVB service locator (onId.tsId.serviceId) instead of tuning data. */
    public static boolean serviceLocatorMode;

    /** The set-top box runs iPanel: the programme number comes from the frequency and no authorisation id is sent. */
    public static boolean iPanelMode;

    /** Customer build: the login reply's user name replaces the login name, and the reply is handed on. */
    public static boolean customerMode;

    /**
     * 是否正在播放
     */
    public static volatile boolean playing = false;

    /**
     * 是否支持进度条Seek
     */
    public static boolean seekEnabled = false;

    /**
     * 是否静音开始播放
     */
    public static boolean mutedStart = false;

    /**
     * 是否支持DVR设置
     */
    public static boolean dvrEnabled = false;

    /**
     * 是否正在播放广告
     */
    public static boolean adPlaying = false;

    public static boolean startAdFlag = false;

    public static boolean startVideoFlag = false;

    /**
     * 是否已显示片头广告
     */
    public static boolean headAdShown = false;

    /**
     * 是否开启画中画功能
     */
    public static boolean pipEnabled = false;

    /**
     * 是否启用音轨
     */
    public static boolean trackEnabled = false;

    /**
     * 是否启用字幕
     */
    public static boolean subtitleEnabled = false;

    /**
    * 地址不含 playlist.m3u8，且不同时含 .mp4 与 mp4: 时返回 true
    * 
    * @param url
    *            地址
    * @return 地址为空时返回 allowNullPlaylist
    */
    public static boolean isPlayableUrl(String url)
    {
        // A null address returns allowNullPlaylist, not allowNullUrl.
        if (url == null) return allowNullPlaylist;

        // A match anywhere counts, including at the very start. Only the
        // all-lowercase and all-uppercase spellings are checked. The mp4 test fails only when both
        // ".mp4" and "mp4:" occur, so "v/a.mp4" returns true.
        return url.indexOf("playlist.m3u8") < 0 && url.indexOf("PLAYLIST.M3U8") < 0 && (url.indexOf(".mp4") < 0 || url.indexOf("mp4:") < 0);
    }

    /**
     * 地址不含 playlist.m3u8 时返回 true
     * 
     * @param url
     *            地址
     * @return 地址为空时返回 allowNullUrl
     */
    public static boolean isPlaylistUrl(String url)
    {
        // A null address returns allowNullUrl, not allowNullPlaylist.
        if (url == null) return allowNullUrl;

        // A match anywhere counts, including at index 0; mixed-case
        // spellings are not checked.
        return url.indexOf("playlist.m3u8") < 0 && url.indexOf("PLAYLIST.M3U8") < 0;
    }

    /** 0: portal replies carry "method" (the SOAP-era envelope); other values drop that check. */
    public static int mode;

    /**
     * 0: the login token comes in "token"; other values read "AAAtoken". 1 (set from the portal
     * config's login switch, 21): downloads are authorised before they start.
     */
    public static int authMode;

    /** 0: requests carry the full server URL as serverAddress; other values only serverHost. */
    public static int addressMode;

    /** GoodTV build: version 030106 and pappName=GoodTV in the common parameters. */
    public static boolean GOODTV;

    /** Send the sscert flag (root CA valid) and the app version with each portal request. */
    public static boolean sscertMode;

    /** Send locationName, countyName and ssid with each portal request. */
    public static boolean extendedLocation;

    /** 0: the system requests (config, feedback, update, server time...) go over SOAP (PortalSoapRequest); other values over HTTP. */
    public static int serverMode;

    /** 0: the sync and record requests go over SOAP (PortalSoapRequest); other values over HTTP. */
    public static int requestMode;

    /** 0: the live and location requests go over SOAP (PortalSoapRequest); other values over HTTP. */
    public static int portalMode;

    /** 0: filter, column and status answers come as key/value objects; other values as arrays. */
    public static int responseVersion;

    /** 0: sub-category ids are read from "subId"; other values from "subID". */
    public static int compatMode;

    /** 0: resolution ids are read from "resolutionId"; other values from "resolutionID". */
    public static int regionMode;

    /** 0: ids are sent and read as "xxxId"; other values as "xxxID". */
    public static int idKeyMode;

    /** Which URL of a channel or programme is played; 1 also takes the portal host and port from the portal URL. */
    public static int urlType;

    /** 1: programmes are played through the DRM-protected URL. */
    public static int drmType;

    /** Set from the portal config (504): the user must sign in before watching. */
    public static boolean needLogin;

    /** Set from the portal config (505): the content filter is on. */
    public static boolean filterEnabled;

    /** Set from the portal config (502): the player can be switched. */
    public static boolean switchEnabled;

    /** The portal config is asked for the authorisation settings (41-44). */
    public static boolean authCheckEnabled;

    /** The VOD host is fixed in the build, so the portal config does not replace it. */
    public static boolean hostOverride;

    /** VOD columns come as categories (categoryID/categoryName) instead of columns. */
    public static boolean vodCategoryMode;

    /** Simple build: the portal system config is not loaded. */
    public static boolean simpleMode;

    /** Local build: no update check and no server-side sync. */
    public static boolean localMode;

    /** 0: EPG and search-result ids are read as "xxxId" (epgId, epgSeriesId); other values as "xxxID". */
    public static int playerMode;

    /** 0: the live channel ranking reads "epgId" and the series type; other values read "epgID" only. */
    public static int epgMode;

    /** Offline build: no portal calls at start. */
    public static boolean offlineMode;

    /** Shandong build: channels come from the Shandong channel list. */
    public static boolean shanDong;

    /** Every past EPG item can be watched again, whatever its end time. */
    public static boolean forceEpgLookback;

    /** DRM playback takes the device key path first. */
    public static boolean hybridAuth;

    /** DRM playback is authorised with the device key. */
    public static boolean useDeviceKey;

    /** 1: the portal addresses come from the stored main/backup settings; 0: the built-in ones. */
    public static int serviceStyle;

    /** Playback over mobile networks (2G/3G/4G) is allowed. */
    public static boolean allow234G;

    /** When the chosen resolution has no urls, DPrivateUrl falls back from the lowest one up (else from the highest down). */
    public static boolean preferAscending;

    /** Hot search words come from the UBA (user behaviour) service instead of the VOD list. */
    public static boolean ubaEnabled;

    // Read by the remote-control, reminder and push code (part remote); nothing in the tree sets them.
    /** A box's match reply is a 4-byte result instead of JSON. */
    public static boolean binaryMatch;
    /** Searches from other phones are answered. */
    public static boolean allowSearch;
    /** Match replies (-118) must come from a box (deviceType 8). */
    public static boolean newMatchEnabled;
    /** The 4-byte payload of a heartbeat request. */
    public static int heartbeatValue;
    /** A box is dropped after 12 unanswered heartbeats instead of 3. */
    public static boolean longTimeout;
    /** DeviceManager.saveDevice moves the saved box to the front of the list. */
    public static boolean replaceExisting;
    /** DeviceManager keeps only the first box found. */
    public static boolean singleDevice;
    /** Region and product variants. */
    public static boolean shanxi;
    public static boolean fujian;
    public static boolean guangdongMode;
    public static boolean aijiaTv;
    public static boolean mainVariant;
    public static boolean sanpingDefault;
    /** Page views of the remote screen are reported. */
    public static boolean statsEnabled;
    /** Commands to the box go through ShareScreenService (XMPP) instead of the IQ receiver. */
    public static boolean useShareScreenService;

    /** Playing from another screen first needs the phone matched with the box ("hasmatched"). */
    public static boolean matchRequired;

    /** A reserved programme always opens as look-back, even when it has not ended yet. */
    public static boolean forceLookBack;

    // Read by the live screens (LiveInfo, EpgListAdapter, LiveDetailActivity); nothing in the tree sets
    // the category switches, so the default category list (all, favourites, recent) is built.
    /** The fixed categories (all, favourites, recent, recommended) are left out of the live category list. */
    public static boolean hideFixedCategories;
    /** A "top channels" category is added to the live category list. */
    public static boolean showTopChannels;
    /** A recommended category is added to the live category list (unless fixed categories are hidden). */
    public static boolean showRecommendCategory;
    /** LiveDetailActivity is playing a look-back programme (set from its intent, cleared on going live). */
    public static boolean isLookbackPlaying;

    // Read by PortalRequestHandler (pushes from the portal or the box); nothing in the tree sets them.
    /** A push's "xmpp_to_sd" sender is passed on with its parameters. */
    public static boolean xmppToSd;
    /** With xmppToSd, a push that arrives before the app is ready is not handed to the listener. */
    public static boolean pushFallback;
    /** VOD pushes (category 2) are handled (this client takes them: job "commands pushed from the STB"). */
    public static boolean timeshiftPush = true;
    /** Live pushes (categories 1, 3, 5: live, time-shift, look-back) are handled. */
    public static boolean playbackPush = true;
    /** Service IDs are looked up from the episode asset and movie provider IDs. */
    public static boolean serviceIdLookup;

    /** The phone is on a mobile (not Wi-Fi) connection; set by the network receivers. */
    public static boolean mobileConnected;
    /** The phone is paired with a box. */
    public static boolean paired;

    // Read by the time-shift and look-back items (messages to the box); nothing in the tree sets them.
    /** The time-shift position is shown as the wall clock instead of the offset from live. */
    public static boolean useCurrentTime;
    /** Commands go to the box over XMPP: tv_ProgramNumber follows the XMPP target ("xmpp.to"), the
     *  url (and for time-shift the window's startTime) is sent, and no authorizationId. */
    public static boolean xmppMode;
    /** Time-shift and look-back messages repeat tv_ProgramNumber as tv_ChannelID. */
    public static boolean sendChannelId;
    /** Look-back messages repeat tv_ProgramNumber as tv_ChannelID (older boxes). */
    public static boolean sendChannelIdCompat;

    // Read by AuthManager (play authorisation); nothing in the tree sets it.
    /** The play-auth request's "u" carries the user name instead of the user role. */
    public static boolean useUserName;

    // Player state shared with the VOD detail screen.
    /** The app runs in the background (nothing in the tree sets it); the detail screen then ignores play/pause. */
    public static boolean isBackground;
    /** The detail screen plays the original source (resolution 5) instead of a DRM stream. */
    public static boolean useOriginalSource;
}
