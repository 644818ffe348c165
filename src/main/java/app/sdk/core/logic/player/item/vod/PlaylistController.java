package app.sdk.core.logic.player.item.vod;

import com.dalsanex.dvt4.logic.portal.bean.BeanTblHistoryQuery;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;

import java.util.ArrayList;

import app.config3.AppConfig;
import app.playback.item.ProgramPlayback;
import app.sdk.core.logic.player.item.PlaybackState;

/**
 * The VOD playlist of the detail screen: a ProgramPlayback (program, episodes, current index and
 * start position) that the PlaybackManager holds, with the chosen bitrate and URL type. The
 * program is read under the names that ProgramInfoResult sets (name, assertId, length, id).
 */
public class PlaylistController extends ProgramPlayback implements PlaybackState {
    public int bitrate = getDefaultBitrate();
    public int urlType;

    public PlaylistController(BeanProgram program, ArrayList<BeanProgramItem> items, boolean fromTop,
                              BeanTblHistoryQuery history) {
        super(program, items, fromTop, history);
    }

    @Override
    public int getEpisodeIndex() {
        return index;
    }

    public int getCurrentIndex() {
        return index;
    }

    public int getCurrentEpisode() {
        return index;
    }

    public int getPlayingIndex() {
        return index;
    }

    public BeanProgramItem getPlayingItem() {
        return currentItem;
    }

    /** The episode that plays (its private URL carries the bitrates). */
    public BeanProgramItem getPlayInfo() {
        return currentItem;
    }

    public ArrayList<BeanProgramItem> getEpisodes() {
        return items;
    }

    public void setEpisodeIndex(int index) {
        setIndex(index);
    }

    public void setEpisode(int index) {
        setIndex(index);
    }

    public void setPlaylist(ArrayList<BeanProgramItem> items, int index) {
        setItemsAndIndex(items, index);
    }

    public boolean hasNext() {
        return hasNextItem();
    }

    public void moveNext() {
        playNextItem();
    }

    public void moveToNext() {
        playNextItem();
    }

    public String getAssetId() {
        return currentItem != null ? currentItem.movieAssertId : program.assertId;
    }

    public String getProviderId() {
        return currentItem != null ? currentItem.movieProviderId : program.providerId;
    }

    public String getCategoryId() {
        return program.categoryId;
    }

    public String getProgramName() {
        return program.name;
    }

    public String getItemId() {
        return getCurrentItemId();
    }

    public String getEpisodeCode() {
        return getCurrentItemId();
    }

    public String getEpisodeName() {
        return currentItem != null ? currentItem.episodeName : "";
    }

    public String getCurrentTitle() {
        return getCurrentItemName();
    }

    /** The number of the current episode ("0" for a program without episodes). */
    public String getEpisodeNumber() {
        return currentItem != null && currentItem.number != null ? currentItem.number : "0";
    }

    /** The url of the current episode at the playlist's bitrate (getStatus; getUrl is a time text). */
    public String getPlayUrl() {
        return getStatus();
    }

    /** Where playback starts (the history position), in milliseconds. */
    public int getHistoryPosition() {
        return seekPosition;
    }

    public int getStartPosition() {
        return seekPosition;
    }

    /** Length of the current episode in milliseconds (its movieLength is in seconds). */
    public long getDuration() {
        if (currentItem == null || currentItem.movieLength == null) {
            return 0L;
        }
        try {
            return Long.parseLong(currentItem.movieLength.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public long getPlayPosition(IjkVideoView videoView) {
        return videoView == null ? 0L : videoView.getCurpos();
    }

    /** The portal session the episode plays in (reported with its ads). */
    public String getSessionId() {
        return AppConfig.getInstance().getSessionId();
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getQuality() {
        return bitrate;
    }

    public int getDefaultRate() {
        return getDefaultBitrate();
    }

    public void setRateIndex(int rateIndex) {
        this.bitrate = rateIndex;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getPlayType() {
        return urlType;
    }

    public int getPlayMode() {
        return urlType;
    }

    /** The business id of the program (sent with DRM play requests). */
    public String getBusinessId() {
        return program.getBusinessId();
    }

    /** The media info of the episode that plays: its urls by bitrate. */
    public DPrivateUrl getMediaInfo() {
        return currentItem != null ? currentItem.movieUrl : null;
    }

    /** What the detail screen keeps and sends for the program that plays. */
    public static class Detail {
        public final ShareInfo shareInfo = new ShareInfo();
        /** Sent with licence requests. */
        public String videoInfo;
        public String serviceId;
        public String vodId;
    }

    public static class ShareInfo {
        public String time;
    }

    public Detail getDetail() {
        Detail detail = new Detail();
        detail.shareInfo.time = program.length;
        detail.videoInfo = program.videoType;
        detail.serviceId = program.assertId;
        detail.vodId = program.id;
        return detail;
    }

    public Detail getProgramInfo() {
        return getDetail();
    }
}
