/*
 * Plays a fixed list of URLs and has no EPG or portal payload, so both JSON builders return null.
 * getStatus hands out the first URL. startPlayback records the player's duration in startOffset
 * for getTotalDuration and getUrl, and stopPlayback saves the player's position in bufferedTime,
 * which getStartTimeOf and getEndTimeOf both return.
 */
package app.playback.item;

import app.player.core.VideoPlayer;
import app.playback.portal.BasePlayer;
import app.ui.util.DateUtils2;

import org.json.JSONObject;

/**
 * URL列表播放项，使用一个数组构造
 *
 */
public class UrlListItem extends BasePlayer {

    public UrlListItem(String[] uris) {
        this.args = uris;
    }

    @Override
    public JSONObject getProgramJson(int command) {
        return null;
    }

    @Override
    public JSONObject getProgramJsonByName(int command, String url) {
        return null;
    }

    @Override
    public boolean seekTo(VideoPlayer videoPlayer, long position) {
        // The seek is passed straight to the player, and false is returned even after it is
        // issued.
        videoPlayer.seekTo(position);
        return false;
    }

    @Override
    public long getStartTimeOf(VideoPlayer videoPlayer) {
        return bufferedTime;
    }

    @Override
    public long getEndTimeOf(VideoPlayer videoPlayer) {
        return bufferedTime;
    }

    @Override
    public long getTotalDuration() {
        return startOffset;
    }

    @Override
    public void startPlayback(VideoPlayer videoPlayer) {
        // The duration must be read after playback starts; until then startOffset keeps its
        // earlier value.
        startOffset = videoPlayer.getDuration();
    }

    @Override
    public void stopPlayback(VideoPlayer videoPlayer) {
        bufferedTime = videoPlayer.getCurpos();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public String getUrl() {
        return DateUtils2.formatDuration(startOffset);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getCurrentPosition3() {
        return 0;
    }

    @Override
    public String getStatus() {
        // This method returns only the first entry. An empty array throws
        // ArrayIndexOutOfBoundsException and a null one NullPointerException.
        return args[0];
    }

    @Override
    public long getBufferedTime() {
        return 0;
    }

    @Override
    public long getLastPosition() {
        return 0;
    }
}
