/*
 * Runs play authorization for the current player item and turns the portal's answer into an
 * Android Bundle for the shared auth handler. authProgramJson and authPidJson record whether a
 * program or a channel id was sent. They then either dispatch an immediate success when login is
 * not required, or send a request through DataManager with this manager passed as the EventSink.
 * forward, the sink callback, reads the returned BeanAuth, splits its authResult query into the
 * shared params map through parseQuery, checks the rights value against the id type and player
 * kind, and dispatches a success or fail bundle. Every URL and query builder reads params, and
 * most also read the current player, so they give meaningful values only after parseQuery has
 * refilled the map.
 */
package app.auth;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.auth.BeanAuth;

import app.bridge.callback.EventSink;
import app.bridge.callback.RequestHandler;
import app.json.JsonFields;
import app.log.DebugLog;
import app.collection.StringUtils;
import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.device.AppKeySource;
import app.config2.PortalConfig;
import app.config3.AppConfig;
import app.request.PortalHttpRequest;
import user.session.UserSession;
import app.playback.core.PlayerHolder;
import app.playback.portal.BasePlayer;
import app.playback.item.LivePlaybackItem;
import app.playback.item.LookBackItem;
import app.playback.item.ProgramPlayback;
import app.playback.item.TimeShiftInfo;
import app.media.client.logic.rule.right.AuthCodeChecker;
import app.util.AppState;
import app.player.config.PlayerConfig;
import app.report.util.Logger2;

import java.util.HashMap;

import org.json.JSONObject;

public class AuthManager extends BaseManager implements EventSink {

    /**
     * Public and static, so other code can read it without calling getInstance, but the
     * authHandler it carries is created only inside getInstance.
     */
    public static AuthManager instance;

    /**
     * Holds the last bean fetched in forward, or null when DataManager returned none for that
     * request.
     */
    public BeanAuth authBean;

    /**
     * Parsed key/value pairs from the last authResult, shared by forward and every builder below.
     * It is null until parseQuery first runs, then cleared and refilled on each run.
     */
    public HashMap<String, String> params;

    /**
     * Set by forward to 1 for PlayAuthRequest and 2 for AuthNoticeRequest. It selects the key set:
     * version 1 reads acl and previewduration, version 2 reads a and pd.
     */
    public int authVersion = 2;

    // idType = 1 --- program type
    // idType = 2 --- channel type
    public int idType;

    /**
     * Creates the shared instance on first use under the class lock, testing again inside the lock
     * so a thread that waited for the lock does not replace an instance made meanwhile.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }

        // The handler is created on any call that finds it null, so every dispatch through
        // instance.authHandler relies on getInstance having run first.
        if (instance.authHandler == null) {
            instance.authHandler = new AuthHandler();
        }

        return instance;
    }

    @Override
    public void reportAlt(Class<?> type, int errorCode, String errorTile,
            String message, String... params) {

        // The int code and the title are passed on, but notifyFailure puts neither in the bundle,
        // so only the message reaches listeners.
        notifyFailure(type, errorCode, errorTile, message, params);
    }

    @Override
    public void report(Class<?> type, int errorCode, String errorTitle, String message,
            String... params) {
        // Same path as reportAlt.
        notifyFailure(type, errorCode, errorTitle, message, params);

    }

    /**
     * Sink callback for DataManager results. Any type other than PlayAuthRequest or
     * AuthNoticeRequest returns without dispatching anything.
     */
    @Override
    public void forward(Class<?> type, RequestHandler paramResponseHandler, String... params) {
        DataManager localDataHelper = DataManager.getInstance();

        if ((PlayAuthRequest.class.getName().equals(type.getName()))
                || (AuthNoticeRequest.class.getName().equals(type.getName()))) {
            // The request class fixes authVersion before any builder runs, because
            // buildSuccessBundle and buildFailBundle choose their keys from it.
            if (PlayAuthRequest.class.getName().equals(type.getName())) {
                this.authVersion = 1;
            } else if (AuthNoticeRequest.class.getName().equals(type.getName())) {
                this.authVersion = 2;
            }

            // Here params is the varargs request ids, which shadow the field; they are passed to
            // getData and later to dispatch, while this.params is the parsed map.
            authBean = (BeanAuth) localDataHelper.getData(type, params);

            String authNoticeUrl = null;
            String authNoticeImageUrl = null;
            if (authBean != null) {
                // params is refilled from the bean, or cleared when no bean came back.
                parseQuery(authBean.authResult);
                authNoticeUrl = authBean.authNotice;
                authNoticeImageUrl = authBean.authNoticeImageUrl;
            } else {
                parseQuery(null);
            }

            // With no bean the map is empty and errorcode is null, so the equals check below fails
            // and the fail path runs with a null code in both fields.
            String errorCode = this.params.get("errorcode");
            Bundle localBundle = null;

            // Only the portal code "0", in any case, counts as success; rights are then checked
            // locally. Any other code, for example "2", yields an authfail bundle with errorCode
            // "2" and originalErrorCode "2".
            if ("0".equalsIgnoreCase(errorCode)) {
                int right = 0;
                String rightStr = null;
                // Version 1 reads rights from acl, version 2 from a; any other version leaves
                // rightStr null and right stays 0.
                if (this.authVersion == 1) {
                    rightStr = this.params.get("acl");
                } else if (this.authVersion == 2) {
                    rightStr = this.params.get("a");
                }
                try {
                    // An empty rights string leaves right at 0 and goes on to the switch.
                    if (!TextUtils.isEmpty(rightStr)) {
                        right = Integer.parseInt(rightStr);
                    }
                } catch (Exception e1) {
                    // Text that is not an int, such as "3a", ends here with a fail bundle whose
                    // errorCode is "-1" and whose originalErrorCode is the portal code.
                    Logger2.forTag("AuthManager").error(e1, "Exception");
                    localBundle = buildFailBundle("-1", errorCode);

                    // add authNotice
                    if (localBundle != null && authNoticeUrl != null) {
                        localBundle.putString("authNotice", authNoticeUrl);
                    }

                    // add notice image url
                    if (localBundle != null && authNoticeImageUrl != null) {
                        localBundle.putString("authNoticeImageURL", authNoticeImageUrl);
                    }

                    // Dispatches and returns at once, so the shared dispatch at the end of the
                    // method is not reached for this request.
                    instance.authHandler.dispatch(type, 983042, localBundle, params);

                    return;
                }

                // idType comes from the last authProgramJson or authPidJson call, not from this
                // response.
                switch (this.idType) {
                    case 1:// programCode
                        // A program id passes only when isPreviewCode accepts right; otherwise the
                        // bundle carries errorCode "1011" with the portal code as
                        // originalErrorCode.
                        if (AuthCodeChecker.isPreviewCode(right)) {
                            // add playUrl to local bundle
                            localBundle = buildSuccessBundle();
                        } else {
                            localBundle = buildFailBundle("1011", errorCode);
                        }

                        // add authNotice
                        if (localBundle != null && authNoticeUrl != null) {
                            localBundle.putString("authNotice", authNoticeUrl);
                        }

                        // add notice image url
                        if (localBundle != null && authNoticeImageUrl != null) {
                            localBundle.putString("authNoticeImageURL", authNoticeImageUrl);
                        }
                        break;
                    case 2:// channelCode
                        // For a channel id the check depends on the current player: a LookBackItem
                        // is checked with isLiveCode, a TimeShiftInfo with isProgramCode, and any
                        // other player with isDefaultCode. Each failure gets errorCode "1011".
                        BasePlayer player = PlayerHolder.getInstance().getPlayer();
                        if (player instanceof LookBackItem) {
                            if (AuthCodeChecker.isLiveCode(right)) {
                                localBundle = buildSuccessBundle();
                            } else {
                                localBundle = buildFailBundle("1011", errorCode);
                            }

                            // add authNotice
                            if (localBundle != null && authNoticeUrl != null) {
                                localBundle.putString("authNotice", authNoticeUrl);
                            }

                            // add notice image url
                            if (localBundle != null && authNoticeImageUrl != null) {
                                localBundle.putString("authNoticeImageURL", authNoticeImageUrl);
                            }
                        } else if (player instanceof TimeShiftInfo) {
                            if (AuthCodeChecker.isProgramCode(right)) {
                                localBundle = buildSuccessBundle();
                            } else {
                                localBundle = buildFailBundle("1011", errorCode);
                            }

                            // add authNotice
                            if (localBundle != null && authNoticeUrl != null) {
                                localBundle.putString("authNotice", authNoticeUrl);
                            }

                            // add notice image url
                            if (localBundle != null && authNoticeImageUrl != null) {
                                localBundle.putString("authNoticeImageURL", authNoticeImageUrl);
                            }
                        } else {
                            if (AuthCodeChecker.isDefaultCode(right)) {
                                localBundle = buildSuccessBundle();
                            } else {
                                localBundle = buildFailBundle("1011", errorCode);
                            }

                            // add authNotice
                            if (localBundle != null && authNoticeUrl != null) {
                                localBundle.putString("authNotice", authNoticeUrl);
                            }

                            // add notice image url
                            if (localBundle != null && authNoticeImageUrl != null) {
                                localBundle.putString("authNoticeImageURL", authNoticeImageUrl);
                            }
                        }
                        break;
                    default:
                        // unknown id type: nothing is dispatched
                        return;
                }
            } else {
                // authfail and bundle data type is authfail
                localBundle = buildFailBundle(errorCode, errorCode);

                // add authNotice
                if (localBundle != null && authNoticeUrl != null) {
                    localBundle.putString("authNotice", authNoticeUrl);
                }

                // add notice image url
                if (localBundle != null && authNoticeImageUrl != null) {
                    localBundle.putString("authNoticeImageURL", authNoticeImageUrl);
                }
            }

            // dispatch message
            instance.authHandler.dispatch(type, 983042, localBundle, params);
        }
    }

    /**
     * Starts authorization for a program, or for a channel when programID is empty, and records
     * which in idType so forward can pick the rights check.
     */
    public void authProgramJson(JSONObject jsonObject) {
        try {
            idType = 1;
            String requestId = JsonFields.optString(jsonObject, "programID");
            if (TextUtils.isEmpty(requestId)) {
                // A JSON object with neither key still goes on, with idType 2 and the empty
                // channelID value as request id.
                requestId = JsonFields.optString(jsonObject, "channelID");
                idType = 2;
            }

            // When login is not required no request is sent. A success bundle carrying the player
            // status, or "" with no player, is dispatched right away under PlayAuthRequest, and
            // params is left untouched.
            if (!PortalConfig.loginRequired) {
                Bundle localBundle = new Bundle();
                localBundle.putString("dataType", "authsuccess");
                localBundle.putString("playUrl", PlayerHolder.getInstance().getPlayer() == null ? ""
                        : PlayerHolder.getInstance().getPlayer().getStatus());

                instance.authHandler.dispatch(PlayAuthRequest.class, 983042, localBundle, requestId);

                return;
            }

            // Uses the AUTH_URL1 endpoint. The answer comes back through forward under
            // PlayAuthRequest, which sets authVersion to 1.
            PortalHttpRequest request = new PortalHttpRequest(AppState.application,
                    PlayAuthRequest.AUTH_URL1, jsonObject, false);
            DataManager.getInstance().request(PlayAuthRequest.class, request, this, requestId);
        } catch (Exception e) {
            // Any exception while building or sending the request becomes an authfail bundle
            // through reportAlt and notifyFailure.
            reportAlt(PlayAuthRequest.class, -16773120, "", e.getMessage());
            Logger2.forTag("AuthManager").error(e, "Exception");
        }
    }

    /**
     * Same flow as authProgramJson but reads pid and cid. It uses AuthNoticeRequest, so forward
     * answers with version 2 keys and the no-login shortcut dispatches under that class.
     */
    public void authPidJson(JSONObject jsonObject) {

        try {
            idType = 1;
            String requestId = JsonFields.optString(jsonObject, "pid");
            if (TextUtils.isEmpty(requestId)) {
                requestId = JsonFields.optString(jsonObject, "cid");
                idType = 2;
            }

            if (!PortalConfig.loginRequired) {
                Bundle localBundle = new Bundle();
                localBundle.putString("dataType", "authsuccess");
                localBundle.putString("playUrl", PlayerHolder.getInstance().getPlayer() == null ? ""
                        : PlayerHolder.getInstance().getPlayer().getStatus());

                instance.authHandler.dispatch(AuthNoticeRequest.class, 983042, localBundle, requestId);

                return;
            }

            // This constructor takes the JSON first and a "get" argument, unlike the one in
            // authProgramJson.
            PortalHttpRequest request = new PortalHttpRequest(AppState.application, jsonObject,
                    AuthNoticeRequest.AUTH_NOTICE_URL1, "get");
            DataManager.getInstance().request(AuthNoticeRequest.class, request, this, requestId);

        } catch (Exception e) {
            // notifyFailure dispatches an authfail bundle for AuthNoticeRequest as well.
            reportAlt(AuthNoticeRequest.class, -16773120, "", e.getMessage());
            Logger2.forTag("AuthManager").error(e, "Exception");
        }
    }

    public final void parseQuery(String paramString) {
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }

        // Clearing first means keys from an earlier response never leak into this one.
        this.params.clear();

        if (!TextUtils.isEmpty(paramString)) {
            String str = "";

            try {
                // indexOf returns -1 when there is no '?', so the start index becomes 0 and the
                // whole string is parsed as the query.
                str = paramString.substring(paramString.indexOf('?') + 1, paramString.length());
            } catch (Exception e) {
            }

            // A string ending in '?' gives an empty query, and the map stays empty.
            if (TextUtils.isEmpty(str)) {
                DebugLog.logVerboseTagged("AuthManager", "params is null");
                return;
            }

            String[] keyValue = str.split("&");

            if (keyValue.length > 0) {
                for (int i = 0; i < keyValue.length; i++) {
                    int index = keyValue[i].indexOf("=");

                    // Pieces without '=' are skipped. "=v" stores an empty key, and "k=" stores an
                    // empty value.
                    if (index >= 0) {
                        // Splits at the first '=' only, so "k=a=b" stores "a=b" under k. Values
                        // are kept as sent, not URL-decoded, and a repeated key keeps its last
                        // value.
                        String key = String.copyValueOf(keyValue[i].toCharArray(), 0, index);
                        String value = String.copyValueOf(keyValue[i].toCharArray(), index + 1,
                                keyValue[i].length() - index - 1);

                        this.params.put(key, value);
                    }
                }
            }
        }
    }

    public final String buildPlayUrl() {
        StringBuffer URLBuffer = new StringBuffer();
        String statusPlayUrl = PlayerHolder.getInstance().getPlayer() == null ? "" : PlayerHolder
                .getInstance().getPlayer().getStatus();

        URLBuffer.append(statusPlayUrl);

        // A status URL that already has a query gets '&', so the added keys extend it instead of
        // opening a second '?'.
        if (!statusPlayUrl.contains("?")) {
            URLBuffer.append("?");
        } else {
            URLBuffer.append("&");
        }

        String idType = "programid";
        String idCode;

        // A live item sends its channel id under channelid. Any other item is cast to
        // ProgramPlayback and sends its program code under programid.
        if (PlayerHolder.getInstance().getPlayer() instanceof LivePlaybackItem) {
            idType = "channelid";
            idCode = ((LivePlaybackItem) PlayerHolder.getInstance().getPlayer()).getChannel().id;
        } else {
            idCode = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getProgramCode();
        }

        // These session and device values are Uri.encode'd, while values copied from params below
        // are appended exactly as parsed.
        URLBuffer.append("token=").append(Uri.encode(UserSession.getInstance().getUserId()));
        URLBuffer.append("&userid=").append(Uri.encode(UserSession.getInstance().getUserName()));
        URLBuffer.append("&platform=").append(Uri.encode(AppKeySource.platform));
        URLBuffer.append("&" + Uri.encode(idType) + "=").append(Uri.encode(idCode));
        URLBuffer.append("&location=").append(
                Uri.encode(AppConfig.getInstance().loadLocation().location));
        URLBuffer.append("&deviceid=").append(Uri.encode(AppKeySource.getDeviceId()));

        if (this.params != null) {
            if (this.params.get("errorcode") != null) {
                URLBuffer.append("&errorcode=").append(this.params.get("errorcode"));
            }
            if (this.params.get("resultCode") != null) {
                URLBuffer.append("&resultCode=").append(this.params.get("resultCode"));
            }
            // The five keys are appended together whenever sid is present, whether or not the
            // other four were parsed.
            if (this.params.get("sid") != null) {
                URLBuffer.append("&sid=").append(this.params.get("sid"));
                URLBuffer.append("&reqtime=").append(this.params.get("reqtime"));
                URLBuffer.append("&expiredtime=").append(this.params.get("expiredtime"));
                URLBuffer.append("&nonce=").append(this.params.get("nonce"));
                URLBuffer.append("&acl=").append(this.params.get("acl"));
            }
            if (this.params.get("errorReason") != null) {
                URLBuffer.append("&errorReason=").append(this.params.get("errorReason"));
            }
            if (this.params.get("previewduration") != null) {
                URLBuffer.append("&previewduration=").append(params.get("previewduration"));
            }
            if (this.params.get("ot") != null) {
                URLBuffer.append("&ot=").append(this.params.get("ot"));
            }
        }

        return URLBuffer.toString();
    }

    /**
     * Builds a bare query from the version 2 keys in a fixed order, with no base URL. t is the
     * only key written without a leading '&', so params t=x and a=3 give "?t=x&a=3".
     */
    public final String buildParamQuery() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("");
        buffer.append("?");

        if (this.params != null) {
            if (this.params.get("t") != null) {
                buffer.append("t=").append(this.params.get("t"));
            }
            if (this.params.get("u") != null) {
                buffer.append("&u=").append(this.params.get("u"));
            }
            if (this.params.get("p") != null) {
                buffer.append("&p=").append(this.params.get("p"));
            }
            if (this.params.get("pid") != null) {
                buffer.append("&pid=").append(this.params.get("pid"));
            }
            if (this.params.get("cid") != null) {
                buffer.append("&cid=").append(this.params.get("cid"));
            }
            if (this.params.get("l") != null) {
                buffer.append("&l=").append(this.params.get("l"));
            }
            if (this.params.get("d") != null) {
                buffer.append("&d=").append(this.params.get("d"));
            }
            if (this.params.get("sid") != null) {
                buffer.append("&sid=").append(this.params.get("sid"));
            }
            if (this.params.get("r") != null) {
                buffer.append("&r=").append(this.params.get("r"));
            }
            if (this.params.get("e") != null) {
                buffer.append("&e=").append(this.params.get("e"));
            }
            if (this.params.get("nc") != null) {
                buffer.append("&nc=").append(this.params.get("nc"));
            }
            if (this.params.get("a") != null) {
                buffer.append("&a=").append(this.params.get("a"));
            }
            if (this.params.get("v") != null) {
                buffer.append("&v=").append(this.params.get("v"));
            }
            if (this.params.get("ot") != null) {
                buffer.append("&ot=").append(this.params.get("ot"));
            }
        }

        return buffer.toString();
    }

    public final String buildPlayUrlWithParams() {

        StringBuffer buffer = new StringBuffer();

        // With no player the result is "" rather than a bare query.
        if (PlayerHolder.getInstance().getPlayer() == null) {

            return "";
        }

        String statusPlayUrl = PlayerHolder.getInstance().getPlayer().getStatus();

        // A null status is treated as "", so the result then starts with "?".
        if (statusPlayUrl == null) {
            statusPlayUrl = "";
        }

        buffer.append(statusPlayUrl);

        if (!statusPlayUrl.contains("?")) {
            buffer.append("?");
        } else {
            buffer.append("&");
        }

        if (this.params != null) {
            if (this.params.get("t") != null) {
                buffer.append("t=").append(this.params.get("t"));
            }
            if (this.params.get("u") != null) {
                buffer.append("&u=").append(this.params.get("u"));
            }
            if (this.params.get("p") != null) {
                buffer.append("&p=").append(this.params.get("p"));
            }
            if (this.params.get("pid") != null) {
                buffer.append("&pid=").append(this.params.get("pid"));
            }
            if (this.params.get("cid") != null) {
                buffer.append("&cid=").append(this.params.get("cid"));
            }
            if (this.params.get("l") != null) {
                buffer.append("&l=").append(this.params.get("l"));
            }
            if (this.params.get("d") != null) {
                buffer.append("&d=").append(this.params.get("d"));
            }
            if (this.params.get("sid") != null) {
                buffer.append("&sid=").append(this.params.get("sid"));
            }
            if (this.params.get("r") != null) {
                buffer.append("&r=").append(this.params.get("r"));
            }
            if (this.params.get("e") != null) {
                buffer.append("&e=").append(this.params.get("e"));
            }
            if (this.params.get("nc") != null) {
                buffer.append("&nc=").append(this.params.get("nc"));
            }
            if (this.params.get("a") != null) {
                buffer.append("&a=").append(this.params.get("a"));
            }
            if (this.params.get("v") != null) {
                buffer.append("&v=").append(this.params.get("v"));
            }
            if (this.params.get("ptype") != null) {
                buffer.append("&ptype=").append(this.params.get("ptype"));
            }
            if (this.params.get("plocation") != null) {
                buffer.append("&plocation=").append(this.params.get("plocation"));
            }
            if (this.params.get("puser") != null) {
                buffer.append("&puser=").append(this.params.get("puser"));
            }
            if (this.params.get("ptoken") != null) {
                buffer.append("&ptoken=").append(this.params.get("ptoken"));
            }
            if (this.params.get("ot") != null) {
                buffer.append("&ot=").append(this.params.get("ot"));
            }
        }

        return buffer.toString();
    }

    /**
     * Carries the same values as buildPlayUrl without a base URL, so the result starts with
     * "?token=".
     */
    public final String buildDrmQuery() {
        StringBuffer URLBuffer = new StringBuffer();

        URLBuffer.append("");
        URLBuffer.append("?");

        String idType = "programid";
        String idCode;

        if (PlayerHolder.getInstance().getPlayer() instanceof LivePlaybackItem) {
            idType = "channelid";
            idCode = ((LivePlaybackItem) PlayerHolder.getInstance().getPlayer()).getChannel().id;
        } else {
            idCode = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getProgramCode();
        }

        // Only token, the id code and location are Uri.encode'd here; userid, platform and
        // deviceid are appended raw.
        URLBuffer.append("token=").append(Uri.encode(UserSession.getInstance().getUserId()));
        URLBuffer.append("&userid=").append(UserSession.getInstance().getUserName());
        URLBuffer.append("&platform=").append(AppKeySource.platform);
        URLBuffer.append("&" + idType + "=").append(Uri.encode(idCode));
        URLBuffer.append("&location=").append(
                Uri.encode(AppConfig.getInstance().loadLocation().location));
        URLBuffer.append("&deviceid=").append(AppKeySource.getDeviceId());

        if (this.params != null) {
            if (this.params.get("errorcode") != null) {
                URLBuffer.append("&errorcode=").append(this.params.get("errorcode"));
            }
            if (this.params.get("resultCode") != null) {
                URLBuffer.append("&resultCode=").append(this.params.get("resultCode"));
            }
            if (this.params.get("sid") != null) {
                URLBuffer.append("&sid=").append(this.params.get("sid"));
                URLBuffer.append("&reqtime=").append(this.params.get("reqtime"));
                URLBuffer.append("&expiredtime=").append(this.params.get("expiredtime"));
                URLBuffer.append("&nonce=").append(this.params.get("nonce"));
                URLBuffer.append("&acl=").append(this.params.get("acl"));
            }
            if (this.params.get("errorReason") != null) {
                URLBuffer.append("&errorReason=").append(this.params.get("errorReason"));
            }
            if (this.params.get("previewduration") != null) {
                URLBuffer.append("&previewduration=").append(this.params.get("previewduration"));
            }
            if (this.params.get("ot") != null) {
                URLBuffer.append("&ot=").append(this.params.get("ot"));
            }
        }

        return URLBuffer.toString();
    }

    public final String parseStreamName(String playUrl) {
        if ((StringUtils.isEmpty(playUrl)) || (!playUrl.contains(".m3u8")))
            return "";

        int lastIndex = playUrl.indexOf(".m3u8");
        String tempStr = playUrl.substring(0, lastIndex);
        int startIndex = tempStr.lastIndexOf("/");

        // With no '/' before the extension, as in "abc.m3u8", the result is "".
        if (startIndex == -1) {
            return "";
        }

        String streamName = playUrl.substring(startIndex + 1, lastIndex);

        return streamName;
    }

    /**
     * build authentication of program request json object
     *
     * @param pid program id
     * @param cid channel id
     * @return JSONObject
     */
    public JSONObject buildProgramAuthJson(String pid, String DRMToken, String cid, String ot) {

        // The object is returned even if a put throws, holding only the keys set before the
        // failure.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("programID", pid);
            jsonObject.put("DRMtoken", DRMToken);
            jsonObject.put("channelID", cid);
            // An empty ot is sent as "0"; any other value is passed through unchanged.
            if (StringUtils.isEmpty(ot)) {
                jsonObject.put("ot", "0");
            } else {
                jsonObject.put("ot", ot);
            }
        } catch (Exception e) {
            Logger2.forTag("AuthManager").error(e, "Exception");
        }

        return jsonObject;
    }

    /**
     * build authenticate request json object
     *
     * @param pid program id
     * @param cid channel id
     * @param authType authentication type
     * @return JSONObject
     */
    public JSONObject buildAuthRequestJson(String pid, String cid, String authType,
            String secondAuthId, String playUrl, String ot) {

        // Like buildProgramAuthJson, this returns whatever keys were put before any exception.
        JSONObject jsonObject = new JSONObject();

        try {
            // DRMtoken is taken from the session's device id, while d below comes from
            // AppKeySource.getDeviceId.
            jsonObject.put("DRMtoken", UserSession.getInstance().getDeviceId());
            jsonObject.put("epgID", "");
            jsonObject.put("authType", authType);
            jsonObject.put("secondAuthid", secondAuthId);
            jsonObject.put("t", UserSession.getInstance().getUserId());
            jsonObject.put("pid", pid);
            jsonObject.put("cid", cid);
            // PlayerConfig.useUserName chooses whether u carries the user name or the user role.
            jsonObject.put("u", PlayerConfig.useUserName ? UserSession.getInstance().getUserName()
                    : UserSession.getInstance().getUserRole());
            jsonObject.put("p", AppKeySource.platform);
            jsonObject.put("l", AppConfig.getInstance().loadLocation().location);
            jsonObject.put("d", AppKeySource.getDeviceId());
            // n is the stream name from playUrl, or "" when playUrl has no ".m3u8" part or no '/'
            // before it.
            jsonObject.put("n", parseStreamName(playUrl));
            jsonObject.put("v", "2");
            if (StringUtils.isEmpty(ot)) {
                jsonObject.put("ot", "0");
            } else {
                jsonObject.put("ot", ot);
            }
        } catch (Exception e) {
            Logger2.forTag("AuthManager").error(e, "Exception");
        }

        return jsonObject;
    }

    /**
     * Needs params filled by parseQuery first, since both branches read from it. With an
     * authVersion other than 1 or 2, only dataType is set.
     */
    public final Bundle buildSuccessBundle() {

        Bundle localBundle = new Bundle();
        localBundle.putString("dataType", "authsuccess");

        DebugLog.logVerboseTagged("AuthManager", "authVersion = " + this.authVersion);

        if (this.authVersion == 1) {
            // Version 1 builds all three URLs with the credential-style builders and takes the
            // token from businessToken.
            String playUrl = buildPlayUrl();
            String cachePlayUrl = buildCacheUrl();
            String cacheDrmData = buildDrmQuery();

            localBundle.putString("playUrl", playUrl);
            localBundle.putString("cachePlayUrl", cachePlayUrl);
            localBundle.putString("cacheDrmData", cacheDrmData);
            localBundle.putString("token", this.params.get("businessToken"));

            String rightStr = this.params.get("acl");

            // A missing acl is reported as right "0", and a missing previewduration as "0".
            if (StringUtils.isEmpty(rightStr))
                rightStr = "0";

            localBundle.putString("right", rightStr);

            String previewDurationStr = this.params.get("previewduration");

            if (StringUtils.isEmpty(previewDurationStr))
                previewDurationStr = "0";

            localBundle.putString("previewduration", previewDurationStr);
        } else if (this.authVersion == 2) {
            // Version 2 builds from the raw parsed keys instead: t for the token, a for right and
            // pd for the preview duration.
            String playUrl = buildPlayUrlWithParams();
            String cachePlayUrl = buildCacheParamUrl();
            String cacheDrmData = buildParamQuery();

            localBundle.putString("playUrl", playUrl);
            localBundle.putString("cachePlayUrl", cachePlayUrl);
            localBundle.putString("cacheDrmData", cacheDrmData);
            localBundle.putString("token", this.params.get("t"));

            String rightStr = this.params.get("a");

            if (StringUtils.isEmpty(rightStr))
                rightStr = "0";

            localBundle.putString("right", rightStr);

            String previewDurationStr = this.params.get("pd");

            if (StringUtils.isEmpty(previewDurationStr))
                previewDurationStr = "0";

            localBundle.putString("previewduration", previewDurationStr);
        }

        return localBundle;
    }

    /**
     * The first argument becomes errorCode and the second originalErrorCode. forward passes "1011"
     * or "-1" with the portal code, or the portal code twice.
     */
    public final Bundle buildFailBundle(String paramString1, String paramString2) {
        Bundle localBundle = new Bundle();
        localBundle.putString("dataType", "authfail");
        localBundle.putString("errorCode", paramString1);
        localBundle.putString("originalErrorCode", paramString2);

        String rightStr = "";
        String previewDurationStr = "";

        // The play URL uses the same builder as the matching success bundle, so a fail bundle
        // still carries a playable-looking address.
        if (this.authVersion == 1) {
            rightStr = this.params.get("acl");
            localBundle.putString("playUrl", buildPlayUrl());
            previewDurationStr = this.params.get("previewduration");
        } else if (this.authVersion == 2) {
            rightStr = this.params.get("a");
            localBundle.putString("playUrl", buildPlayUrlWithParams());
            previewDurationStr = this.params.get("pd");
        }

        // A missing rights or preview value is reported as "0", as in buildSuccessBundle.
        if (StringUtils.isEmpty(rightStr))
            rightStr = "0";

        localBundle.putString("right", rightStr);

        if (StringUtils.isEmpty(previewDurationStr))
            previewDurationStr = "0";

        localBundle.putString("previewduration", previewDurationStr);

        // auth_message is copied as parsed and is absent from the bundle's value when the portal
        // sent none.
        localBundle.putString("auth_message", params.get("auth_message"));
        return localBundle;
    }

    /**
     * Builds the cache download URL from the ProgramPlayback index URL, using the same keys and
     * encoding as buildDrmQuery. For any other player the base is "", so the result starts with
     * "?".
     */
    public final String buildCacheUrl() {
        StringBuffer URLBuffer = new StringBuffer();
        BasePlayer player = PlayerHolder.getInstance().getPlayer();
        String playUrl = "";

        if (player instanceof ProgramPlayback) {
            playUrl = ((ProgramPlayback) player).getPlayIndexUrl();
        }

        DebugLog.logVerboseTagged("CacheDebug", "buildCacheUrl 将下载的剧集url 11111: " + playUrl);

        URLBuffer.append(playUrl);

        if (!playUrl.contains("?")) {
            URLBuffer.append("?");
        } else {
            URLBuffer.append("&");
        }

        String idType = "programid";
        String idCode;

        // The id is chosen as in buildPlayUrl, with live items keyed by channelid.
        if (PlayerHolder.getInstance().getPlayer() instanceof LivePlaybackItem) {
            idType = "channelid";
            idCode = ((LivePlaybackItem) PlayerHolder.getInstance().getPlayer()).getChannel().id;
        } else {
            idCode = ((ProgramPlayback) PlayerHolder.getInstance().getPlayer()).getProgramCode();
        }

        URLBuffer.append("token=").append(Uri.encode(UserSession.getInstance().getUserId()));
        URLBuffer.append("&userid=").append(UserSession.getInstance().getUserName());
        URLBuffer.append("&platform=").append(AppKeySource.platform);
        URLBuffer.append("&" + idType + "=").append(Uri.encode(idCode));
        URLBuffer.append("&location=").append(
                Uri.encode(AppConfig.getInstance().loadLocation().location));
        URLBuffer.append("&deviceid=").append(AppKeySource.getDeviceId());

        if (this.params != null) {
            if (this.params.get("errorcode") != null) {
                URLBuffer.append("&errorcode=").append(this.params.get("errorcode"));
            }
            if (this.params.get("resultCode") != null) {
                URLBuffer.append("&resultCode=").append(this.params.get("resultCode"));
            }
            if (this.params.get("sid") != null) {
                URLBuffer.append("&sid=").append(this.params.get("sid"));
                URLBuffer.append("&reqtime=").append(this.params.get("reqtime"));
                URLBuffer.append("&expiredtime=").append(this.params.get("expiredtime"));
                URLBuffer.append("&nonce=").append(this.params.get("nonce"));
                URLBuffer.append("&acl=").append(this.params.get("acl"));
            }
            if (this.params.get("errorReason") != null) {
                URLBuffer.append("&errorReason=").append(this.params.get("errorReason"));
            }
            if (this.params.get("previewduration") != null) {
                URLBuffer.append("&previewduration=").append(this.params.get("previewduration"));
            }
            if (this.params.get("ot") != null) {
                URLBuffer.append("&ot=").append(this.params.get("ot"));
            }
        }

        return URLBuffer.toString();
    }

    /**
     * The version 2 counterpart of buildCacheUrl. It returns "" with no player, and otherwise uses
     * the index URL of a ProgramPlayback or "" for other players, followed by the same keys as
     * buildParamQuery.
     */
    public final String buildCacheParamUrl() {
        StringBuffer buffer = new StringBuffer();

        if (null == PlayerHolder.getInstance().getPlayer()) {
            return "";
        }

        BasePlayer player = PlayerHolder.getInstance().getPlayer();
        String playUrl = "";

        if (player instanceof ProgramPlayback) {
            playUrl = ((ProgramPlayback) player).getPlayIndexUrl();
        }

        buffer.append(playUrl);

        if (!playUrl.contains("?")) {
            buffer.append("?");
        } else {
            buffer.append("&");
        }

        if (this.params != null) {
            if (this.params.get("t") != null) {
                buffer.append("t=").append(this.params.get("t"));
            }
            if (this.params.get("u") != null) {
                buffer.append("&u=").append(this.params.get("u"));
            }
            if (this.params.get("p") != null) {
                buffer.append("&p=").append(this.params.get("p"));
            }
            if (this.params.get("pid") != null) {
                buffer.append("&pid=").append(this.params.get("pid"));
            }
            if (this.params.get("cid") != null) {
                buffer.append("&cid=").append(this.params.get("cid"));
            }
            if (this.params.get("l") != null) {
                buffer.append("&l=").append(this.params.get("l"));
            }
            if (this.params.get("d") != null) {
                buffer.append("&d=").append(this.params.get("d"));
            }
            if (this.params.get("sid") != null) {
                buffer.append("&sid=").append(this.params.get("sid"));
            }
            if (this.params.get("r") != null) {
                buffer.append("&r=").append(this.params.get("r"));
            }
            if (this.params.get("e") != null) {
                buffer.append("&e=").append(this.params.get("e"));
            }
            if (this.params.get("nc") != null) {
                buffer.append("&nc=").append(this.params.get("nc"));
            }
            if (this.params.get("a") != null) {
                buffer.append("&a=").append(this.params.get("a"));
            }
            if (this.params.get("v") != null) {
                buffer.append("&v=").append(this.params.get("v"));
            }
            if (this.params.get("ot") != null) {
                buffer.append("&ot=").append(this.params.get("ot"));
            }
        }

        return buffer.toString();
    }

    /**
     * Only PlayAuthRequest and AuthNoticeRequest failures are dispatched, always with errorCode
     * "-1" and the message as errorMsg; other request types are dropped.
     */
    public void notifyFailure(Class<?> type, int errorTitle, String str1, String message,
            String... params) {

        // type must be non-null because getName is called on it; the varargs ids are passed to
        // dispatch as in forward.
        if (PlayAuthRequest.class.getName().equals(type.getName())
                || AuthNoticeRequest.class.getName().equals(type.getName())) {
            Bundle localBundle = new Bundle();
            localBundle.putString("dataType", "authfail");
            localBundle.putString("errorCode", "-1");
            localBundle.putString("errorMsg", message);
            instance.authHandler.dispatch(type, 983042, localBundle, params);
        }
    }
}
