/*
 * Holds the state of playing one VOD program made of a list of episode items: which item is
 * current, where to start in it, and which URL to play. A constructor either starts at the first
 * item, restores an item and position from a history record, or takes one item with a seek point
 * in seconds. The player layer works through the BasePlayer overrides: startPlayback stores the
 * player's duration in startOffset, stopPlayback stores the current position in bufferedTime, and
 * the position, duration and report methods read these two fields back. setIndex, playNextItem and
 * restoreHistory move index and currentItem together.
 */
package app.playback.item;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import app.ui.util.DateUtils2;
import app.collection.StringUtils;
import app.config2.PortalConfig;
import app.log.DebugLog;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;
import app.playback.portal.BasePlayer;
import app.util.AppState;
import app.util.DeviceUtils2;
import app.util.Prefs;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.report.util.Logger2;

/**
 * VOD节目播放实体
 */
public class ProgramPlayback extends BasePlayer {

    public BeanProgram program;
    public BeanProgramItem currentItem;
    /** 节目播放时间点 单位:ms */
    public int seekPosition = 0;
    /**
     * Position of currentItem within items; setItemsAndIndex changes it without touching
     * currentItem or seekPosition.
     */
    public int index = 0;
    public ArrayList<BeanProgramItem> items;
    /**
     * Kept apart from index: only getPlayIndexUrl reads it, so choosing a URL by playIndex does
     * not move the current item.
     */
    public int playIndex = 0;

    public ProgramPlayback(BeanProgram pro, ArrayList<BeanProgramItem> its, boolean fromTop, BeanTblHistoryQuery query) {
        program = pro;
        items = its;
        // Starting from the top ignores the history query; a null list leaves currentItem null,
        // and an empty list makes get(0) throw.
        if (fromTop) {
            index = 0;
            if (items != null) {
                currentItem = items.get(0);
            }
            seekPosition = 0;
        } else {
            restoreHistory(query);
        }
    }
    public ProgramPlayback(BeanProgram pro, BeanProgramItem beanPro, String seekPoint) {
        this.program = pro;
        currentItem = beanPro;
        items = null;
        // seekPoint is whole seconds turned into milliseconds, so "90" gives 90000; a non-numeric
        // string makes Integer.valueOf throw NumberFormatException.
        seekPosition = Integer.valueOf(seekPoint) * 1000;
    }
    @Override
    public JSONObject getProgramJson(int reportStatus) {
        JSONObject op = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Command 1 sets appUrl in the outer object from the player configuration, command 2
            // adds result fields to the parameters, and any other value adds neither; the asset
            // fields below are added for every command.
            if (reportStatus == 1) {
                if (PlayerConfig.playing) {
                    json.put("appUrl", Prefs.getString3("303"));
                } else {
                    if (PlayerConfig.useAccountUrl) {
                        json.put("appUrl", PortalConfig.account);
                    } else if (!PlayerConfig.accountUrl) {
                        if (PlayerConfig.movieMode) {
                            json.put("appUrl", "");
                            json.put("msgType", "50000");
                            json.put("playMode", "http");
                            json.put("", System.currentTimeMillis() + "&" + StringUtils.randomToken());
                        } else {
                            json.put("appUrl", "");
                        }
                    } else {
                        json.put("appUrl", PortalConfig.account);
                    }
                }
            } else if (reportStatus == 2) {
                op.put("result", "1");
                op.put("message", "");
                op.put("", DeviceUtils2.getSerialNumber(AppState.application));
            }
            // Movie mode uses movie-prefixed key names and sends the offset as a string; otherwise
            // the offset goes in as a number.
            if (PlayerConfig.movieMode) {
                op.put("type", "2");
                op.put("movieAssetID", program.assertId);
                // program and currentItem must be set, since a NullPointerException here is not
                // caught by the JSONException handler.
                op.put("movieEpisodeAssetID", currentItem.movieAssertId);
                op.put("movieProvideID", currentItem.movieProviderId);
                // bufferedTime is in milliseconds from the last stopPlayback; integer division
                // drops the remainder, so 95400 gives "95".
                op.put("offset_time", bufferedTime / 1000 + "");
            } else {
                op.put("type", "2");
                op.put("assetID", currentItem.movieAssertId);
                op.put("providerID", currentItem.movieProviderId);
                op.put("offset_time", bufferedTime / 1000);
                if (PlayerConfig.includeUrl) {
                    // A null or empty result from getStatus becomes an empty string, so the url
                    // key is present whenever includeUrl is on.
                    String aurl = getStatus();
                    if (TextUtils.isEmpty(aurl)) {
                        aurl = "";
                    }
                    DebugLog.logVerboseTagged("", "url   =  " + aurl);
                    op.put("url", aurl);
                }

            }
            json.put("command", "" + reportStatus);
            json.put("authorizationId", Prefs.getString3("306"));
            json.put("parameters", op);
        } catch (JSONException e) {
            LogWrapper.error(e.getMessage() + "");
        }
        Logger2.forTag("").info(json.toString());
        return json;
    }
    @Override
    public JSONObject getProgramJsonByName(int which,String urlflag) {
        JSONObject parameter = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Follows the layout of getProgramJson without the movie-mode keys: command 1 chooses
            // appUrl only by PlayerConfig.playing.
            if (which == 1) {
                if (PlayerConfig.playing) {
                    json.put("appUrl", Prefs.getString3("303"));
                } else {
                    json.put("appUrl", "");
                }
            } else if (which == 2) {
                parameter.put("result", "1");
                parameter.put("message", "");
                parameter.put("", DeviceUtils2.getSerialNumber(AppState.application));
            }
            parameter.put("type", "2");
            parameter.put("assetID", currentItem.movieAssertId);
            parameter.put("providerID", currentItem.movieProviderId);
            parameter.put("offset_time", bufferedTime / 1000);

            if (PlayerConfig.includeUrl) {
                String url = getStatus();
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                parameter.put("url", url);
            }

            json.put("command", "" + which);
            json.put("authorizationId", Prefs.getString3("306"));
            json.put("parameters", parameter);
        } catch (JSONException e) {
            LogWrapper.error(e.getMessage() + "");
        }
        Logger2.forTag("").info(json.toString());
        return json;
    }

    public final void restoreHistory(BeanTblHistoryQuery history) {
        index = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // When either id in the history is empty, the item's title name plus item id must
                // equal the history's title name plus episode id, e.g. "Ep"+"12" against "Ep12".
                // Otherwise both asset and provider ids must match. With no match, index stays 0
                // and the first item is chosen.
                if(StringUtils.isEmpty(history.assetId) || StringUtils.isEmpty(history.providerId)){
                    String code = items.get(i).titleName+items.get(i).programItemId;
                    String hirCode = history.titleName+history.episodeId;
                    if (code.equals(hirCode)) {
                        index = i;
                        break;
                    }
                }else if (items.get(i).movieAssertId.equals(history.assetId) && items.get(i).movieProviderId.equals(history.providerId)) {
                    index = i;
                    break;
                }
            }
            currentItem = items.get(index);
        }
        // lastPosition is parsed and stored unchanged; a non-numeric value throws
        // NumberFormatException.
        seekPosition = Integer.valueOf(history.lastPosition);
    }

    /**
     * Returns 0 for a null list, a null id or no match, so 0 means both "first item" and "not
     * found"; null entries are skipped but still counted, so [null, A] searched for A's id gives
     * 1.
     */
    public static int indexOfItem(ArrayList<BeanProgramItem> items, String assetId) {
        if (items == null) {
            return 0;
        }
        if (assetId == null) {
            return 0;
        }
        int index = 0;
        for (BeanProgramItem t : items) {
            if (t != null) {
                if (assetId.equals(t.movieAssertId)) {
                    return index;
                }
            }
            index++;
        }
        return 0;
    }

    public void seekPlayer(VideoPlayer player, long pos) {
        player.seekTo(pos);
    }

    /**
     * Returning false makes PlayerController.seekToPosition record the new position rather than
     * treat the seek as completion.
     */
    @Override
    public boolean seekTo(VideoPlayer player, long pos) {
        player.seekTo(pos);
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }


    @Override
    public void startPlayback(VideoPlayer player) {
        // The player's total duration becomes startOffset, which getTotalDuration, getStartTimeOf
        // and getUrl read; PlayerController.notifyEnded calls this on each start.
        if (player != null) {
            startOffset = player.getDuration();
        }
    }

    @Override
    public void stopPlayback(VideoPlayer player) {
        // PlayerController.updatePlayerState calls this after a seek, so bufferedTime holds the
        // last recorded position.
        bufferedTime = player.getCurpos();
    }

    public void setItemsAndIndex(ArrayList<BeanProgramItem> items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override
    public long getStartTimeOf(VideoPlayer player) {
        // Caps the position at the duration: with startOffset 3600000, a bufferedTime of 120000
        // gives 120000 and one of 3700000 gives 3600000.
        return bufferedTime > startOffset ? startOffset : bufferedTime;
    }

    @Override
    public long getEndTimeOf(VideoPlayer player) {
        return bufferedTime;
    }

    @Override
    public long getTotalDuration() {
        return startOffset;
    }

    @Override
    public long getBufferedTime() {
        return 0;
    }

    @Override
    public String getUrl() {
        return DateUtils2.formatTime(startOffset);
    }

    public void setIndex(int index) {
        this.index = index;
        seekPosition = 0;
        if (items != null) {
            // An index past the end is still stored, but currentItem keeps its old item;
            // seekPosition is reset to 0 either way.
            if (this.index < items.size()) {
                currentItem = items.get(this.index);
            }
        }
    }

    public String getProgramId() {
        return program.programId;
    }

    public BeanProgramItem getCurrentItem() {
        return currentItem;
    }

    public String getCurrentItemId() {
        if (items == null) {
            return null;
        }
        // Reads through index rather than currentItem, so after setItemsAndIndex it reflects the
        // new index; an index out of range throws.
        return items.get(index).programItemId;
    }

    public int getIndex() {
        return index;
    }

    public String getCurrentItemName() {
        if (currentItem != null) {
            return currentItem.titleName;
        }
        return "";
    }

    public String getPrivateUrl() {
        if (program != null) {
            if (program.imageUrl != null) {
                return program.imageUrl.getJson();
            }
        }
        return "";
    }

    public String getProgramCode() {
        return program.programCode;
    }

    public BeanProgram getProgram() {
        return program;
    }

    public ArrayList<BeanProgramItem> getItems() {
        return items;
    }

    public String getProgramDescription() {
        return program.programDescription;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    @Override
    public long getLastPosition() {
        return 0;
    }

    @Override
    public int getCurrentPosition3() {
        return 0;
    }

    @Override
    public void setDefaultBitrate(int defaultBitrate) {
        super.setDefaultBitrate(defaultBitrate);
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public String getPlayIndexUrl() {
        if (items != null) {
            // If playIndex is in range but its item has no movieUrl, args keeps its earlier value;
            // if it is out of range, currentItem is used and must have a movieUrl.
            if (items.size() > playIndex) {
                if (items.get(playIndex).movieUrl != null) {
                    args = items.get(playIndex).movieUrl.findUrls(PlayerConfig.urlKey, getSelectedIndex());
                }
            } else {
                args = currentItem.movieUrl.findUrls(PlayerConfig.urlKey, getSelectedIndex());
            }
        } else {
            args = currentItem.movieUrl.findUrls(PlayerConfig.urlKey, getSelectedIndex());
        }
        // Only the first URL found is returned, or null when there is none.
        if (args != null) {
            if (args.length > 0) {
                return args[0];
            }
        }
        return null;
    }

    /**
     * With three items this is true at index 0 and 1 and false at 2; playNextItem relies on a true
     * result, otherwise get throws.
     */
    public boolean hasNextItem() {
        if (items != null) {
            if (index < items.size() - 1) {
                return true;
            }
        }
        return false;
    }

    public void playNextItem() {
        index++;
        seekPosition = 0;
        currentItem = items.get(index);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getStatus() {
        // URLs come from the item at index by the configured key and default bitrate, falling back
        // to currentItem when index is out of range or there is no list; a null movieUrl leaves
        // args as it was.
        if (items != null) {
            if (items.size() > index) {
                if (items.get(index) != null && items.get(index).movieUrl != null) {
                    args = items.get(index).movieUrl.selectUrls(PlayerConfig.urlKey, getDefaultBitrate());
                }
            } else {
                if (currentItem != null) {
                    if (currentItem.movieUrl != null) {
                        args = currentItem.movieUrl.selectUrls(PlayerConfig.urlKey, getDefaultBitrate());
                    }
                }
            }
        } else {
            if (currentItem != null && currentItem.movieUrl != null) {
                args = currentItem.movieUrl.selectUrls(PlayerConfig.urlKey, getDefaultBitrate());
            }
        }
        if (args != null) {
            if (args.length > 0) {
                return args[0];
            }
        }

        return null;
    }
}
