package app.core.logic.feature.vod.episode;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

import java.util.ArrayList;

/** The episode that plays in the full-screen player, of the program's episode list. */
public class EpisodeController {
    public ArrayList<BeanProgramItem> items = new ArrayList<>();
    public int currentIndex;
    public boolean playing;

    public BeanProgramItem getCurrentItem() {
        return currentIndex >= 0 && currentIndex < items.size() ? items.get(currentIndex) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        items.clear();
    }
}
