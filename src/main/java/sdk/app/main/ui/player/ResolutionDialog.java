package sdk.app.main.ui.player;

import android.app.Dialog;
import android.content.Context;

/** Picks the resolution of the playing program. */
public class ResolutionDialog extends Dialog {
    public ResolutionDialog(Context context, int theme) {
        super(context, theme);
    }
}
