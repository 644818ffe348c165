package sdk.app.main.ui.player;

import android.view.View;

/** Shows and hides the play hint over the player. */
public class PlayHelper {
    public final View view;

    public PlayHelper(View view) {
        this.view = view;
    }

    /** Stops the hint's animation (when the screen pauses). */
    public void cancel() {
        view.clearAnimation();
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
