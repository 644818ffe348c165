package app.ui.dialog.listener;

/** Choice made in the episode dialog. */
public interface EpisodePickListener {
    void onPick(int position);

    void onClose();
}
