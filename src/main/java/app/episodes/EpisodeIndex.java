/*
 * Wraps an episode position in a value object for posting on the event bus; Guava's helper renders
 * it as EpisodeIndex{index=N}.
 */
package app.episodes;

import com.google.common.base.MoreObjects;

public class EpisodeIndex {
    public final int index;

    public EpisodeIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString(){
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add("index", this.index);
        return toStringHelper.toString();
    }
}
