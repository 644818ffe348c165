package lib.app.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/** The more-options sheet of the player. */
public class OptionDialog extends Dialog {
    public OptionDialog(Context context, int theme) {
        super(context, theme);
    }
}
