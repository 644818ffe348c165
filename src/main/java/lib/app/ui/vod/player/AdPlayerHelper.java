package lib.app.ui.vod.player;

import android.app.Dialog;
import android.content.Context;

/** A window over the player in which an ad shows. */
public class AdPlayerHelper extends Dialog {
    public AdPlayerHelper(Context context, int theme) {
        super(context, theme);
    }
}
