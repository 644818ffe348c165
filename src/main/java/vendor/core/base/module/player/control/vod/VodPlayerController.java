package vendor.core.base.module.player.control.vod;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

import app.player.events.PlayerController;
import lib.core.framework.logic.player.control.PlayInfo;
import lib.core.framework.logic.player.model.vod.VodPlayTask;

/**
 * The player controller of the full-screen VOD player: it plays the URL of a play task (and tells
 * the task when playback starts), keeps the episodes and the selected one, and remembers where
 * to resume.
 */
public class VodPlayerController extends PlayerController {
    public ArrayList<BeanProgramItem> items = new ArrayList<>();
    public int selectedIndex = -1;
    public VodPlayTask task;
    public long seekPosition;

    public void setItems(ArrayList<BeanProgramItem> items) {
        this.items = items == null ? new ArrayList<BeanProgramItem>() : items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPlayTask(VodPlayTask task) {
        this.task = task;
        if (task.urls != null && task.urls.length > 0) {
            setUri(task.urls[0]);
        }
    }

    public void play(String url) {
        setUri(url);
        play();
    }

    /** Remembers the current position, where playback resumes. */
    public void prepareResume() {
        seekPosition = getCurrentPosition();
    }

    public long getSeekPosition() {
        return seekPosition;
    }

    public void refreshProgress() {
        if (listener != null) {
            listener.onPositionUpdated(this);
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            stopPlayer();
        }
    }

    /** Ends the stream that plays and its task; the player stays for the next stream (a resolution switch). */
    public void release() {
        stop();
        task = null;
    }

    /** The player's duration, or the play task's when the stream reports none. */
    @Override
    public long getDuration() {
        long duration = super.getDuration();
        return duration <= 0L && task != null ? task.duration : duration;
    }

    @Override
    public void onStarted() {
        super.onStarted();
        if (task != null) {
            task.onPlayInfo(new PlayInfo(getPlayUrl(), getDuration()));
        }
    }
}
