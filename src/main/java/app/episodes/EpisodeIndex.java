package app.episodes;

import h.l.b.a.d_2;

/**
 * Event value carrying the episode position that EpisodesPresenter has just selected.
 */
public class EpisodeIndex {
    public final int index;

    public EpisodeIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString(){
        // Builds a string like "EpisodeIndex{index=3}" through the helper for logging.
        d_2.b_2 toStringHelper = d_2.a(this);
        toStringHelper.a("index", this.index);
        return toStringHelper.toString();
    }
}
