/*
 * Packages a page-change request as a JSON command and otherwise acts as an inert playback item,
 * with every playback, timing and seek override returning false, zero or null. getProgramJson
 * ignores its command argument and delegates to buildPayload, so the JSON it returns carries
 * command 1 and parameters type 7. The target appUrl is fixed once in the constructor: preference
 * 304 when that is non-empty, otherwise the built-in page.
 */
package app.playback.item;

import app.player.core.VideoPlayer;
import app.playback.portal.BasePlayer;
import app.util.Prefs;
import app.collection.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 切换页面指令
 *
 */
public class ChangePageCommand extends BasePlayer {

    /**
     * Built-in target page, replaced in the constructor when preference 304 holds a non-empty
     * value; a later change to that preference does not reach an existing instance.
     */
    public String appUrl = "main://html/changePage.html";
    public String url;
    public String name;
    public String description;
    public String user;

    public ChangePageCommand(String url, String name, String description, String user) {
        this.url = url;
        this.name = name;
        this.description = description;
        this.user = user;
        if (!StringUtils.isEmpty(Prefs.getString3("304"))) {
            appUrl = Prefs.getString3("304");
        }
    }

    @Override
    public JSONObject getProgramJson(int command) {
        return buildPayload();
    }

    @Override
    public JSONObject getProgramJsonByName(int command, String url) {
        return null;
    }

    @Override
    public boolean seekTo(VideoPlayer videoPlayer, long position) {
        return false;
    }

    @Override
    public long getStartTimeOf(VideoPlayer videoPlayer) {
        return 0;
    }

    @Override
    public long getEndTimeOf(VideoPlayer videoPlayer) {
        return 0;
    }

    @Override
    public long getTotalDuration() {
        return 0;
    }

    @Override
    public void startPlayback(VideoPlayer videoPlayer) {

    }

    @Override
    public void stopPlayback(VideoPlayer videoPlayer) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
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
        return null;
    }

    @Override
    public long getBufferedTime() {
        return 0;
    }

    @Override
    public long getLastPosition() {
        return 0;
    }

    /**
     * A fresh object is built on each call, so the public fields and preference 306 are read at
     * call time. org.json removes a key put with a null value, so a null name, description, user
     * or url leaves that key out of parameters. command is stored as the number 1, not a string.
     */
    public JSONObject buildPayload() {
        JSONObject payload = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("type", 7);
            parameters.put("name", name);
            parameters.put("description", description);
            parameters.put("user", user);
            parameters.put("url", url);

            payload.put("appUrl", appUrl);
            payload.put("command", 1);
            payload.put("authorizationId", Prefs.getString3("306"));
            payload.put("parameters", parameters);
        } catch (JSONException e) {
            // The error is logged and the partly filled payload is still returned, so callers get
            // a non-null object.
            Timber.e(e);
        }
        return payload;
    }
}
