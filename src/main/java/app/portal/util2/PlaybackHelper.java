/*
 * Runs playback authorization. Each flow registers a one-shot AdvListener with AuthManager or
 * VodManager and then starts the request. The listener removes itself on the first result it
 * accepts and passes a play URL, empty on failure, to a WebEventListener. Program playback goes
 * from subscribeProgramItem through parseProgramUrl to authorizeProgramItem and
 * authorizeWithPortal; live playback goes from authorizeLive to authorizeChannel and
 * authorizeLegacy. Both authorization paths first put the item in PlayerHolder, then send a
 * request only when DRM is enabled and initialized and drmType is 1, using hybrid or program-style
 * auth JSON depending on PlayerConfig.
 */
package app.portal.util2;

import android.content.Context;
import android.os.Bundle;

import app.main.StringResources;
import app.toast.ToastUtil;

import h.y.d.b.web.SearchResultListener;
import h.y.d.b.web.WebEventListener;

import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.report.util.Logger2;

import app.log.DebugLog;
import app.device.DeviceManager;
import app.player.config.PlayerConfig;
import app.sync.BaseManager;
import app.auth.AuthManager;
import app.config2.PortalConfig;
import app.sync.listener.AdvListener;
import user.session.UserSession;
import app.vod.data.VodHelper;
import app.vod.data.VodManager;
import app.playback.core.PlayerHolder;
import app.playback.item.LivePlaybackItem;
import app.playback.item.ProgramPlayback;


import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 播放助手
 *
 */
public class PlaybackHelper {

    /**
     * Shared instance with no fields of its own; the public constructor still allows other
     * instances.
     */
    public static final PlaybackHelper instance = new PlaybackHelper();

    public static final PlaybackHelper getInstance() {
        return instance;
    }

    /**
     * Returns "" only when the bundle is missing; a bundle with no errorCode gives null.
     */
    public static String getErrorCode(Bundle data) {
        if (data == null) return "";

        return data.getString("errorCode");
    }

    /**
     * When no id matches, the first element is returned, so piList must be non-empty and itemId
     * non-null. Example: item ids A and B with itemId C return item A.
     */
    public static BeanProgramItem findProgramItem(ArrayList<BeanProgramItem> piList, String itemId) {
        for (BeanProgramItem pi : piList) {
            if (itemId.equals(pi.getId())) {
                return pi;
            }
        }

        return piList.get(0);
    }

    /**
     * Unlisted codes use the generic drm_other message. Matching is exact string comparison, so
     * "671" does not match "0671".
     */
    public static String getDrmErrorMessage(Context context, String code) {
        int messageResource = StringResources.drm_other;
        if ("1011".equals(code)) {
            messageResource = StringResources.drm_1011;
        } else if ("0671".equals(code)) {
            messageResource = StringResources.drm_0671;
        } else if ("0662".equals(code)) {
            messageResource = StringResources.drm_0662;
        } else if ("0702".equals(code)) {
            messageResource = StringResources.drm_0702;
        } else if ("9982".equals(code)) {
            messageResource = StringResources.drm_9982;
        } else if ("9980".equals(code)) {
            messageResource = StringResources.drm_9980;
        }
        return context.getString(messageResource);
    }

    /**
     * Wraps one URL in a placeholder program with a single item so the portal auth path can
     * install it in PlayerHolder; pid is passed separately as the auth id.
     */
    public AdvListener authorizeProgramItem(Context context, WebEventListener listener, String pid, String playUrl) {
        ArrayList<BeanProgramItem> piList = new ArrayList<>();
        BeanProgramItem pi = new BeanProgramItem();
        DPrivateUrl privateUrl = new DPrivateUrl(new String[]{playUrl});
        pi.setPrivateUrl(privateUrl);
        piList.add(pi);

        return authorizeWithPortal(context, listener,
                new ProgramPlayback(new BeanProgram(), piList, true, null), pid,
                playUrl);
    }

    /**
     * Looks up the program's items first and then authorizes the selected item's URL. If no URL is
     * found, nothing further happens.
     */
    public void authorizeFromProgramInfo(final Context context, final WebEventListener listener, String pid, final String itemId) {
        subscribeProgramItem(new SearchResultListener() {
            @Override
            public void onSearchResult(ArrayList result, Bundle extra) {
                // urls is either null or a two-element array of play URL and program id, which is
                // why index 1 is read after the length check.
                String[] urls = extractProgramUrls(PlaybackHelper.this, itemId, extra);
                if (urls != null && urls.length > 0) {
                    DebugLog.logDebugTagged("Orin.c", "info result: " + urls[0] + " --- " + urls[1]);
                    // The order swaps here: urls[1], the program id, becomes pid, and urls[0]
                    // becomes the play URL.
                    authorizeProgramItem(context, listener, urls[1], urls[0]);
                }
            }

            @Override
            public void onSearchMore(ArrayList result, Bundle extra) {

            }
        }, pid);


    }


    @Deprecated
    public final void authorizeChannel(Context context, String pid, String drmPlayUrl) {
        BeanChannelList channel = new BeanChannelList();
        channel.privateUrl = new DPrivateUrl(new String[] {drmPlayUrl});
        LivePlaybackItem playbackItem = new LivePlaybackItem(channel);

        authorizeLegacy(context, playbackItem, pid, drmPlayUrl);
    }

    /**
     * Looks up the channel's default URLs in LiveInfo by cid and authorizes the first. On success
     * the play URL is that URL with the cached DRM token appended.
     */
    public void authorizeLive(final Context context, final WebEventListener listener, String cid, String drmUrl) {
        final String[] urls = LiveInfo.getInstance().getChannelById(cid).privateUrl.getDefaultUrls();
        if (urls != null && urls.length > 0) {
            AdvListener authListener = new AdvListener() {

                @Override
                public void onCallBack(Class<?> caller, int resCode, Bundle data, String... param) {
                    AuthManager.getInstance().removeListener(this);
                    String playUrl = "";
                    switch (resCode) {
                        // On success the listener gets "" unless dataType is "authsuccess". In
                        // that case it gets urls[0] followed directly by cacheDrmData, with no
                        // separator added.
                        case 983042: // 成功
                            if ("authsuccess".equals(data.getString("dataType"))) {
                                String drmToken = data.getString("cacheDrmData");
                                playUrl = urls[0] + drmToken;
                                Logger2.log("Orin.c", "drm success: " + playUrl);
                            }
                            listener.onEvent(playUrl, data);
                            break;

                        case 983043: // 失败
                            // Failure sends an empty URL and a null bundle, while success passes
                            // the result bundle.
                            listener.onEvent("", null);
                            DebugLog.logCurrent();
                            break;
                    }
                }
            };
            // Only register when authorizeChannel will actually send a request.
            if (PortalConfig.drmEnabled && PortalConfig.drmInitialized && PlayerConfig.drmType == 1) {
                AuthManager.getInstance().addListener(authListener);
            }

            // authorizeChannel runs even when the listener was not added, so PlayerHolder still
            // gets the live item.
            PlaybackHelper.getInstance().authorizeChannel(context, cid, urls[0]);
        }
    }

    public static String[] extractProgramUrls(PlaybackHelper instance, String programItemId, Bundle extra) {
        return instance.parseProgramUrl(programItemId, extra);
    }

    /**
     * Only "ProgramItem" results are parsed. Any other dataType, a missing or empty item list, or
     * an item with no default URLs returns null.
     */
    public final String[] parseProgramUrl(String itemId, Bundle extra) {
        String type = extra.getString("dataType");//ProgramInfo, ProgramItem
        DebugLog.logDebugTagged("Orin.c", "dataType: " + type);
        if ("ProgramItem".equals(type)) {
            ArrayList<BeanProgramItem> piList = extra.getParcelableArrayList("data");
            DebugLog.logDebugTagged("Orin.c_program item", "pi: " + piList);
            if (piList == null || piList.isEmpty()) {
                return null;
            }
            BeanProgramItem pi = findProgramItem(piList, itemId);

            String[] urls = pi.getPrivateUrl().getDefaultUrls();
            if (urls != null && urls.length > 0) {
                // The result is the first default URL followed by the item's programId, and
                // callers read both indexes.
                return new String[] {urls[0], pi.programId};
            }
        }

        return null;
    }


    /**
     * Unlike authorizeLive, this registers its listener in every case, and on success it passes on
     * the bundle's own playUrl instead of building one.
     */
    public AdvListener authorizeWithPortal(Context context, final WebEventListener listener, ProgramPlayback pp, String pid, String drmPlayUrl) {
        BaseManager manager = AuthManager.getInstance();
        AdvListener callback = new AdvListener() {

            @Override
            public void onCallBack(Class<?> caller, int resCode, Bundle data, String... param) {
                // Removing itself first makes the listener one-shot. Any result code removes it,
                // including codes other than the two handled below, which are then ignored.
                AuthManager.getInstance().removeListener(this);
                switch (resCode) {
                    case 983042: { // 成功
                        String playUrl = "";
                        if ("authsuccess".equals(data.getString("dataType"))) {
                            playUrl = data.getString("playUrl");
                        }

                        listener.onEvent(playUrl, data);
                        break;
                    }
                    case 983043: // 失败
                        listener.onEvent("", null);
                        break;
                }
            }
        };

        manager.addListener(callback);

        // The player item is set before the DRM checks, so it is installed even when no auth
        // request follows.
        PlayerHolder.getInstance().setPlayer(pp);
        if (PortalConfig.drmEnabled) {
            if (!PortalConfig.drmInitialized) {
                ToastUtil.showToastLong(context.getResources().getString(
                        StringResources.drm_init_fault));
                return callback;
            }
            if (PlayerConfig.drmType == 1) {
                if (PlayerConfig.hybridAuth) {
                    // With useDeviceKey, the first known device's key is sent with flag "1".
                    // Otherwise, or when there are no devices, the device id is "" and the flag is
                    // "0".
                    boolean drm1 = PlayerConfig.useDeviceKey;
                    String did = "";
                    if (drm1) {
                        if (DeviceManager.getInstance().getDevices() != null
                                && DeviceManager.getInstance().getDevices().size() > 0) {
                            did = DeviceManager.getInstance().getDevices().get(0).getDeviceKey();
                        }
                    }
                    // pid goes in the first id slot here, while authorizeLegacy puts it in the
                    // second slot with "" first.
                    JSONObject pidJson = AuthManager.getInstance().buildAuthRequestJson(
                            pid, "", (drm1? "1" : "0"), did, drmPlayUrl, "0");
                    AuthManager.getInstance().authPidJson(pidJson);
                } else {
                    // Non-hybrid program auth sends pid first with the session device id and null
                    // in the third slot, the reverse of authorizeLegacy.
                    JSONObject programJson = AuthManager.getInstance().buildProgramAuthJson(
                            pid, UserSession.getInstance().getDeviceId(), null, "0");
                    AuthManager.getInstance().authProgramJson(programJson);
                }

            }
        }
        return callback;
    }


    //订阅节目.
    public AdvListener subscribeProgramInfo(final  SearchResultListener listener, String pid) {
        // Registering before loadPrograms means a reply delivered during that call still reaches
        // the listener.
        final VodManager vodManager = VodManager.getInstance();
        AdvListener callback = new AdvListener() {

            @Override
            public void onCallBack(Class<?> caller, int resCode, Bundle data,
                          String... param) {
                // data must be non-null. Results with another data type are ignored and leave the
                // listener registered.
                if ("ProgramInfo".equals(data.getString("dataType"))) {
                    VodManager.getInstance().removeListener(this);
                    switch (resCode) {
                        case 983042: { // 成功
                            ArrayList result = data.getParcelableArrayList("data");
                            // Success goes through onSearchMore, while failure goes through
                            // onSearchResult with an empty list, so listeners must handle both
                            // methods.
                            listener.onSearchMore(result, data);
                            break;
                        }

                        case 983043: // 失败
                            listener.onSearchResult(new ArrayList<>(), data);
                            break;
                    }
                }
            }
        };

        VodManager.getInstance().addListener(callback);

        vodManager.loadPrograms(VodHelper.buildProgramIdJson(pid).toString(), new String[0]);
        return callback;
    }


    /**
     * Same one-shot pattern as subscribeProgramInfo, but for "ProgramItem" results requested
     * through select, with both outcomes reported through onSearchResult.
     */
    public AdvListener subscribeProgramItem(final SearchResultListener listener, String pid) {
        final VodManager vodManager = VodManager.getInstance();
        AdvListener callback = new AdvListener() {

            @Override
            public void onCallBack(Class<?> caller, int resCode, Bundle data,
                          String... param) {
                if ("ProgramItem".equals(data.getString("dataType"))) {
                    VodManager.getInstance().removeListener(this);
                    switch (resCode) {
                        case 983042: { // 成功
                            ArrayList result = data.getParcelableArrayList("data");
                            listener.onSearchResult(result, data);
                            break;
                        }

                        case 983043: // 失败
                            // authorizeFromProgramInfo ignores this list and re-reads the bundle's
                            // "data", so after a failure it continues only if the failure bundle
                            // still carries items.
                            listener.onSearchResult(new ArrayList<>(), data);
                            break;
                    }
                }
            }
        };

        VodManager.getInstance().addListener(callback);

        vodManager.select(VodHelper.buildProgramJson(pid).toString());

        return callback;
    }


    /**
     * Live-channel counterpart of authorizeWithPortal's DRM branch. It sends the request but
     * registers no listener, so results reach only listeners the caller added, as authorizeLive
     * does.
     */
    @Deprecated
    public final void authorizeLegacy(Context context, LivePlaybackItem livePlayback, String pid,
                                 String drmPlayUrl) {
        PlayerHolder.getInstance().setPlayer(livePlayback);
        if (PortalConfig.drmEnabled) {
            if (!PortalConfig.drmInitialized) {
                ToastUtil.showToastLong(context.getResources().getString(
                        StringResources.drm_init_fault));
                return;
            }

            if (PlayerConfig.drmType == 1) {
                if (PlayerConfig.hybridAuth) {
                    boolean drm1 = PlayerConfig.useDeviceKey;
                    String did = "";
                    if (drm1) {
                        if (DeviceManager.getInstance().getDevices() != null
                                && DeviceManager.getInstance().getDevices().size() > 0) {
                            did = DeviceManager.getInstance().getDevices().get(0).getDeviceKey();
                        }
                    }
                    JSONObject pidJson = AuthManager.getInstance().buildAuthRequestJson(
                            "", pid, (drm1 ? "1" : "0"), did, drmPlayUrl, "0");
                    AuthManager.getInstance().authPidJson(pidJson);
                    Logger2.tag("tao").d("混合http鉴权");
                } else {
                    // Program auth here leaves the first slot null and puts pid in the third.
                    JSONObject programJson = AuthManager.getInstance().buildProgramAuthJson(null,
                            UserSession.getInstance().getDeviceId(), pid, "0");
                    Logger2.tag("tao").d("老鉴权http鉴权");
                    AuthManager.getInstance().authProgramJson(programJson);
                }
            }
        }
    }

}
