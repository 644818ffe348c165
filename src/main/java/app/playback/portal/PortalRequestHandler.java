/*
 * Turns pushed requests, each a JSON "parameters" object with a numeric-string "type", into
 * playback items handed to the static PlayerListener, or into broadcasts and activity starts for
 * pushed images and videos. Requests enter through handlePushParams or handleOpenPush, which check
 * config flags and readiness and then call dispatchPushType to route live, VOD, program-by-time
 * and timeshift requests to their play methods. Channels come from LiveInfo's channel list. VOD
 * chains two DataManager requests answered in forward, and program-by-time checks the cached EPG
 * before asking MessageBus and resuming in onCallBack. Results and failures go out as messages on
 * CommandManager.handler, with the request status string carried as the first request key.
 * Per-request state lives in singleton fields, so each callback reads whatever the latest play
 * call stored.
 */
package app.playback.portal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.dalsanex.dvt4.frame.data.DataManager;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.sync.listener.AdvListener;
import app.bridge.callback.EventSink;
import app.bridge.callback.Payload;
import app.bridge.callback.RequestHandler;
import app.command.CommandManager;
import app.ui.util.DateUtils2;
import app.json.JsonFields;
import app.main.BaseApplication;
import app.live.MessageBus;
import app.live.parser.EpgInfoList;
import app.log.LogWrapper;
import app.player.callback.PlayerListener;
import app.player.config.PlayerConfig;
import app.playback.item.LivePlaybackItem;
import app.playback.item.LookBackItem;
import app.playback.item.ProgramPlayback;
import app.playback.item.TimeShiftInfo;
import app.portal.vod.parser.ProgramInfoResult;
import app.portal.vod.parser.ProgramItemList;
import app.push.PushState;
import app.request.PortalHttpRequest;
import app.request.PortalSoapRequest;
import app.util.AppState;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalRequestHandler implements EventSink, AdvListener {

    /**
     * Set by playProgramByTime; playEpgProgram and the EPG branch of forward build their
     * LookBackItem from it.
     */
    public BeanChannelList channel;

    public BeanProgram program;
    /**
     * Filled from the ProgramItemList reply and reused when the later ProgramInfoResult reply
     * builds ProgramPlayback.
     */
    public BeanProgramItem programItem;

    public Context context;
    public String programId;
    public String epgDate;
    public String assetId;
    public String providerId;
    /**
     * Epoch milliseconds for program-by-time and timeshift, or the pushed offset_time for VOD; it
     * holds the value from the most recent play call.
     */
    public long startTime = 0;

    public static PortalRequestHandler instance;
    /**
     * Receiver of every playback item and every deferred push; while null, items are dropped
     * without any message.
     */
    public static PlayerListener listener;

    /**
     * Creates the instance lazily and replaces its context on every call, so request payloads use
     * the context of the most recent caller.
     */
    public static PortalRequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PortalRequestHandler();
        }
        instance.context = context;
        return instance;
    }

    /**
     * Sends 9371760 only when status is 0.
     */
    public static void notifyStatus(int status) {
        sendMessageOnSuccess(9371760, status);
    }

    public static void notifyStatusText(String text) {
        sendMessageOnMatch(9371760, text);
    }

    /**
     * Passes on a push that cannot be played yet; the push handlers use type 0 for VOD and 1 for
     * live-type requests.
     */
    public static void forwardToListener(JSONObject json, int type, String requestId) {
        if (listener != null) listener.onPlayerError(json, type, requestId);
    }

    /**
     * With no listener the item is dropped and nothing is posted; otherwise a requestId of "0"
     * first sends 9371760, then the item goes to onPlayerUpdate.
     */
    public static void playWithListener(BasePlayer basePlayer, String requestId) {
        if (listener != null) {
            notifyStatusText(requestId);
            listener.onPlayerUpdate(basePlayer, requestId);
        }
    }

    /**
     * Sends an empty message of the given type only when expected is exactly "0" and the handler
     * exists; null, empty or any other status sends nothing.
     */
    public static void sendMessageOnMatch(int messageType, String expected) {
        if (!TextUtils.isEmpty(expected) && String.valueOf(0).equals(expected)) {
            if (CommandManager.handler != null) {
                CommandManager.handler.sendEmptyMessage(messageType);
            }
        }
    }

    /**
     * Integer form of the same rule: only 0 sends.
     */
    public static void sendMessageOnSuccess(int messageType, int expected) {
        if (expected == 0 && CommandManager.handler != null) {
            CommandManager.handler.sendEmptyMessage(messageType);
        }
    }


    /**
     * Starts playback for a pushed request according to its type.
     *
     * @param query  push parameters
     * @param seq    request status passed on to the playback
     */
    public boolean dispatchPushType(JSONObject query, int seq) {
        try {
            // A missing "type" reads as "-1", which matches no branch, so nothing is played.
            String category = JsonFields.optString(query, "type", "-1");
            if ("1".equals(category)) {
                playChannelLive(query, String.valueOf(seq));
            } else if ("2".equals(category)) {
                playVodAsset(query, String.valueOf(seq));
            } else if ("3".equals(category)) {
                playProgramByTime(query, String.valueOf(seq));
            }

            if ("5".equals(category)) {
                playTimeshift(query, String.valueOf(seq));
            }
        } catch (Exception e) {
            LogWrapper.error("DTOFactory-" + e.getMessage());
        }
        // Returns false in every case, even after playback starts; exceptions thrown by the play
        // methods are logged and swallowed.
        return false;
    }


    public boolean handlePushParams(JSONObject requestBody, int seq, String from) {
        try {
            // A missing or non-object "parameters" throws JSONException, which is logged below and
            // gives false.
            JSONObject params = requestBody.getJSONObject("parameters");
            String category = JsonFields.optString(params, "type", "-1");//1:live 2:VOD 3:program by time 4:picture 5:time shift 6:video
            if (params != null && !TextUtils.isEmpty(from)) {
                // Records the sender in params; findChannelByParams reads this key when xmppToSd
                // is on, and the play methods remove it after the lookup.
                params.put("xmpp_to_sd", from);
            }
            if ("2".equals(category)) {

                // With this flag off, a VOD push matches no further step and the method returns
                // false without acting.
                if (PlayerConfig.timeshiftPush) {
                    if (BaseApplication.isInitialized && PushState.vodReady) {
                        dispatchPushType(params, seq);
                    } else {
                        // The listener is told about the unready push unless both xmppToSd and
                        // pushFallback are on; 12517377 is posted in either case.
                        if (!PlayerConfig.xmppToSd || !PlayerConfig.pushFallback) {
                            forwardToListener(params, 0, String.valueOf(seq));
                        }
                        postMessage(12517377);
                    }
                    // Returns true whether the push was played or deferred, as long as the flag
                    // was on.
                    return true;
                }

            } else if ("1".equals(category) || "3".equals(category) || "5".equals(category)) {

                if (PlayerConfig.playbackPush) {
                    if (BaseApplication.isInitialized && PushState.liveReady) {
                        dispatchPushType(params, seq);
                    } else {
                        if (!PlayerConfig.xmppToSd || !PlayerConfig.pushFallback)
                            forwardToListener(params, 1, String.valueOf(seq));
                        postMessage(12517377);
                    }
                    return true;
                }
            } else if ("4".equals(category)) {
                // Clients whose package name contains "ivideoforstb" get a broadcast carrying the
                // client version as its category and return true; other clients start
                // ShareImgActivity and fall through to return false.
                if (AppState.application.getPackageName().contains("ivideoforstb")) {
                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent("dvt.activity.push.image");
                    intent.addCategory(PlayerConfig.clientVersion);
                    intent.putExtra("src", url);
                    CommandManager.context.sendBroadcast(intent);
                    return true;
                } else {
                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent("android.intent.action.ShareImgActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("src", url);
                    // No return here, so this path ends with false.
                    CommandManager.context.startActivity(intent);
                }
            } else if ("6".equals(category)) {
                if (AppState.application.getPackageName().contains("ivideoforstb")) {
                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent("dvt.activity.push.movie");
                    intent.addCategory(PlayerConfig.clientVersion);
                    intent.putExtra("src", url);
                    CommandManager.context.sendBroadcast(intent);
                    return true;
                } else {
                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage(CommandManager.context.getPackageName());
                    intent.setDataAndType(Uri.parse(url), "video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommandManager.context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            LogWrapper.error("DTOFactory-" + e.getMessage());
        }
        return false;
    }




    /**
     * Posts messageType with event id 0 and no payload.
     */
    public void postMessage(int messageType) {
        postMessageWithData(messageType, 0, null);
    }

    /**
     * Wraps messageType as arg1, eventId as arg2 and payload as obj in a 983045 message; with no
     * handler the message is dropped.
     */
    public void postMessageWithData(int messageType, int eventId, Object payload) {
        if (CommandManager.handler != null) {
            Message msg = CommandManager.handler.obtainMessage(983045, messageType, eventId, payload);
            CommandManager.handler.sendMessage(msg);
        }
    }




    /**
     * Handles a pushed request without a sender and starts the matching playback.
     *
     * @param body   request body holding the "parameters" object
     * @param seq    request status passed on to the playback
     */
    public boolean handleOpenPush(JSONObject body, int seq) {


        try {
            // Same checks and routing as handlePushParams, but no sender is written into params.
            JSONObject params = body.getJSONObject("parameters");

            String category = JsonFields.optString(params, "type", "-1");
            if ("2".equals(category)) {

                if (PlayerConfig.timeshiftPush) {
                    if (BaseApplication.isInitialized && PushState.vodReady) {
                        dispatchPushType(params, seq);
                    } else {
                        if (!PlayerConfig.xmppToSd || !PlayerConfig.pushFallback)
                            forwardToListener(params, 0, String.valueOf(seq));
                        postMessage(12517377);
                    }
                    return true;
                }
            } else if ("1".equals(category) || "3".equals(category) || "5".equals(category)) {
                if (PlayerConfig.playbackPush) {
                    if (BaseApplication.isInitialized && PushState.liveReady) {
                        dispatchPushType(params, seq);
                    } else {
                        if (!PlayerConfig.xmppToSd || !PlayerConfig.pushFallback)
                            forwardToListener(params, 1, String.valueOf(seq));
                        postMessage(12517377);
                    }
                    return true;
                }
            } else if ("4".equals(category)) {
                if (AppState.application.getPackageName().contains("ivideoforstb")) {
                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent("dvt.activity.push.image");
                    intent.addCategory(PlayerConfig.clientVersion);
                    intent.putExtra("src", url);
                    CommandManager.context.sendBroadcast(intent);
                    return true;
                } else {

                    // Unlike handlePushParams, a status of 0 is reported as 9371760 here before
                    // the image or video activity starts.
                    notifyStatus(seq);

                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent("android.intent.action.ShareImgActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("src", url);
                    CommandManager.context.startActivity(intent);
                }
            } else if ("6".equals(category)) {
                if (AppState.application.getPackageName().contains("ivideoforstb")) {
                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent("dvt.activity.push.movie");
                    intent.addCategory(PlayerConfig.clientVersion);
                    intent.putExtra("src", url);
                    CommandManager.context.sendBroadcast(intent);
                    return true;
                } else {

                    notifyStatus(seq);

                    String url = JsonFields.optString(params, "src");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage(CommandManager.context.getPackageName());
                    intent.setDataAndType(Uri.parse(url), "video/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommandManager.context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            LogWrapper.error("DTOFactory-" + e.getMessage());
        }

        return false;
    }

    public void playVodAsset(JSONObject params, String seq) {
        String assetId = "";
        String providerId = "";
        // With serviceIdLookup on and a status other than "3", the episode asset id and
        // "movieProvideID" are used; otherwise "assetID" and "providerID".
        if (PlayerConfig.serviceIdLookup && !String.valueOf(3).equals(seq)) {
            JsonFields.optString(params, "movieAssetID");
            assetId = JsonFields.optString(params, "movieEpisodeAssetID");
            providerId = params.optString("movieProvideID");
        } else {
            assetId = JsonFields.optString(params, "assetID");
            providerId = JsonFields.optString(params, "providerID");
        }

        // The offset, 0 when absent, becomes startTime, which forward later passes as a string to
        // ProgramPlayback.
        startTime = JsonFields.optLong(params, "offset_time", 0L);
        // An empty identifier asks the portal by asset and provider alone; the reply resumes in
        // forward's ProgramItemList branch.
        requestProgramItem("", assetId, providerId, seq);
    }

    public void playChannelLive(JSONObject params, String seq) {
        BeanChannelList channel = findChannelByParams(params);
        // The sender key is removed only after the lookup, because findChannelByParams may need
        // it.
        if (PlayerConfig.xmppToSd && params != null && params.has("xmpp_to_sd")) {
            params.remove("xmpp_to_sd");
        }
        if (channel != null) {
            playWithListener(new LivePlaybackItem(channel), seq);
        } else {
            // 12517377 is the message used throughout for a push that could not be played.
            postMessage(12517377);
        }
    }

    public void playProgramByTime(JSONObject params, String seq) {
        // Kept in the field rather than a local because the EPG lookup, possibly finishing later
        // in a callback, builds its LookBackItem from it.
        channel = findChannelByParams(params);
        if (PlayerConfig.xmppToSd && params != null && params.has("xmpp_to_sd")) {
            params.remove("xmpp_to_sd");
        }
        if (channel != null) {
            JsonFields.optString(params, "startTime");
            String absoluteTime = JsonFields.optString(params, "absoluteTime");//yyyyMMddHHmmss
            // absoluteTime in yyyyMMddHHmmss becomes epoch milliseconds; any parse failure leaves
            // 0.
            this.startTime = 0;
            try {
                Date startTime = DateUtils2.parseDate(absoluteTime, "yyyyMMddHHmmss");
                this.startTime = startTime.getTime();
            } catch (Exception e) {
                this.startTime = 0;
                LogWrapper.error("DTOFactory-" + e.getMessage());
            }
            // The raw absoluteTime string, not the parsed value, is what the EPG entries' start
            // and end strings are compared against.
            loadChannelEpg(absoluteTime, channel.channelId, seq);
        } else {
            postMessage(12517377);
        }
    }

    public void playTimeshift(JSONObject params, String seq) {
        String absoluteTime = JsonFields.optString(params, "absoluteTime");
        this.startTime = 0;
        try {
            Date startTime = DateUtils2.parseDate(absoluteTime, "yyyyMMddHHmmss");
            this.startTime = startTime.getTime();
        } catch (Exception e) {
            // Unlike playProgramByTime, a missing or bad time falls back to the current time, so
            // timeshift starts from now.
            this.startTime = DateUtils2.currentTime();
            LogWrapper.error("DTOFactory-" + e.getMessage());
        }
        BeanChannelList channel = findChannelByParams(params);
        if (PlayerConfig.xmppToSd && params != null && params.has("xmpp_to_sd")) {
            params.remove("xmpp_to_sd");
        }
        if (channel != null) {
           // startTime here is the field, because the parsed Date was declared inside the try
           // block.
           playWithListener(new TimeShiftInfo(channel, startTime), seq);
        } else {
            postMessage(12517377);
        }
    }
    public void loadChannelEpg(String date, String channelCode, String status) {
        // The fields carry the lookup over to onCallBack: programId holds the full timestamp,
        // epgDate the yyyyMMdd day, providerId the channel code and assetId the request status.
        this.programId = date;
        String channelDay = DateUtils2.formatDate(DateUtils2.parseDate(date, "yyyyMMddHHmmss"), "yyyyMMdd");
        this.epgDate = channelDay;
        this.providerId = channelCode;
        this.assetId = status;
        // Tries the cached EPG first without fallback, so a miss sends no failure message yet.
        boolean found = playEpgProgram(this.programId, channelDay, channelCode, status, false);
        if (found) return;
        // Registers before requesting, so the EPG reply reaches onCallBack.
        MessageBus.getInstance().addListener(this);
        MessageBus.getInstance().requestLiveEpg(channelCode, channelDay);
    }

    @Override
    public void onCallBack(Class<?> dataClass, int httpMethod, Bundle extras, String... keys) {
        // Acts only on 983042 replies whose dataType is LiveEPG.
        if (httpMethod == 983042 && "LiveEPG".equals(extras.getString("dataType"))) {
            // If the stored timestamp or channel code is empty, the request fails at once, with
            // 9371762 sent only when the status is "0".
            if (TextUtils.isEmpty(programId) || TextUtils.isEmpty(providerId)) {
                sendMessageOnMatch(9371762, assetId);
                MessageBus.getInstance().removeListener(this);
                return;
            } else {
                // Retries with fallback on, so a second miss reports 9371762 for status "0".
                playEpgProgram(programId, epgDate, providerId, assetId, true);
            }
        }
        // Runs after every callback, matching or not, so the handler stops listening after the
        // first one it receives.
        MessageBus.getInstance().removeListener(this);
    }

    @Override
    public void report(Class<?> dataClass, int httpMethod, String errorMessage, String errorCode, String... keys) {
        // A failed DataManager request becomes a handler message chosen by its first key, the
        // request status.
        notifyResult(keys);

    }

    @Override
    public void reportAlt(Class<?> dataClass, int httpMethod, String errorMessage, String errorCode, String... keys) {
        notifyResult(keys);
    }

    public void requestProgramItem(String identifier, String assetId, String providerId, String status) {
        JSONObject parameter = new JSONObject();
        try {
            // idKeyMode 0 selects the SOAP getProgramInfoItem call with key "programId"; any other
            // value selects the HTTP ProgramItemList URL with key "programID".
            parameter.put(PlayerConfig.idKeyMode == 0 ? "programId" : "programID", identifier);
            parameter.put("assetID", assetId);
            parameter.put("providerID", providerId);
            parameter.put("episodeID", "");
            Payload payload;
            if (PlayerConfig.idKeyMode == 0){
                payload = new PortalSoapRequest(context, "getProgramInfoItem", parameter);
            } else {
                payload = new PortalHttpRequest(context, ProgramItemList.url, parameter, false);
            }
            // The status goes first among the keys because forward and notifyResult read keys[0]
            // as the request status.
            DataManager.getInstance().requestData(ProgramItemList.class, payload, this, status, assetId, providerId);
        } catch (JSONException e) {
            LogWrapper.error("DTOFactory-" + e.getMessage());
            // When the parameters cannot be built, only a status of "0" gets a failure message.
            if (status != null && status.equals(String.valueOf(0))) {
                notifyResult(status);
            }
        }
    }

    @Override
    public void forward(Class<?> requestedType, RequestHandler handler, String... params) {
        // Called by DataManager when requested data is ready; the branch is chosen by comparing
        // class names.
        DataManager dm = DataManager.getInstance();
        if (EpgInfoList.class.getName().equals(requestedType.getName())) {
            ArrayList<BeanEPGInfoList> epgList = (ArrayList<BeanEPGInfoList>) dm.getData(requestedType, params);
            // With keys present, the first EPG entry is played as a LookBackItem built from the
            // channel and startTime fields, and an empty list posts nothing; with no keys,
            // 12517377 is posted.
            if (params != null && params.length > 0) {
                if (epgList != null && epgList.size() > 0) {
                    BeanEPGInfoList copy = (BeanEPGInfoList) epgList.get(0).clone();
                    playWithListener(new LookBackItem(channel, copy, startTime), params[0]);
                }
            } else {
                postMessage(12517377);
            }
        } else if (ProgramInfoResult.class.getName().equals(requestedType.getName())) {
            ArrayList<BeanProgram> list = (ArrayList<BeanProgram>) dm.getData(requestedType, params);
            // Requires exactly one program; zero or several post 12517377.
            if (params != null && params.length > 0 && list != null && list.size() == 1) {
                program = (BeanProgram) list.get(0).clone();
                // Joins the cloned program with the programItem kept from the earlier
                // ProgramItemList reply and the startTime set by playVodAsset.
                playWithListener(new ProgramPlayback(program, this.programItem, String.valueOf(startTime)), params[0]);
            } else {
                postMessage(12517377);
            }


        } else if (ProgramItemList.class.getName().equals(requestedType.getName())) {
            ArrayList<BeanProgramItem> listItem = (ArrayList<BeanProgramItem>) dm.getData(requestedType, params);
            if (params != null && params.length > 0 && listItem != null && listItem.size() >= 1) {
                // Only the first item is used; its programId starts the second request, keeping
                // the status as the first key.
                programItem = listItem.get(0);
                requestProgramInfo(programItem.programId, "", "", params[0]);
            } else {
                postMessage(12517377);
            }
        }
        // Cached data for this class and keys is cleared in every branch, including failures.
        dm.clearData(requestedType, params);
    }


    /**
     * Half-open range check by plain string comparison, which follows time order only when all
     * three strings share one fixed-width digit layout; for example, "0830" lies in "0800" to
     * "0900", but "0900" does not. Any null or empty argument gives false.
     */
    public boolean isTimeInRange(String targetTime, String startTime, String endTime) {
        if (TextUtils.isEmpty(targetTime)) {
            return false;
        }
        if (TextUtils.isEmpty(startTime)) {
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        return (targetTime.compareTo(startTime) >= 0 && targetTime.compareTo(endTime) < 0);
    }

    /**
     * status is used as the key into the channel's EPG map; loadChannelEpg passes the yyyyMMdd day
     * there. The first entry whose range holds date is played and true is returned. An empty date
     * or channel code returns false with no message.
     */
    public final boolean playEpgProgram(String date, String status, String channelCode, String requestId, boolean fallback) {
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(channelCode)) {
            HashMap<String, ArrayList<BeanEPGInfoList>> epgMap = LiveInfo.getInstance().getEpgMap(channelCode);
            // Needs the channel field set by playProgramByTime; with it null, or with no map, list
            // or match, the result is false.
            if (epgMap != null && channel != null) {
                ArrayList<BeanEPGInfoList> list = epgMap.get(status);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        BeanEPGInfoList epg = list.get(i);
                        if (epg != null) {
                            if (isTimeInRange(date, epg.startTime, epg.endTime)) {
                                playWithListener(new LookBackItem(channel, epg, startTime), requestId);
                                return true;
                            }
                        }
                    }
                }
            }
            // Only the second attempt, from onCallBack, reports the miss, and only for status "0".
            if (fallback) sendMessageOnMatch(9371762, requestId);
        }
        return false;
    }

    /**
     * Linear scan for the first channel whose channelId equals id; a null id, no channel list or
     * no match gives null.
     */
    public BeanChannelList findChannelById(String id) {
        if (id != null) {
            ArrayList<BeanChannelList> channels = LiveInfo.getInstance().loadChannels();
            if (channels != null) {
                for (int i = 0; i < channels.size(); i++) {
                    BeanChannelList channel = channels.get(i);
                    if (channel != null) {
                        if (id.equals(channel.channelId)) {
                            return channel;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Config decides the lookup: with serviceIdLookup, "serviceID" is matched against serviceId;
     * otherwise tv_ProgramNumber is matched, against serviceId except in the one case below. The
     * first match wins; null params, no channel list or no match gives null.
     */
    public BeanChannelList findChannelByParams(JSONObject params) {
        if (params != null) {
            ArrayList<BeanChannelList> channels = LiveInfo.getInstance().loadChannels();
            if (channels != null) {
                if (PlayerConfig.serviceIdLookup) {
                    String serviceID = JsonFields.optString(params, "serviceID", "");
                    for (int i = 0; i < channels.size(); i++) {
                        BeanChannelList channel = channels.get(i);
                        if (channel != null) {
                            if (serviceID.equals(channel.serviceId)) {
                                return channel;
                            }
                        }
                    }
                } else if (PlayerConfig.xmppToSd) {
                    String xmppID = JsonFields.optString(params, "xmpp_to_sd", "");
                    JsonFields.optString(params, "tv_freq", "");
                    String sid = JsonFields.optString(params, "tv_ProgramNumber", "");
                    // With no recorded sender, the match is by serviceId.
                    if (TextUtils.isEmpty(xmppID)) {
                        for (int i = 0; i < channels.size(); i++) {
                            BeanChannelList channel = channels.get(i);
                            if (channel != null) {
                                if (sid.equals(channel.serviceId)) {
                                    return channel;
                                }
                            }
                        }
                    } else {
                        // Only a sender containing "/8_" and ending in "iPanel" matches
                        // tv_ProgramNumber against programNumber; every other sender uses
                        // serviceId.
                        if (xmppID.contains("/8_")) {
                            if (xmppID.length() > 4 && xmppID.endsWith("iPanel")) {
                                for (int i = 0; i < channels.size(); i++) {
                                    BeanChannelList channel = channels.get(i);
                                    if (channel != null) {
                                        if (sid.equals(channel.programNumber)) {
                                            return channel;
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < channels.size(); i++) {
                                    BeanChannelList channel = channels.get(i);
                                    if (channel != null) {
                                        if (sid.equals(channel.serviceId)) {
                                            return channel;
                                        }
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < channels.size(); i++) {
                                BeanChannelList channel = channels.get(i);
                                if (channel != null) {
                                    if (sid.equals(channel.serviceId)) {
                                        return channel;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    JsonFields.optString(params, "tv_freq", "");
                    String id = JsonFields.optString(params, "tv_ProgramNumber", "");
                    for (int i = 0; i < channels.size(); i++) {
                        BeanChannelList channel = channels.get(i);
                        if (channel != null) {
                            if (id.equals(channel.serviceId)) {
                                return channel;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Second step of the VOD chain, built like requestProgramItem but calling getProgramInfo or
     * the program info URL; the reply arrives in forward's ProgramInfoResult branch with the
     * status as first key.
     */
    public void requestProgramInfo(String identifier, String assetId, String providerId, String status) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put(PlayerConfig.idKeyMode == 0 ? "programId" : "programID", identifier);
            parameter.put("assetID", assetId);
            parameter.put("providerID", providerId);
            Payload payload;
            if (PlayerConfig.idKeyMode == 0){
                payload = new PortalSoapRequest(context, "getProgramInfo", parameter);
            } else {
                payload = new PortalHttpRequest(context, ProgramInfoResult.programInfoUrl, parameter, false);
            }
            DataManager.getInstance().requestData(ProgramInfoResult.class, payload, this, status, identifier);
        } catch (JSONException e) {
            LogWrapper.error("DTOFactory-" + e.getMessage());
            if (status != null && status.equals(String.valueOf(0))) {
                notifyResult(status);
            }
        }
    }

    /**
     * Maps the first key to a message: "0" posts 9371761, "1" posts 9371745, and anything else, or
     * no keys at all, posts 12517377.
     */
    public void notifyResult(String... keys) {
        int eventType = 12517377;
        if (keys != null && keys.length > 0) {
            if (keys[0].equals(String.valueOf(0))) {
                eventType = 9371761;
            } else if (keys[0].equals(String.valueOf(1))) {
                eventType = 9371745;
            }
        }
        postMessage(eventType);
    }
}
