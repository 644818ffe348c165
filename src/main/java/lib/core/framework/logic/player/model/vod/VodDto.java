package lib.core.framework.logic.player.model.vod;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;
import com.torsazo.mediaplayer.IjkVideoView;

import java.util.ArrayList;

/**
 * What the full-screen player plays: the asset, its episodes and the one playing (with its
 * definition, URL and title), the chosen bitrate and definition, and the position to seek to.
 */
public class VodDto {
    public String assetId;
    public int bitrate;
    public int definition;
    public int episodeIndex;
    public int seekPos;
    /** "1" resumes at the history position after a source change, "0" starts at 0. */
    public String resumeMode = "0";
    public ArrayList<BeanProgramItem> episodes = new ArrayList<>();
    public Episode currentEpisode = new Episode();

    public static class Definition {
        public String value;
    }

    public static class Episode {
        public Definition definition = new Definition();
        public String playUrl;
        public String playTitle;
    }

    public String getAssetId() {
        return assetId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public ArrayList<BeanProgramItem> getEpisodes() {
        return episodes;
    }

    public Episode getCurrentEpisode() {
        return currentEpisode;
    }

    public String getEpisodeUrl() {
        return currentEpisode.playUrl;
    }

    public int getSeekPos() {
        return seekPos;
    }

    public void setSeekPos(int seekPos) {
        this.seekPos = seekPos;
    }

    /** Where the given player is now, in milliseconds. */
    public long getPosition(IjkVideoView videoView) {
        return videoView == null ? 0L : videoView.getCurpos();
    }
}
