package sdk.app.main.ui.player;

import android.content.Context;

import lib.app.ui.vod.player.AdPlayerHelper;

/** The window in which a video ad plays over the player. */
public class AdPlayer extends AdPlayerHelper {
    public AdPlayer(Context context, int theme) {
        super(context, theme);
    }
}
