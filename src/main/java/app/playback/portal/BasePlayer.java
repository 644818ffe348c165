/*
 * Abstract base for player implementations. Subclasses supply playback control (start, stop, seek,
 * playing state) and the program, title, URL, timing and status queries, receiving the VideoPlayer
 * to act on where one is needed. This class holds public offset, duration, position and buffering
 * fields, plus bitrate and selection state. The default bitrate is shared through
 * PlayerConfig.defaultBitrate and persisted through Prefs under "defaultbitrate".
 */
package app.playback.portal;

import app.player.config.PlayerConfig;
import app.player.core.VideoPlayer;
import app.util.Prefs;

import org.json.JSONObject;

public abstract class BasePlayer extends PlayerImpl {

    /**
     * 返回播放开始时间。
     * @param videoPlayer 当前播放器
     * @return 开始时间
     */
    public abstract long getStartTimeOf(VideoPlayer videoPlayer);

    /**
     * 开始播放。
     * @param videoPlayer 当前播放器
     */
    public abstract void startPlayback(VideoPlayer videoPlayer);

    /**
     * 停止播放。
     * @param videoPlayer 当前播放器
     */
    public abstract void stopPlayback(VideoPlayer videoPlayer);

    /**
     * 返回是否在播放。
     * @return true为播放状态，false为停止状态
     */
    public abstract boolean isPlaying();

    /**
     * 跳转指定的位置
     * @param videoPlayer 当前播放器
     * @param pos 跳转的位置
     * @return 跳转成功或失败
     */
    public abstract boolean seekTo(VideoPlayer videoPlayer, long pos);

    /**
     * 获取节目信息
     * @param programIndex 播放的第N节目
     */
    public abstract JSONObject getProgramJsonByName(int programIndex, String url);

    public abstract String getTitle();

    public abstract String getUrl();

    /**
     * PlayerHolder.getPlayerState returns this value for the held player.
     */
    public abstract int getCurrentPosition3();

    public abstract long getTotalDuration();

    public abstract long getEndTimeOf(VideoPlayer videoPlayer);

    public abstract String getStatus();

    public abstract long getLastPosition();

    public abstract long getBufferedTime();

    public long startOffset = 0;
    public long endOffset = 0;
    public long duration = 0;
    public String name;
    public long bufferedTime = 0;
    public long position = 0;
    public long lastPosition = 0;

    public String[] args;

    public int bitrateIndex = 0;

    /**
     * Starts at -1 and changes only through setSelectedIndex or direct field writes.
     */
    public int selectedIndex = -1;

    /**
     * Parses the shared config string; anything that is not an integer, including null or "",
     * leaves the result at -1, while "3" gives 3.
     */
    public int getDefaultBitrate() {

        int bitrate = -1;
        try {
            bitrate = Integer.parseInt(PlayerConfig.defaultBitrate);
        } catch (NumberFormatException e) {

        }

        return bitrate;
    }

    /**
     * Stores the value as a decimal string both in the live config and in Prefs, so
     * getDefaultBitrate reads it back at once; for example, 2 is stored as "2".
     */
    public void setDefaultBitrate(int bitrate) {
        PlayerConfig.defaultBitrate = bitrate + "";
        Prefs.putString("defaultbitrate", bitrate + "");
    }

    public String getName() {
        // Never returns null: an unset name reads as an empty string.
        return name != null ? name : "";
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * 获取节目信息
     * @param programIndex 播放的第N节目
     */
    public abstract JSONObject getProgramJson(int programIndex);
}
