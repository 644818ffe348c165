package app.client.main.ui.view.listener;

/** An episode of the episode list was tapped. */
public interface EpisodeClickListener {
    void onEpisodeClick(int position);
}
